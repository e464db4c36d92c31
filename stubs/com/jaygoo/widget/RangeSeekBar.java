package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for Jay-Goo RangeSeekBar's RangeSeekBar, reduced to what the app uses: a single-value
 * slider on the strength scale 0..100 that runs from the bottom (0) to the top (100). It draws a
 * track, the filled part below the thumb in the theme's accent colour, and a round thumb. Dragging
 * and {@link #setValue} report the value to the listener (as both left and right value).
 */
public class RangeSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final int mAccentColor;
    private float mValue = MIN;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 10 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mAccentColor = a.getColor(0, Color.DKGRAY);
        a.recycle();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /** Moves the thumb to value and reports it with isFromUser false. */
    public void setValue(float value) {
        changeValue(value, false);
    }

    private void changeValue(float value, boolean fromUser) {
        mValue = value;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, value, value, fromUser);
        }
    }

    /** Y of the given value: the thumb's centre stays inside the view. */
    private float yOf(float value) {
        float span = getHeight() - 2 * mThumbRadius;
        return getHeight() - mThumbRadius - span * (value - MIN) / (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float thumbY = yOf(mValue);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mThumbRadius / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(x, yOf(MAX), x, yOf(MIN), mPaint);
        mPaint.setColor(mAccentColor);
        canvas.drawLine(x, thumbY, x, yOf(MIN), mPaint);
        canvas.drawCircle(x, thumbY, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float span = getHeight() - 2 * mThumbRadius;
        float fraction = (getHeight() - mThumbRadius - event.getY()) / span;
        float value = MIN + Math.max(0f, Math.min(1f, fraction)) * (MAX - MIN);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, true);
                }
                changeValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
                changeValue(value, true);
                // falls through: a lift also ends the drag
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
