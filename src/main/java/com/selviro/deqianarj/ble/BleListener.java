/*
 * Callback pair for battery-level changes and phone connection-state changes.
 */
package com.selviro.deqianarj.ble;

public interface BleListener {
    void eleChangle();
    void connState();//手机的连接状态
}
