package com.selviro.blue;

import android.bluetooth.BluetoothDevice;

import com.selviro.blue.enums.DeviceState;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the BLE layer has connected. Every connection is made by the single driver, so the
 * list holds its device while that is connected.
 */
public class BleMoreDriver {

    private final BleManage bleManage;

    BleMoreDriver(BleManage bleManage) {
        this.bleManage = bleManage;
    }

    /**
     * Builds a new list on each call. It is empty unless the single driver is in CONNECT, and then
     * it holds just that device.
     */
    public List<BluetoothDevice> getConnectDevice() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BleSingleDriver single = bleManage.getMySingleDriver();
        if (single.getDeviceState() == DeviceState.CONNECT) {
            devices.add(single.getConnectDevice());
        }
        return devices;
    }
}
