package com.selviro.deqianarj;

/**
 * 读取数据需要的uuid。
 */
public class BleDeqianConstans {


    /**蓝牙服务**/
    public static final String BLE_SERVICE_UUID = "0000FFB0-0000-1000-8000-00805F9B34FB";
    /**数据通迅 服务**/
    public static final String BLE_CHA_WRITE  = "0000FFB1-0000-1000-8000-00805F9B34FB";

    /**接收服务 数据获取**/
    public static final String BLE_CHA_NOTIFY = "0000FFB2-0000-1000-8000-00805F9B34FB";

    /**电池通知 服务**/
    public static final String BLE_BATTERY_SERVICE_UUID  = "0000180F-0000-1000-8000-00805F9B34FB";

    /**电池 接收 服务**/
    public static final String BLE_BATTERY_CHA_NOTIFY  = "00002A19-0000-1000-8000-00805F9B34FB";
}
