package com.lzx.musiclibrary.manager;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for lzx MusicLibrary's MusicManager: one app-wide player that plays a list of SongInfo
 * through android.media.MediaPlayer (data source: the song's url or path) and reports its events
 * to the added OnPlayerEventListeners on the main thread. In play mode {@link #PLAY_IN_ORDER} a
 * finished song is followed by the next one until the list's end; other modes stop after each song.
 * Times are in milliseconds.
 */
public class MusicManager {
    /** Play mode: go on to the next song of the list, stop after the last. */
    public static final int PLAY_IN_ORDER = 4;

    private static MusicManager sInstance;

    // Created on the first get() (the main thread), so MediaPlayer delivers its events there.
    private final MediaPlayer mPlayer = new MediaPlayer();
    private final List<OnPlayerEventListener> mListeners = new ArrayList<>();
    private List<SongInfo> mSongs = new ArrayList<>();
    private int mIndex;
    private int mPlayMode;
    /** True from OnPrepared until the next song or stop: start/pause/seek are valid then. */
    private boolean mPrepared;
    private float mSpeed = 1f;
    private float mPitch = 1f;

    private MusicManager() {
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
            mp.start();
            for (OnPlayerEventListener l : mListeners) {
                l.onAsyncLoading(true);
            }
            for (OnPlayerEventListener l : mListeners) {
                l.onPlayerStart();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            SongInfo finished = mSongs.get(mIndex);
            // The next song is already chosen when listeners hear of the completion, so
            // getCurrPlayingIndex() then gives the song that follows.
            if (mPlayMode == PLAY_IN_ORDER && mIndex < mSongs.size() - 1) {
                play(mIndex + 1);
            }
            for (OnPlayerEventListener l : mListeners) {
                l.onPlayCompletion(finished);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            for (OnPlayerEventListener l : mListeners) {
                l.onError("MediaPlayer error " + what + ", " + extra);
            }
            // Handled: no completion event follows.
            return true;
        });
    }

    public static MusicManager get() {
        if (sInstance == null) {
            sInstance = new MusicManager();
        }
        return sInstance;
    }

    public static boolean isPlaying() {
        return get().mPrepared && get().mPlayer.isPlaying();
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        mListeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    public void setPlayMode(int mode) {
        mPlayMode = mode;
    }

    /** Plays list[index]; list is kept, so next/previous and completion walk the same list. */
    public void playMusic(List<SongInfo> list, int index) {
        mSongs = list;
        play(index);
    }

    private void play(int index) {
        mIndex = index;
        SongInfo song = mSongs.get(index);
        mPrepared = false;
        mPlayer.reset();
        for (OnPlayerEventListener l : mListeners) {
            l.onMusicSwitch(song);
        }
        try {
            mPlayer.setDataSource(song.getSongUrl());
            mPlayer.prepareAsync();
            for (OnPlayerEventListener l : mListeners) {
                l.onAsyncLoading(false);
            }
        } catch (IOException e) {
            for (OnPlayerEventListener l : mListeners) {
                l.onError(e.toString());
            }
        }
    }

    /** Plays the next song, after the last the first. */
    public void playNext() {
        play((mIndex + 1) % mSongs.size());
    }

    /** Plays the previous song, before the first the last. */
    public void playPre() {
        play((mIndex - 1 + mSongs.size()) % mSongs.size());
    }

    public void pauseMusic() {
        if (isPlaying()) {
            mPlayer.pause();
            for (OnPlayerEventListener l : mListeners) {
                l.onPlayerPause();
            }
        }
    }

    public void resumeMusic() {
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            for (OnPlayerEventListener l : mListeners) {
                l.onPlayerStart();
            }
        }
    }

    /** Stops playback and unloads the song; playMusic starts again. */
    public void stopMusic() {
        mPrepared = false;
        mPlayer.reset();
        for (OnPlayerEventListener l : mListeners) {
            l.onPlayerStop();
        }
    }

    public void seekTo(int ms) {
        if (mPrepared) {
            mPlayer.seekTo(ms);
        }
    }

    public int getCurrPlayingIndex() {
        return mIndex;
    }

    /** Position in the current song; 0 while nothing is loaded. */
    public long getProgress() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    /**
     * Sets speed and pitch (1 = normal) for this and later songs. As with MediaPlayer itself,
     * applying a speed to a loaded song may start it, so callers pause again if needed.
     */
    public void setPlaybackParameters(float speed, float pitch) {
        mSpeed = speed;
        mPitch = pitch;
        if (mPrepared) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(pitch));
        }
    }

    public float getPlaybackPitch() {
        return mPitch;
    }
}
