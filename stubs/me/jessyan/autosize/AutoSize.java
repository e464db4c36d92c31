package me.jessyan.autosize;

import android.content.Context;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Stand-in for AndroidAutoSize's AutoSize: with no design size to adapt to, starting it only logs
 * the settings of {@link AutoSizeConfig}.
 */
public final class AutoSize {

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        LogUtils.e("AutoSize started for " + context.getPackageName() + ": customFragment="
                + config.customFragment + ", onAdaptListener=" + config.adaptListener);
    }
}
