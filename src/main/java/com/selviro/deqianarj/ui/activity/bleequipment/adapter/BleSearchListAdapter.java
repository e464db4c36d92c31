/*
 * Adapts BlueDevice items to BaseQuickAdapter, using a layout and list chosen by the caller.
 * convert writes no device data, so every row stays as inflated.
 */
package com.selviro.deqianarj.ui.activity.bleequipment.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.blue.bean.BlueDevice;

import java.util.List;

public class BleSearchListAdapter extends BaseQuickAdapter<BlueDevice, BaseViewHolder> {
    protected List<BlueDevice> mList;

    public BleSearchListAdapter(@LayoutRes int layoutResId, @Nullable List<BlueDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueDevice item) {
    }
}
