package me.jessyan.autosize.utils;

import android.util.Log;

/**
 * Stand-in for AndroidAutoSize's LogUtils: error-level logging under the tag "AndroidAutoSize".
 */
public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    /**
     * This always logs, while AndroidAutoSize's own LogUtils logs only when its debug flag is on.
     */
    public static void e(String message) {
        Log.e(TAG, message);
    }
}
