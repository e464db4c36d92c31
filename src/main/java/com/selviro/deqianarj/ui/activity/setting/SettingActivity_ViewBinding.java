/*
 * Connects SettingActivity's views by id. The constructor fills the title, header and list fields,
 * each a required view of the stated type. It gives the return arrow a debounced click that calls
 * onViewClick. unbind() reverses this once: it clears the fields and the arrow's listener and
 * drops the target.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

/**
 * Binds the title, the header, the settings list and the back click of SettingActivity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View imgTitleReturnView;

    /**
     * With no source view given, the lookups search the activity's whole window through its decor
     * view.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_setting_top = Utils.findRequiredViewAsType(source, R.id.ll_setting_top, "field 'll_setting_top'", LinearLayout.class);
        target.rlv_setting_list = Utils.findRequiredViewAsType(source, R.id.rlv_setting_list, "field 'rlv_setting_list'", RecyclerView.class);
        // The arrow view is kept so that unbind() can remove its listener later.
        view = Utils.findRequiredView(source, R.id.img_title_return, "method 'onViewClick'");
        imgTitleReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A null target means unbind() has already run, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_setting_top = null;
        target.rlv_setting_list = null;

        imgTitleReturnView.setOnClickListener(null);
        imgTitleReturnView = null;
    }
}
