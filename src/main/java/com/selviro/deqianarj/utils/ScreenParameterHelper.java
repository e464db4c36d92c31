package com.selviro.deqianarj.utils;

import android.app.Activity;

/**
 * Screen measurements: the status-bar height, used as the top margin of headers drawn under a
 * transparent status bar.
 */
public class ScreenParameterHelper {

    /**
     * The system's status_bar_height dimension in px, or 0 if the system has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looked up by name because status_bar_height is not in the public android.R.dimen; 0
        // means not found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
