/*
 * Holds shared BLE identifiers and app-wide mutable state: GATT service and characteristic UUIDs,
 * a device address, the reconnect switch, its broadcast action, and the preference name under
 * which a connected device is saved.
 */
package com.selviro.deqianarj;

import java.util.HashMap;
import java.util.Map;

public class BleConstants {


    public static final String UUID_BATTERY_SERVICE = "0000180F-0000-1000-8000-00805F9B34FB";
    public static final String UUID_BATTERY_LEVEL_CHARACTERISTIC = "00002A19-0000-1000-8000-00805F9B34FB";

    /**
     * The custom UUIDs carry the same values as the service, write and notify constants in
     * BleDeqianConstans, so either class addresses the same service.
     */
    public static final String CUSTOM_SERVICE_UUID = "0000FFB0-0000-1000-8000-00805F9B34FB";
    public static final String CUSTOM_WRITE_CHARACTERISTIC_UUID = "0000FFB1-0000-1000-8000-00805F9B34FB";
    public static final String CUSTOM_NOTIFY_CHARACTERISTIC_UUID = "0000FFB2-0000-1000-8000-00805F9B34FB";


    /**
     * MyApplication overwrites this with the address of each device that reaches CONNECT.
     */
    public static String mac1 = "A1:B3:EC:FD:0C:42";
    public static String mac2;

    public static Map<String, Integer> EleMap = new HashMap<String, Integer>();//macdizhi 电量

    /***********广播*********/
    public static boolean isOpenReconnectScanner = true;
    public static final String RECONNECT_SCANNER_STATE_CHANGLE = "com.selviro.ble.RECONNECT_SCANNER_STATE_CHANGLE";

    /**
     * MyApplication uses this string both as the preferences file name and as the key inside that
     * file.
     */
    public static String SAVE_DEVICE = "save_device";

}
