package com.ys.module.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ys module's ToastTool: short plain toasts from a string or a string resource.
 */
public class ToastTool {

    public static void showNormalShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalShort(Context context, int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }
}
