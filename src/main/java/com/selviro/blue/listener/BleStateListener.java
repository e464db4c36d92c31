package com.selviro.blue.listener;

import com.selviro.blue.enums.DeviceState;

/**
 * Connection events of the single driver, delivered on the main thread.
 */
public interface BleStateListener {

    /**
     * address is the one given to the last connect, and it is null before any connect.
     */
    void deviceStateChange(String address, DeviceState state);

    /** Notifications on the data and battery characteristics are both enabled. */
    void onNotifySuccess(String address);

    /** A device connected again through an automatic reconnect. */
    void reConnected(String address);
}
