/*
 * Registers a fake AAC decoder with ShadowMediaCodec, collects every byte written to any audio
 * track, and feeds the decoder two slices of one array, checking the bytes played, the track's
 * play state and its release on stop. A second test shows that MyAudioTrack can be released twice
 * and then initialised again.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** AAC frames given to the decoder come out of the codec and are played by the audio track. */
@RunWith(RobolectricTestRunner.class)
public class AACDecoderUtilTest {
    /**
     * The listener fills played and tracks; Robolectric keeps audio listeners in a static
     * registry, so tearDown removes it.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final List<AudioTrack> tracks = new ArrayList<>();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        tracks.add(track);
        played.write(data, 0, data.length);
    };

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void decodedFramesAreWrittenToTheTrackAndStopReleasesIt() {
        // The codec "decodes" each input byte b into the two PCM bytes b, ~b.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(64, 128, (in, out) -> {
            while (in.hasRemaining()) {
                byte b = in.get();
                out.put(b).put((byte) ~b);
            }
        }));
        ShadowAudioTrack.addAudioDataListener(listener);
        AACDecoderUtil decoder = new AACDecoderUtil();
        assertTrue(decoder.prepare());

        // Byte 9 at index 0 is never passed: offset 1 with length 3 and offset 4 with length 3
        // cover indexes 1 to 6 only, so 9 must not show up in played.
        byte[] frames = {9, 1, 2, 3, 4, 5, 6};
        decoder.decode(frames, 1, 3);
        decoder.decode(frames, 4, 3);
        assertArrayEquals(new byte[]{1, ~1, 2, ~2, 3, ~3, 4, ~4, 5, ~5, 6, ~6}, played.toByteArray());
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, tracks.get(0).getPlayState());

        decoder.stop();
        // After stop, the first track reports STATE_UNINITIALIZED, the state a released AudioTrack
        // has.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, tracks.get(0).getState());
    }

    @Test
    public void aReleasedTrackCanBeReleasedAgainAndStartedAgain() {
        // The test has no assertions: it passes when no release or init call throws.
        MyAudioTrack track = new MyAudioTrack(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        track.init();
        track.release();
        track.release();
        track.init();
        track.release();
    }
}
