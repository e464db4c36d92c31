package com.selviro.deqianarj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

/**
 * Video player view for the video screen: its own sound stays off (the screen plays the extracted
 * audio itself), it takes the screen's speed index, and it reports player state changes to a
 * listener as fixed strings.
 */
public class JZVideoClass extends JzvdStd {
    /** Playback speed for each speed index of the video screen (0 and 1 are both normal). */
    private static final float[] SPEEDS = {1f, 1f, 2f, 4f, 0.25f, 0.5f};
    private float mSpeed = 1f;
    /** Speed the current player runs at; a freshly prepared player runs at normal speed. */
    private float mPlayerSpeed = 1f;
    private OnPlayStateListener mListener;

    public JZVideoClass(Context context) {
        super(context);
    }

    public JZVideoClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Mutes the player; does nothing before the first start, when there is no media interface yet. */
    public void setVu() {
        if (mediaInterface != null) {
            mediaInterface.setVolume(0f, 0f);
        }
    }

    /**
     * Sets the speed for the screen's speed index. While playing it is applied at once; otherwise
     * it is applied when playback starts, so a new video or a resumed one gets the chosen speed.
     */
    public void setSpeed(int index) {
        // The index must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        mSpeed = SPEEDS[index];
        if (mediaInterface != null && state == STATE_PLAYING) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Skips the player call when the player already runs at the chosen speed.
        if (mSpeed != mPlayerSpeed) {
            mediaInterface.setSpeed(mSpeed);
            mPlayerSpeed = mSpeed;
        }
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        mListener = listener;
    }

    private void notifyState(String state) {
        if (mListener != null) {
            mListener.onStateClicked(state);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Listeners get these exact strings as their only sign of which state was reached, so
        // changing one changes what they see.
        notifyState("onStateAutoComplete");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // A freshly prepared player runs at normal speed, so the tracked speed is reset and the
        // next onStatePlaying applies mSpeed again.
        mPlayerSpeed = 1f;
        notifyState("StatePreparing");
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyState("StatePause");
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Applies a speed chosen while paused or before start, now that the player can take it.
        applySpeed();
        notifyState("StatePlaying");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        notifyState("onStopTrackingTouch");
    }

    public interface OnPlayStateListener {
        void onStateClicked(String state);
    }
}
