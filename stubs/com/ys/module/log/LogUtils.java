package com.ys.module.log;

import android.util.Log;

/**
 * Stand-in for the ys module's LogUtils: error-level logging under one tag that setLog(false)
 * switches off.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    private static boolean sLog = true;

    public static void setLog(boolean log) {
        sLog = log;
    }

    public static void e(String msg) {
        if (sLog) {
            Log.e(TAG, msg);
        }
    }
}
