package com.selviro.deqianarj.ui.activity.shake;

import static com.selviro.deqianarj.FromHome.await;
import static com.selviro.deqianarj.FromHome.is;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;


/** Shake from Home: accelerometer shakes write strength and move the line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShakeIngActivityTest {
    /**
     * Test sensor for accelerometer events. It is added to the shadow SensorManager before the
     * screen opens.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private SensorManager sensors;

    /**
     * A change of 40 in 100 ms is speed 4000: strength 4000 / 20 = 200, which the loop resends, and
     * the line at 50 (half height); a sample under 50 ms after the last is skipped; speed under 2000
     * writes 0; while the screen is paused shakes write nothing, after it resumes they write again;
     * leaving removes the screen's Bluetooth state listener.
     */
    @Test
    public void shakeWritesStrengthAndLineFollows() {
        FromHome app = new FromHome();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before the screen opens, so the accelerometer already exists when the screen
        // registers for it.
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<ShakeIngActivity> screen = app.open(R.id.rl_home_shaking, ShakeIngActivity.class);
        ShakeIngActivity a = screen.get();
        // The first sample only sets the reference point for time and x. It writes no strength on
        // its own.
        shake(1000, 0);
        shake(1100, 40);
        assertTrue(is(app.device.lastWrite(), 0xA2, 200));
        assertTrue(await(() -> {
            int top = topRow(FromHome.paintedRows(a.mNewLineView));
            // Allows a tenth of the view's height either side of the middle.
            return Math.abs(top - a.mNewLineView.getHeight() / 2) < a.mNewLineView.getHeight() / 10;
        }));
        // After 400 ms with no new sample, the last write must still be 200, since the loop keeps
        // resending it.
        FromHome.sleep(400);
        FakeDevice.idle();
        assertTrue(is(app.device.lastWrite(), 0xA2, 200));

        // Kept for an identity check: an unchanged reference means nothing new was written.
        byte[] before = app.device.lastWrite();
        // Only 40 ms after the last sample, under the 50 ms floor, so it is skipped.
        shake(1140, 0);
        assertSame(before, app.device.lastWrite());
        shake(1200, 30); // 10 in 100 ms: speed 1000
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));

        screen.pause();
        before = app.device.lastWrite();
        shake(1300, 50);
        assertSame(before, app.device.lastWrite());
        screen.resume();
        shake(1400, 10);
        assertTrue(is(app.device.lastWrite(), 0xA2, 200));
        app.close(screen);
        assertFalse(FakeDevice.listens(a));
    }

    /** One accelerometer sample with x = value at this time in ms. */
    private void shake(long millis, float x) {
        // Timestamps are in nanoseconds, hence millis * 1000000. z carries gravity and never
        // changes between samples.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, 0, 9.8f}).setTimestamp(millis * 1000000).build());
    }

    /** First row from the top holding a drawn pixel. */
    private static int topRow(boolean[] painted) {
        int y = 0;
        // Returns painted.length when no row is drawn at all.
        while (y < painted.length && !painted[y]) {
            y++;
        }
        return y;
    }
}
