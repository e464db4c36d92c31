/*
 * Finds the voice control screen's views in a source view and stores them in the activity's
 * fields. Clicks on the return image and the mic image both go to onViewClick, which tells them
 * apart by view id. unbind reverses this by nulling the fields and removing both listeners, and it
 * throws if called a second time.
 */
package com.selviro.deqianarj.ui.activity.voicecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.view.VoiceLineView;

public class VoiceControlActivity_ViewBinding implements Unbinder {
    private VoiceControlActivity target;

    private View imgTitleReturnView;
    private View imgVoiceMcView;

    public VoiceControlActivity_ViewBinding(VoiceControlActivity target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must be set first; a missing view makes findRequiredView throw with the description
        // string in its message.
        this(target, target.getWindow().getDecorView());
    }

    public VoiceControlActivity_ViewBinding(final VoiceControlActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View returnView = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
        target.img_title_return = Utils.castView(returnView, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
        imgTitleReturnView = returnView;
        // The debouncing listener ignores a click that comes before the main thread has run again,
        // so a quick double tap on return calls finish only once.
        imgTitleReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These plain lookups only assign fields; only the return and mic views get click
        // listeners.
        target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
        target.ll_voice_top = Utils.findRequiredViewAsType(source, R.id.ll_voice_top, "field 'll_voice_top'", LinearLayout.class);
        target.ll_voice_state = Utils.findRequiredViewAsType(source, R.id.ll_voice_state, "field 'll_voice_state'", LinearLayout.class);
        target.mVoiceLineView = Utils.findRequiredViewAsType(source, R.id.voice_line_view, "field 'mVoiceLineView'", VoiceLineView.class);
        target.seekbar_voice = Utils.findRequiredViewAsType(source, R.id.seekbar_voice, "field 'seekbar_voice'", SeekBar.class);
        View mcView = Utils.findRequiredView(source, R.id.img_voice_mc, "field 'img_voice_mc' and method 'onViewClick'");
        target.img_voice_mc = Utils.castView(mcView, R.id.img_voice_mc, "field 'img_voice_mc'", ImageView.class);
        // The raw views are kept so unbind can detach their listeners after the target's fields
        // are nulled.
        imgVoiceMcView = mcView;
        // Same handler as the return view; onViewClick's switch on the id chooses between
        // finishing the screen and toggling the mic.
        imgVoiceMcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above instead of clearing
        // twice.
        this.target = null;

        target.tv_title = null;
        target.img_title_return = null;
        target.img_title_ble_state = null;
        target.ll_voice_top = null;
        target.ll_voice_state = null;
        target.mVoiceLineView = null;
        target.seekbar_voice = null;
        target.img_voice_mc = null;

        imgTitleReturnView.setOnClickListener(null);
        imgTitleReturnView = null;
        imgVoiceMcView.setOnClickListener(null);
        imgVoiceMcView = null;
    }
}
