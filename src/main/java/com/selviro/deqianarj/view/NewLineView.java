/*
 * Holds at most POINTS values in a queue: setValue appends one and drops the oldest once there are
 * more than 60, and clear empties it. Both redraw the view. onDraw spaces values a fixed step
 * apart so that a full queue spans the whole width. The colour is taken once, at construction,
 * from the stored SKIN index.
 */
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

import java.util.LinkedList;

/**
 * Scrolling strength curve: keeps the last values (0 at the bottom, 100 at the top) and draws
 * them left to right in the skin colour, the newest at the right edge.
 */
public class NewLineView extends View {
    /** How many values the line shows across the width. */
    private static final int POINTS = 60;
    private static final int[] SKIN_COLORS = {R.color.tcolorR1, R.color.tcolorG1, R.color.tcolorB1};
    private final LinkedList<Integer> mValues = new LinkedList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public NewLineView(Context context) {
        this(context, null);
    }

    public NewLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // The stored SKIN value indexes SKIN_COLORS, and a missing value gives 0, tcolorR1.
        mPaint.setColor(ContextCompat.getColor(context, SKIN_COLORS[SpUtils.getInt(context, "SKIN", 0)]));
    }

    public void setValue(int value) {
        mValues.addLast(value);
        if (mValues.size() > POINTS) {
            mValues.removeFirst();
        }
        invalidate();
    }

    public void clear() {
        mValues.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There are 59 gaps between 60 points; a width of 590 px gives a 10 px step.
        float step = getWidth() / (float) (POINTS - 1);
        // The newest value always sits at the right edge. With 3 values and a width of 590, first
        // = 590 - 20 = 570, so the points fall at 570, 580 and 590.
        float first = getWidth() - step * (mValues.size() - 1);
        float x = first;
        // Half a stroke is kept free at the top and bottom, so a line at 0 or 100 is not clipped.
        float usable = getHeight() - mPaint.getStrokeWidth();
        mPath.reset();
        for (int value : mValues) {
            // With a height of 103 and a stroke of 3, usable is 100, so a value of 50 gives y =
            // 103 - 1.5 - 50 = 51.5; values above 100 are drawn at the top.
            float y = getHeight() - mPaint.getStrokeWidth() / 2 - usable * Math.min(value, 100) / 100f;
            // Only the first value starts the path; each later one joins to the one before.
            if (x == first) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            x += step;
        }
        canvas.drawPath(mPath, mPaint);
    }
}
