/*
 * Handles a notification from a device. When the uuid is the battery-level characteristic, it
 * reads the first byte as unsigned (0xC8 gives 200) and stores it in BleConstants.EleMap under the
 * device address, replacing any older reading. It then tells every registered BleListener.
 */
package com.selviro.deqianarj.ble;

import android.util.Log;

import com.selviro.deqianarj.BleConstants;

public class WriteOrNotify {
    public static void notify(String address, String uuid, byte[] value) {
        if (uuid.toUpperCase().equals(BleConstants.UUID_BATTERY_LEVEL_CHARACTERISTIC)) {// 电量
            int batteryLevel = value[0] & 0xff;//电量
            Log.e("电量：" + address + "值：" + batteryLevel, "--------------");

            BleConstants.EleMap.put(address, batteryLevel);
            if (BleConstants.EleMap.containsKey(BleConstants.mac1)) {
                Log.e("BleConstants.EleMap.get(BleConstants.mac1)----", String.valueOf(BleConstants.EleMap.get(BleConstants.mac1)));
            }
            BleListenerUtils.updateEle();
        }

    }
}
