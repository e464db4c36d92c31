/*
 * Binds each SettingListDB row to a list item, filling its tv_settinglists_name text with the
 * row's setting-list name.
 */
package com.selviro.deqianarj.ui.activity.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.SettingListDB;

import java.util.List;

public class SettingListAdapter extends BaseQuickAdapter<SettingListDB, BaseViewHolder> {

    public SettingListAdapter(int layoutRes, List<SettingListDB> data) {
        super(layoutRes, data);
    }

    /**
     * Only the name is set; other views in the row layout keep their defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, SettingListDB item) {
        helper.setText(R.id.tv_settinglists_name, item.getsettingListName());
    }
}
