package com.selviro.deqianarj.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Height of the navigation bar at the bottom of the screen, used to place popups above it.
 */
public class BottomNavigationBarUtils {

    /**
     * The full display height minus the height apps may use, in px; 0 when no navigation bar
     * takes room.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // The real metrics include system decorations such as the navigation bar; getMetrics
        // leaves them out.
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Example: a real height of 2340 px and a usable height of 2214 px give a 126 px bar.
        return real.heightPixels - usable.heightPixels;
    }
}
