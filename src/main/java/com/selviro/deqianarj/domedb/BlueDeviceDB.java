/*
 * Serializable holder for one Bluetooth device name, set by the constructor or the setter.
 * toString prints it as BlueDevice{device=name}, and a null name prints as null.
 */
package com.selviro.deqianarj.domedb;

import java.io.Serializable;

public class BlueDeviceDB implements Serializable {
    private String BlueDeviceName;//蓝牙设备名称

    public String getBlueDeviceName() {
        return BlueDeviceName;
    }

    public void setBlueDeviceName(String blueDeviceName) {
        BlueDeviceName = blueDeviceName;
    }

    public BlueDeviceDB(String blueDeviceName) {
        BlueDeviceName = blueDeviceName;
    }

    @Override
    public String toString() {
        return "BlueDevice{" +
                "device=" + BlueDeviceName +
                '}';
    }
}
