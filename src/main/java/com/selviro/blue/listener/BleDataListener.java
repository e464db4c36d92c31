package com.selviro.blue.listener;

/**
 * Characteristic values from the connected device; may arrive on a Bluetooth thread.
 */
public interface BleDataListener {

    /**
     * uuid is the characteristic's UUID.toString(), which is lower-case with dashes.
     */
    void notify(String address, String uuid, byte[] value);

    void read(String address, String uuid, byte[] value);
}
