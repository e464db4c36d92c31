/*
 * Sends a frame through the application's BLE driver only while the driver reports CONNECT.
 * Otherwise nothing is sent and false is returned.
 */
package com.selviro.deqianarj.blecontrol;

import com.selviro.blue.enums.DeviceState;
import com.selviro.deqianarj.MyApplication;

public class DeqianWriteOrNotify {

    public static boolean write(byte[] value){
        if(MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT){
            return MyApplication.getBleDriver().writeData(value);
        }
        return false;
    }

}
