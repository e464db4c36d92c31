package com.selviro.deqianarj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selviro.deqianarj.R;

/**
 * Training progress ring: a faint full circle with an arc over it for progress / total, starting
 * at the top and running clockwise. The setters may be called from a timer thread.
 */
public class CompletedView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private volatile int mColor;
    private volatile int mTotalProgress = 100;
    private volatile int mProgress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mColor = ContextCompat.getColor(context, R.color.tcolorR1);
    }

    public void setColor(int color) {
        mColor = color;
        // postInvalidate is what lets these setters run on a timer thread instead of the UI
        // thread.
        postInvalidate();
    }

    public void setmTotalProgress(int total) {
        mTotalProgress = total;
        postInvalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the oval is inset by a full stroke so
        // the arc stays inside the view. Example: 240 px gives a 20 px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The track is the ring colour at a fifth of its opacity.
        mPaint.setColor(mColor);
        mPaint.setAlpha(Color.alpha(mColor) / 5);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // Setting the colour again restores its full opacity for the progress arc.
        mPaint.setColor(mColor);
        // Progress above the total is capped, so the arc never passes a full circle, and the total
        // must be above 0. Example: 30 of 120 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mTotalProgress) / mTotalProgress, false, mPaint);
    }
}
