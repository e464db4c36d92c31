/*
 * Turns the touch stream into three callbacks on one listener: a press, the finger's vertical
 * position on each move, and a release or cancel. Nothing is reported until a listener is set.
 */
package com.selviro.deqianarj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Touch pad image: reports the finger's height above the bottom edge as a percentage of the view
 * height (bottom 0, top 100; outside the view it goes below 0 or above 100).
 */
public class TouchImageView extends ImageView {
    private OnMoveYListener mListener;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveYListener(OnMoveYListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getY() is a float, so the arithmetic is in floats and the cast truncates
                    // toward zero. For a 400 px view with the finger at y = 100: (400 - 100) * 100
                    // / 400 = 75.
                    mListener.onMoveY((int) ((getHeight() - event.getY()) * 100 / getHeight()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mListener.onUp();
                    break;
            }
        }
        // Returning true even with no listener claims the gesture, so the view keeps getting MOVE
        // and UP events after DOWN.
        return true;
    }

    public interface OnMoveYListener {
        void onMoveY(int y);

        void onUp();

        void onDown();
    }
}
