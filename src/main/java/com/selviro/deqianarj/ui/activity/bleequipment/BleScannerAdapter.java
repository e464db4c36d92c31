/*
 * Shows BLE devices from the inherited list as RecyclerView rows. onCreateViewHolder inflates the
 * item layout into a ViewHolder whose fields ButterKnife fills. onBindViewHolder then writes each
 * device's name, its address and a state label. The label reads the BleManage singleton, so each
 * row reflects whichever device the shared driver currently holds as connected.
 */
package com.selviro.deqianarj.ui.activity.bleequipment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.blue.BleManage;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.DeviceState;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.ui.activity.bleequipment.adapter.BaseRecylerAdapter;

public class BleScannerAdapter extends BaseRecylerAdapter<BlueDevice> {

    public BleScannerAdapter(BaseActivity context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BleScannerAdapter.ViewHolder(createView(parent, R.layout.item_blue_device));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BleScannerAdapter.ViewHolder viewholder = (ViewHolder) holder;

        // mList and mContext come from BaseRecylerAdapter; position indexes mList directly, so it
        // must lie within that list's size.
        BlueDevice mBlueDevice = mList.get(position);
        // Appending an empty string turns a null device name into the text "null" instead of
        // passing null to setText.
        viewholder.tv_device_name.setText(mBlueDevice.getDevice().getName() + "");
        viewholder.tv_device_address.setText(mBlueDevice.getDevice().getAddress());

        // A row shows the driver's live state only when its address equals the connected device's
        // address. With no connected device, or with any other address, the row shows the UNKNOW
        // label.
        if (BleManage.getInstance().getMySingleDriver().getConnectDevice() != null && BleManage.getInstance().getMySingleDriver().getConnectDevice().getAddress().equals(mBlueDevice.getDevice().getAddress())) {
            viewholder.tv_right_state.setText(DeviceState.getDeviceState(mContext, BleManage.getInstance().getMySingleDriver().getDeviceState()));
        } else {
            viewholder.tv_right_state.setText(DeviceState.getDeviceState(mContext, DeviceState.UNKNOW));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_device_name)
        TextView tv_device_name;

        @BindView(R.id.tv_right_state)
        TextView tv_right_state;

        @BindView(R.id.tv_device_address)
        TextView tv_device_address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
