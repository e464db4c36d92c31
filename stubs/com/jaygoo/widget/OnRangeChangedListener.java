package com.jaygoo.widget;

/**
 * Stand-in for Jay-Goo RangeSeekBar's OnRangeChangedListener: value changes (by touch, or by
 * setValue with isFromUser false) and the start and end of a touch drag.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
