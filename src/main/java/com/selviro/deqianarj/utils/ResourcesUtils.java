package com.selviro.deqianarj.utils;

import com.selviro.deqianarj.MyApplication;

/**
 * Resource look-ups through the application context, for code that has no Context at hand.
 */
public class ResourcesUtils {

    public static int getColor(int colorId) {
        // The colour is resolved against the application context's theme, not an activity's.
        return MyApplication.getApplication().getColor(colorId);
    }
}
