package com.selviro.deqianarj.ui.activity.voicecontrol;

import static com.selviro.deqianarj.FromHome.await;
import static com.selviro.deqianarj.FromHome.is;
import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Voice control from Home: the microphone level drives the line and strength, scaled by the slider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceControlActivityTest {

    /**
     * Mic on: 80 dB at slider 60 writes (80 - 50) * 0.6 * 5 = 90 and swings the line, 69 dB only 57
     * (Home under it writes nothing); 60 dB is under the threshold (mode 0); slider 100 gives 150,
     * slider 0 only mode 0; mic off stops sampling.
     */
    @Test
    public void microphoneLevelDrivesLineAndStrengthScaledBySlider() {
        FromHome app = new FromHome();
        // 20 * log10(10000) = 80.
        FromHome.amplitude = 10000; // 80 dB
        ActivityController<VoiceControlActivity> screen = app.open(R.id.rl_home_voice, VoiceControlActivity.class);
        VoiceControlActivity a = screen.get();
        // On opening, mode 0 is written before the mic is switched on.
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        // With the mic off the line stays nearly flat: fewer than a tenth of the rows are painted.
        assertTrue(paintedRows(a.mVoiceLineView) < a.mVoiceLineView.getHeight() / 10);

        tap(a.img_voice_mc);
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 90)));
        assertTrue(paintedRows(a.mVoiceLineView) > a.mVoiceLineView.getHeight() / 3);
        // 20 * log10(3000) is about 69.5, taken as 69, so (69 - 50) * 0.6 * 5 = 57.
        FromHome.amplitude = 3000; // 69 dB: the voice rule gives 57, Home's remote rule 70
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 57)));
        // Four writes of 57 in a row show that Home, still open underneath, sends nothing of its
        // own.
        assertTrue(onlyWrites(app, 0xA2, 57));
        // 20 * log10(1000) = 60.
        FromHome.amplitude = 1000; // 60 dB
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA1, 0)));
        FromHome.amplitude = 10000;
        a.seekbar_voice.setProgress(100);
        // (80 - 50) * 1.0 * 5 = 150.
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 150)));
        a.seekbar_voice.setProgress(0);
        // Slider 0 scales the level to nothing, which goes out as mode 0 rather than strength 0.
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA1, 0)));
        assertTrue(onlyWrites(app, 0xA1, 0));

        tap(a.img_voice_mc);
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        assertTrue(FromHome.microphoneStopped());
        app.close(screen);
    }

    /** Leaving the screen with the mic on stops the device and the microphone loop. */
    @Test
    public void leavingWithMicOnStopsDeviceAndSampling() {
        FromHome app = new FromHome();
        FromHome.amplitude = 10000;
        ActivityController<VoiceControlActivity> screen = app.open(R.id.rl_home_voice, VoiceControlActivity.class);
        tap(screen.get().img_voice_mc);
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 90)));
        // The mic is never tapped off here, so destroying the screen must stop the device and the
        // loop itself.
        screen.pause().stop().destroy();
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        assertFalse(ReflectionHelpers.<Boolean>getField(screen.get(), "isGetVoiceRun"));
        // Home stays open under the screen and is torn down here.
        app.home.pause().stop().destroy();
    }

    /** True when the next four commands the device gets are all this one, so no other screen writes. */
    private static boolean onlyWrites(FromHome app, int command, int value) {
        // Cleared first, so only commands sent from now on are counted.
        app.device.writes.clear();
        assertTrue(await(() -> app.device.writes.size() >= 4));
        for (byte[] written : app.device.writes) {
            if (!is(written, command, value)) {
                return false;
            }
        }
        return true;
    }

    /** Rows of the line view holding a drawn pixel, on the tenth frame from now. */
    private static int paintedRows(View line) {
        // Nine draws here plus the one in paintedRows, so the count comes from the tenth frame.
        for (int frame = 1; frame < 10; frame++) {
            FromHome.draw(line);
        }
        int rows = 0;
        for (boolean painted : FromHome.paintedRows(line)) {
            rows += painted ? 1 : 0;
        }
        return rows;
    }
}
