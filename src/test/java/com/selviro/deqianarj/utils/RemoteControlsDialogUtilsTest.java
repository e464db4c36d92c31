package com.selviro.deqianarj.utils;

import static com.selviro.deqianarj.FromHome.await;
import static com.selviro.deqianarj.FromHome.is;
import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.AudioRecord;
import android.view.View;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** The remote-control dialog Home opens drives strength from the microphone until stopped. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlsDialogUtilsTest {

    /** Start samples the microphone: (level - 30) * 0.9 * 2, levels under 30, silence too, give 10; stop ends it with mode 0. */
    @Test
    public void startWritesStrengthFromMicrophoneStopWritesModeZero() {
        FromHome app = new FromHome();
        // Gives 20 * log10(100) dB.
        FromHome.amplitude = 100; // 40 dB
        tap(app.home.get().findViewById(R.id.rl_home_remote));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View start = dialog.findViewById(R.id.btn_remote_dialog_start);
        tap(start);
        // Start stays disabled while sampling runs.
        assertFalse(start.isEnabled());
        // Sampling writes from a background loop, so the test waits for the write. 40 dB gives (40
        // - 30) * 0.9 * 2 = 18.
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 18)));
        FromHome.amplitude = 0; // silent: -Infinity dB, under 30 like any quiet level
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 10)));

        tap(dialog.findViewById(R.id.btn_remote_dialog_no));
        assertFalse(dialog.isShowing());
        // Checked once, without await, so the stop tap itself must write mode 0.
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        assertTrue(FromHome.microphoneStopped());
        app.home.pause().stop().destroy();
    }

    /** Coming back to Home (onRestart) while a session runs ends it: mode 0 and no more sampling. */
    @Test
    public void returningToHomeEndsSession() {
        FromHome app = new FromHome();
        FromHome.amplitude = 100;
        tap(app.home.get().findViewById(R.id.rl_home_remote));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remote_dialog_start));
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 18)));

        // restart only follows stop, so the whole pause/stop/restart/start/resume sequence is
        // needed to reach onRestart.
        app.home.pause().stop().restart().start().resume();
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        assertTrue(FromHome.microphoneStopped());
        app.home.pause().stop().destroy();
    }

    /** Home destroyed while a session runs: the microphone loop ends. */
    @Test
    public void destroyingHomeEndsSampling() {
        FromHome app = new FromHome();
        FromHome.amplitude = 100;
        tap(app.home.get().findViewById(R.id.rl_home_remote));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remote_dialog_start));
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 18)));
        // Only the activity is destroyed; the dialog's stop button is never tapped.
        app.home.pause().stop().destroy();
        assertTrue(FromHome.microphoneStopped());
    }

    /** A microphone whose reads fail (an error code, as from a recorder that did not start) sends no strength. */
    @Test
    public void failedReadsWriteNoStrength() {
        FromHome app = new FromHome();
        // Every read fails, so no level reaches the strength formula.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        tap(app.home.get().findViewById(R.id.rl_home_remote));
        // Opening the dialog may write, so only writes from the start tap on are counted.
        app.device.writes.clear();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remote_dialog_start));
        // No await can prove an absence, so the test lets about 800 ms pass, idling the fake
        // device each 100 ms, before checking.
        for (int i = 0; i < 8; i++) {
            FromHome.sleep(100);
            FakeDevice.idle();
        }
        assertTrue(app.device.writes.isEmpty());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remote_dialog_no));
        app.home.pause().stop().destroy();
    }
}
