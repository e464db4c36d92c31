/*
 * Opens the traditional-mode screen through the Home harness, taps two preset rows of its list in
 * turn and checks after each tap the last command on the fake device and which row is selected. It
 * then closes the screen and checks the final write and that the device no longer has the screen
 * as a listener.
 */
package com.selviro.deqianarj.ui.activity.traditional;

import static com.selviro.deqianarj.FromHome.is;
import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Traditional presets from Home: preset k sends mode k + 1 and is marked; leaving sends strength 0 and removes the Bluetooth state listener. */
@RunWith(RobolectricTestRunner.class)
public class TtaditionalModleActivityTest {

    @Test
    public void presetWritesItsModeAndLeavingWritesStrengthZero() {
        // The harness owns the fake device whose last write each assertion reads; the controller
        // returned by open is handed back to close at the end.
        FromHome app = new FromHome();
        ActivityController<TtaditionalModleActivity> screen =
                app.open(R.id.rl_home_traditional, TtaditionalModleActivity.class);
        TtaditionalModleActivity a = screen.get();
        assertEquals("传统模式", a.tv_title.getText().toString());

        // Preset 4 is tapped before preset 0 so that the second tap also shows the earlier mark
        // being cleared; the mode sent is the position plus one, so 4 gives 5 and 0 gives 1.
        tap(preset(a, 4));
        assertTrue(is(app.device.lastWrite(), 0xA1, 5));
        assertTrue(preset(a, 4).isSelected());
        tap(preset(a, 0));
        assertTrue(is(app.device.lastWrite(), 0xA1, 1));
        assertEquals("高潮序曲", preset(a, 0).getText().toString());
        assertTrue(preset(a, 0).isSelected());
        assertFalse(preset(a, 4).isSelected());

        app.close(screen);
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));
        assertFalse(FakeDevice.listens(a));
    }

    /**
     * The row is found through the recycler's view holder, which is null for a position that is
     * not laid out, so k must be a visible row or the lookup throws.
     */
    private static TextView preset(TtaditionalModleActivity a, int k) {
        return a.tv_taditional_modle_list.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.tv_name);
    }
}
