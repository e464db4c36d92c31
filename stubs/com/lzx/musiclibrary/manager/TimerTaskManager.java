package com.lzx.musiclibrary.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for lzx MusicLibrary's TimerTaskManager: runs the progress task on the main looper
 * 100 ms after scheduleSeekBarUpdate() and then once a second until stopSeekBarUpdate().
 */
public class TimerTaskManager {
    private static final long INITIAL_DELAY_MS = 100;
    private static final long INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateProgressTask;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mUpdateProgressTask.run();
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        mUpdateProgressTask = task;
    }

    public void scheduleSeekBarUpdate() {
        stopSeekBarUpdate();
        mHandler.postDelayed(mTick, INITIAL_DELAY_MS);
    }

    public void stopSeekBarUpdate() {
        mHandler.removeCallbacks(mTick);
    }

    /** Stops the updates and drops the task. */
    public void onRemoveUpdateProgressTask() {
        stopSeekBarUpdate();
        mUpdateProgressTask = null;
    }
}
