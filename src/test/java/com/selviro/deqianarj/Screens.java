package com.selviro.deqianarj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.Visualizer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: opens screens, taps views and list rows and follows the screens they start, as a
 * user does; closes every screen it opened (so none stays subscribed to events or playing).
 */
public final class Screens {
    /**
     * Every controller this helper built, in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Creates, starts and resumes the screen; drops what it started on opening (Home's permission request). */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume before the screen is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        FakeDevice.idle();
        // Each call removes one started intent. Idling between calls lets a screen started in
        // response also be discarded.
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            FakeDevice.idle();
        }
        return c.get();
    }

    /** Pauses, stops and destroys the screen, as leaving it does. */
    public void close(Activity screen) {
        for (ActivityController<?> c : opened) {
            // A screen already destroyed is skipped, so close and closeAll can both reach it.
            if (c.get() == screen && !screen.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        FakeDevice.idle();
    }

    public void closeAll() {
        List<ActivityController<?>> open = new ArrayList<>(opened);
        // Newest first, so a screen closes before the one that opened it.
        Collections.reverse(open);
        for (ActivityController<?> c : open) {
            close(c.get());
        }
    }

    /**
     * Idling runs what the click posted before the caller checks its effects.
     */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        FakeDevice.idle();
    }

    /** Taps the view and opens the screen it started, which must be expected. */
    public <T extends Activity> T tap(Activity screen, int id, Class<T> expected) {
        tap(screen, id);
        return next(screen, expected);
    }

    /**
     * The intent is null, and this throws, when the tap started nothing.
     */
    public <T extends Activity> T next(Activity screen, Class<T> expected) {
        FakeDevice.idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** The laid-out row view at position of the RecyclerView listId under root. */
    public static View row(View root, int listId, int position) {
        FakeDevice.idle();
        RecyclerView list = root.findViewById(listId);
        // Returns null, so this throws, when the position is not laid out. The idle above lets
        // pending layout run first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Activity screen, int listId, int position) {
        return row(screen.getWindow().getDecorView(), listId, position);
    }

    /** The screen's visualizer (field mVisualizer) captures a waveform whose byte 3 is value. */
    public static void capture(Activity screen, int value) {
        // Reflection fails if the screen has no field named mVisualizer.
        Visualizer visualizer = ReflectionHelpers.getField(screen, "mVisualizer");
        ShadowVisualizer shadow = shadowOf(visualizer);
        shadow.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // Every other byte is zero, so only byte 3 changes between captures.
                Arrays.fill(waveform, (byte) 0);
                waveform[3] = (byte) value;
                return Visualizer.SUCCESS;
            }
        });
        shadow.triggerDataCapture();
        // Runs what the screen posted on receiving the capture.
        FakeDevice.idle();
    }
}
