package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng common SDK's UMConfigure: analytics are not sent anywhere, so init only
 * logs what it was given.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Umeng's own init also takes pushSecret for its push service; this stub drops it unlogged.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + context.getPackageName() + " appkey=" + appkey + " channel=" + channel
                + " deviceType=" + deviceType);
    }
}
