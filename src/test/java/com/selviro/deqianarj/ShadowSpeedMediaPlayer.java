package com.selviro.deqianarj;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: Robolectric's MediaPlayer shadow plus the playback parameters (speed, pitch), which
 * it leaves to native code: the player keeps what it is given and hands it back.
 */
@Implements(MediaPlayer.class)
public class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
    /**
     * Speed and pitch start at 1, so a read before any set sees normal playback.
     */
    private PlaybackParams params = new PlaybackParams().setSpeed(1f).setPitch(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        // Kept as given and returned by the next get.
        this.params = params;
    }
}
