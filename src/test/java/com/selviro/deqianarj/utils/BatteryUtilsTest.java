/*
 * For each of three skins, sets the icon for nine levels on both sides of each band edge and
 * compares the resource the drawable was made from; a skin number outside 0 to 2 is tried last.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The battery icon for each level band and skin.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryUtilsTest {
    /**
     * The levels sit in pairs across each edge (90/89, 60/59, 30/29), plus 0 and -1.
     */
    private static final int[] LEVELS = {100, 90, 89, 60, 59, 30, 29, 0, -1};
    /** Per skin (red, green, blue), the icon of each level above. */
    private static final int[][] ICONS = {
            {R.mipmap.nav_battery1002x, R.mipmap.nav_battery602x, R.mipmap.nav_battery302x, R.mipmap.nav_battery},
            {R.mipmap.nav_battery_g1002x, R.mipmap.nav_battery_g602x, R.mipmap.nav_battery_g302x, R.mipmap.nav_battery_g},
            {R.mipmap.nav_battery_b1002x, R.mipmap.nav_battery_b602x, R.mipmap.nav_battery_b302x, R.mipmap.nav_battery_b}};
    /**
     * BAND maps each level to a column of ICONS: 100 and 90 go to 0, 89 and 60 to 1, 59 and 30 to
     * 2, and 29, 0 and -1 to 3.
     */
    private static final int[] BAND = {0, 0, 1, 1, 2, 2, 3, 3, 3};

    @Test
    public void iconPerBandAndSkin() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        for (int skin = 0; skin < 3; skin++) {
            for (int i = 0; i < LEVELS.length; i++) {
                BatteryUtils.setBattery(view, LEVELS[i], skin);
                assertEquals("skin " + skin + " level " + LEVELS[i], ICONS[skin][BAND[i]], icon(view));
            }
        }
        // Another skin number leaves the icon as it was.
        BatteryUtils.setBattery(view, 95, 3);
        assertEquals(R.mipmap.nav_battery_b, icon(view));
    }

    private static int icon(ImageView view) {
        // Robolectric's shadow drawable reports the resource id it was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
