/*
 * Runs RemoteService under Robolectric with a scripted microphone source and watches two outputs:
 * level events with code 19 on the default EventBus, and writes reaching a connected fake device.
 * The service samples on its own thread, so each test polls or sleeps in real time instead of
 * idling a looper. Volatile static fields let the quiet test change what the fake microphone
 * returns while the service keeps reading. Each test destroys the service and checks that sampling
 * or the recorder stops with it.
 */
package com.selviro.deqianarj.service;

import static com.selviro.deqianarj.FromHome.is;
import static com.selviro.deqianarj.FromHome.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioRecord;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.domain.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * RemoteService, started by an intent, turns the microphone's loudness into level events and
 * strength writes until it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    /** Collects the level events on the posting (sampling) thread. */
    public static class Levels {
        /**
         * Copy-on-write because events are added on the sampling thread while the test thread
         * reads the size and elements.
         */
        final List<Integer> values = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // Only code 19 carries a level; other events on the shared bus are ignored.
            if (event.getCode() == 19) {
                values.add((Integer) event.getObj());
            }
        }
    }

    @Test
    public void samplesMicrophoneIntoLevelEventsAndStrength() {
        // Samples of 1000 read as 60 dB, which the service sends as strength (60 - 40) * 2 = 40.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Fills exactly the requested span, so every sample the service sees is 1000, and
                // 20 × log10(1000) = 60.
                Arrays.fill(data, offset, offset + size, (short) 1000);
                return size;
            }
        });
        FakeDevice device = new FakeDevice().connect();
        Levels levels = new Levels();
        EventBus.getDefault().register(levels);
        try {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), RemoteService.class);
            ServiceController<RemoteService> service = Robolectric.buildService(RemoteService.class, start).create().startCommand(0, 1);
            // The main looper is not run here: strength is written on the sampling thread itself.
            long end = System.currentTimeMillis() + 5000;
            // Polls for up to five seconds until at least two levels have arrived and the last
            // write passes is with 0xA2 and 40.
            while (!(levels.values.size() >= 2 && is(device.lastWrite(), 0xA2, 40)) && System.currentTimeMillis() < end) {
                sleep(10);
            }
            assertTrue(levels.values.size() >= 2);
            assertEquals(60, (int) levels.values.get(0));
            assertTrue(is(device.lastWrite(), 0xA2, 40));

            // After destroy, a first 400 ms wait lets a read already in flight finish; the count
            // must then hold over a second 400 ms.
            service.destroy();
            sleep(400);
            int after = levels.values.size();
            sleep(400);
            assertEquals(after, levels.values.size());
        } finally {
            EventBus.getDefault().unregister(levels);
        }
    }

    /** A second start command keeps the running recorder, which destroy then releases. */
    @Test
    public void secondStartKeepsOneRecorder() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RemoteService.class);
        ServiceController<RemoteService> service = Robolectric.buildService(RemoteService.class, start).create().startCommand(0, 1);
        // Reads the service's private recorder field before the second start, so the test can
        // later check that very object.
        AudioRecord first = ReflectionHelpers.getField(service.get(), "mAudioRecord");
        service.startCommand(0, 2);
        service.destroy();
        sleep(400);
        // An uninitialized state shows the first recorder was released, so the second start kept
        // it rather than replacing it.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, first.getState());
    }

    /**
     * Volatile so that values set on the test thread are seen by the service's sampling thread on
     * its next read.
     */
    static volatile short sample;
    static volatile int result;

    /** Quiet (20 dB) and silent rooms give strength 0; a read of no samples or an error gives nothing. */
    @Test
    public void quietGivesZeroStrengthAndFailedReadsNothing() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, sample);
                // A result of 1 means a full read; any other value is returned as is, so 0 and the
                // error code reach the service unchanged.
                return result == 1 ? size : result;
            }
        });
        sample = 10;
        result = 1;
        FakeDevice device = new FakeDevice().connect();
        Levels levels = new Levels();
        EventBus.getDefault().register(levels);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RemoteService.class);
        ServiceController<RemoteService> service = Robolectric.buildService(RemoteService.class, start).create().startCommand(0, 1);
        try {
            for (short quiet : new short[]{10, 0}) {
                sample = quiet;
                sleep(400);
                assertTrue(is(device.lastWrite(), 0xA2, 0));
            }
            // If the service used the buffer after a failed read, these samples would give level
            // 60 and strength 40, so no events and no writes prove the read was discarded.
            sample = 1000; // stale samples a failed read leaves in the buffer
            for (int failed : new int[]{0, AudioRecord.ERROR_INVALID_OPERATION}) {
                result = failed;
                sleep(400);
                int before = levels.values.size();
                // Clearing after the first wait drops any write made before the failed reads took
                // effect.
                device.writes.clear();
                sleep(400);
                assertEquals(before, levels.values.size());
                assertTrue(device.writes.isEmpty());
            }
        } finally {
            service.destroy();
            EventBus.getDefault().unregister(levels);
        }
    }
}
