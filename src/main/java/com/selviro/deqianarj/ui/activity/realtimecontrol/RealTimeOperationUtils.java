package com.selviro.deqianarj.ui.activity.realtimecontrol;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.view.NewLineView;
import com.selviro.deqianarj.view.TouchImageView;

/**
 * View switching of the real-time screen: the seven vibration-mode tabs and the three operation
 * tabs (1 real time, 2 cycle, 3 traditional) in the skin's accent colour.
 */
public class RealTimeOperationUtils {

    /**
     * Accent colour of skin 0 red, 1 green, 2 blue.
     */
    private static int skinColor(Context context, int skin) {
        // Any skin other than 1 or 2 falls back to red.
        switch (skin) {
            case 1:
                return context.getColor(R.color.tcolorG1);
            case 2:
                return context.getColor(R.color.tcolorB1);
            default:
                return context.getColor(R.color.tcolorR1);
        }
    }

    /**
     * Gives tab number selected (1 to 7) the skin colour and the others the plain text colour.
     */
    public static void setModel(TextView one, TextView two, TextView three, TextView four, TextView five,
                                TextView six, TextView seven, int selected, int skin) {
        // The array order must match tab numbers 1 to 7. A selected value outside 1 to 7 leaves
        // every tab in the plain colour.
        TextView[] tabs = {one, two, three, four, five, six, seven};
        Context context = one.getContext();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i + 1 == selected ? skinColor(context, skin) : context.getColor(R.color.black_255));
        }
    }

    /**
     * Marks operation tab mode (1 real time, 2 cycle, 3 traditional) with its indicator and the
     * skin colour. Modes 1 and 2 show the touch pads and their lines, mode 3 the vertical sliders
     * instead. The caller hides the second channel when only one device is connected. llTab, the
     * row holding the three operation tabs, stays shown in every mode.
     */
    public static void setOpreationModel(View vRealTime, View vCycle, View vTraditional, TextView tvRealTime,
                                         TextView tvCycle, TextView tvTraditional, NewLineView line1, NewLineView line2,
                                         TouchImageView touch1, TouchImageView touch2, VerticalRangeSeekBar sb1,
                                         VerticalRangeSeekBar sb2, LinearLayout llTab, int mode, int skin) {
        View[] indicators = {vRealTime, vCycle, vTraditional};
        TextView[] titles = {tvRealTime, tvCycle, tvTraditional};
        Context context = vRealTime.getContext();
        int color = skinColor(context, skin);
        // For a mode outside 1 to 3 all indicators are hidden and, because it is not 3, the touch
        // pads are shown.
        for (int i = 0; i < indicators.length; i++) {
            boolean chosen = i + 1 == mode;
            // Every indicator gets the colour, hidden ones too, so it is already right when that
            // tab is chosen.
            indicators[i].setBackgroundColor(color);
            indicators[i].setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
            titles[i].setTextColor(chosen ? color : context.getColor(R.color.black_two_color));
        }
        // Both channels are made visible here, so the caller must hide the second one after this
        // call, not before.
        int touch = mode == 3 ? View.GONE : View.VISIBLE;
        int slider = mode == 3 ? View.VISIBLE : View.GONE;
        line1.setVisibility(touch);
        line2.setVisibility(touch);
        touch1.setVisibility(touch);
        touch2.setVisibility(touch);
        sb1.setVisibility(slider);
        sb2.setVisibility(slider);
    }
}
