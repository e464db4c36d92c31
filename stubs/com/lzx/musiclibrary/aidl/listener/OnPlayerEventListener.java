package com.lzx.musiclibrary.aidl.listener;

import com.lzx.musiclibrary.aidl.model.SongInfo;

/**
 * Stand-in for lzx MusicLibrary's OnPlayerEventListener: the player events MusicManager reports,
 * always on the main thread.
 */
public interface OnPlayerEventListener {
    /** A song was chosen to play (before it has loaded). */
    void onMusicSwitch(SongInfo music);

    /** Playback started or resumed. */
    void onPlayerStart();

    /** Playback was paused. */
    void onPlayerPause();

    /** songInfo played to its end. */
    void onPlayCompletion(SongInfo songInfo);

    /** Playback was stopped. */
    void onPlayerStop();

    /** The song could not be opened or played. */
    void onError(String errorMsg);

    /** Loading of the chosen song began (false) or finished (true). */
    void onAsyncLoading(boolean isFinishLoading);
}
