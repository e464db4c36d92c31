package com.selviro.deqianarj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selviro.deqianarj.ui.activity.home.HomeActivity;
import com.selviro.deqianarj.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper: the user's way into a feature screen. Home opens with the agreement accepted, the
 * red skin and the fake device connected; a tile tap starts the screen it opens. Also a microphone
 * of a chosen loudness, a bounded wait for background loops and a drawing of a view.
 */
public final class FromHome {
    public final FakeDevice device;
    public final ActivityController<HomeActivity> home;
    /** Sample value the microphone delivers; 100 reads as 40 dB, 10000 as 80 dB. */
    public static volatile int amplitude;
    /** Reads the app made from the microphone. */
    public static volatile int reads;

    public FromHome() {
        // ButterKnife re-enables clicks by a post; if an earlier test's looper dropped it, every
        // later click would be swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // 1 marks the agreement as accepted.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "agreement", 1);
        // Skin 0 is the red one.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "SKIN", 0);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every sample of every read has the same value, so the app measures a steady
                // loudness.
                Arrays.fill(data, offset, offset + size, (short) amplitude);
                // Counted on the app's recording thread; volatile lets the test thread see it.
                reads++;
                // Every read is a full one.
                return size;
            }
        });
        // Connected before Home is built, so Home starts with the device already linked.
        device = new FakeDevice().connect();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Taps a Home tile and starts the screen it opened, which must be of this type. */
    public <T extends Activity> ActivityController<T> open(int tile, Class<T> type) {
        tap(home.get().findViewById(tile));
        // The tap must have started a screen, or next is null.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the same intent, so its extras reach the screen.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Ends the screen (pause, stop, destroy) and then Home, as leaving the app does. */
    public void close(ActivityController<?> screen) {
        // The screen goes first, as when backing out to Home and then leaving.
        screen.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    public static void tap(View view) {
        view.performClick();
        FakeDevice.idle();
    }

    /** Runs the main looper until the condition holds, for at most 5 s of real time. */
    public static boolean await(BooleanSupplier condition) {
        // Wall clock, not the looper clock, because background threads need real time to run.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            FakeDevice.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Gives background threads time between looper runs.
            sleep(10);
        }
        return false;
    }

    /** True when the app made no microphone read in 400 ms, after 400 ms for a running loop to end. */
    public static boolean microphoneStopped() {
        // The first wait lets a loop that is still running make its last read.
        sleep(400);
        int before = reads;
        sleep(400);
        return reads == before;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** True for a command with this first byte (0xA1 mode, 0xA2 strength) and value. */
    public static boolean is(byte[] written, int command, int value) {
        // Byte 1 is not checked. The value is compared as a byte, so 200 matches (byte) 200. A
        // command needs at least five bytes.
        return written != null && (written[0] & 0xFF) == command && written[2] == (byte) value
                && written[3] == (byte) value && written[4] == (byte) value;
    }

    /** The view as drawn now, at its laid-out size. */
    public static Bitmap draw(View view) {
        // The view must be laid out; a zero width or height fails.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Which rows of the view, drawn now, hold any drawn pixel. */
    public static boolean[] paintedRows(View view) {
        Bitmap drawn = draw(view);
        int width = drawn.getWidth();
        int[] pixels = new int[width * drawn.getHeight()];
        drawn.getPixels(pixels, 0, width, 0, 0, width, drawn.getHeight());
        boolean[] rows = new boolean[drawn.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Any pixel with non-zero alpha marks its row; i / width is the row.
            rows[i / width] |= pixels[i] >>> 24 != 0;
        }
        return rows;
    }
}
