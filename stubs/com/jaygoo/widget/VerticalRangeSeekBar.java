package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for Jay-Goo RangeSeekBar's VerticalRangeSeekBar: the bottom-to-top slider of
 * {@link RangeSeekBar}, under the class name the layouts inflate.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
