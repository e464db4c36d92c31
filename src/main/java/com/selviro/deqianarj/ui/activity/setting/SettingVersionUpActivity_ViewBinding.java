/*
 * Fills SettingVersionUpActivity's title and header fields from a source view and sends
 * return-image clicks to onViewClick. unbind clears both fields and the listener, and it throws if
 * called again.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class SettingVersionUpActivity_ViewBinding implements Unbinder {
    private SettingVersionUpActivity target;

    /**
     * The return image, kept only so unbind can detach its listener.
     */
    private View view2131165404;

    public SettingVersionUpActivity_ViewBinding(SettingVersionUpActivity target) {
        // With no source given, the decor view is searched, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SettingVersionUpActivity_ViewBinding(final SettingVersionUpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_versionn_up_tp = Utils.findRequiredViewAsType(source, R.id.ll_versionn_up_tp, "field 'll_versionn_up_tp'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_title_return, "method 'onViewClick'");
        view2131165404 = view;
        // Debounced, so a rapid double tap calls onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingVersionUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated unbind sees null above and throws.
        this.target = null;

        target.tv_title = null;
        target.ll_versionn_up_tp = null;

        // The listener captures target, so it is removed before the view is released.
        view2131165404.setOnClickListener(null);
        view2131165404 = null;
    }
}
