package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig: the app-wide screen-adaptation settings, set with
 * chained setters. The project gives no design size, so nothing is rescaled; {@link AutoSize}
 * logs the settings kept here.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    boolean customFragment;
    onAdaptListener adaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fragments choose their own adaptation. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.adaptListener = listener;
        return this;
    }
}
