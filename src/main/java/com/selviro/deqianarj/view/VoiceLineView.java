package com.selviro.deqianarj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.utils.SpUtils;

/**
 * Voice level line: a travelling wave in the skin colour whose height follows the last volume
 * (0 flat, 100 the full view height). It moves from start() until the view is detached.
 */
public class VoiceLineView extends View {
    private static final int[] SKIN_COLORS = {R.color.tcolorR1, R.color.tcolorG1, R.color.tcolorB1};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mRunning;
    private int mVolume;
    /** Drawn amplitude, 0..1, eased towards mVolume / 100 on every frame. */
    private float mAmplitude;
    private float mPhase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // SKIN indexes SKIN_COLORS, so only 0, 1 and 2 are valid.
        mPaint.setColor(ContextCompat.getColor(context, SKIN_COLORS[SpUtils.getInt(context, "SKIN", 0)]));
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    public void setVolume(int volume) {
        mVolume = volume;
        // While the wave is not running this draws a single frame, moving the amplitude only a
        // quarter of the way.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float mid = getHeight() / 2f;
        // Each frame closes a quarter of the gap: from 0 towards volume 100 it goes 0.25, 0.44,
        // 0.58.
        mAmplitude += (mVolume / 100f - mAmplitude) / 4;
        // Keeps the peak one stroke width inside half the height.
        float amplitude = mAmplitude * (mid - mPaint.getStrokeWidth());
        mPath.reset();
        mPath.moveTo(0, mid);
        for (int x = 1; x <= width; x++) {
            // Two wave periods across the width, tapered to the centre line at both ends.
            double envelope = Math.sin(Math.PI * x / width);
            double wave = Math.sin(4 * Math.PI * x / width + mPhase);
            mPath.lineTo(x, (float) (mid + amplitude * envelope * wave));
        }
        canvas.drawPath(mPath, mPaint);
        // Animation continues until detach; start() after that begins it again.
        if (mRunning) {
            // 0.2 radians per frame sets how fast the wave travels.
            mPhase += 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
