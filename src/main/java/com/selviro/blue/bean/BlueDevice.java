package com.selviro.blue.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device as the scanner found it: the device and its raw advertising record (null when the
 * device is listed without a scan, as the connected one is).
 */
public class BlueDevice {

    private final BluetoothDevice device;
    /**
     * Kept as given, not copied, so the array is shared with whoever passed it in.
     */
    private final byte[] scanByte;

    /**
     * The signal strength is taken as scanned but not kept, since nothing shows it.
     */
    public BlueDevice(BluetoothDevice device, int rssi, byte[] scanByte) {
        this.device = device;
        this.scanByte = scanByte;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getScanByte() {
        return scanByte;
    }
}
