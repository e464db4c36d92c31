/*
 * Fills SettingVersionActivity's five view fields from a source view and routes clicks on the
 * upgrade button and the return image to onViewClick. The two clickable views are kept here so
 * that unbind can remove their listeners after clearing the activity's fields. unbind works only
 * once.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class SettingVersionActivity_ViewBinding implements Unbinder {
    private SettingVersionActivity target;

    /**
     * The upgrade button and the return image, kept only so unbind can detach their listeners.
     */
    private View view2131165280;
    private View view2131165404;

    public SettingVersionActivity_ViewBinding(SettingVersionActivity target) {
        // With no source given, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingVersionActivity_ViewBinding(final SettingVersionActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The upgrade button is both a field and a click target: it is looked up once, then
        // castView checks that it is a Button and throws otherwise.
        view = Utils.findRequiredView(source, R.id.btn_version_up, "field 'btn_version_up' and method 'onViewClick'");
        target.btn_version_up = Utils.castView(view, R.id.btn_version_up, "field 'btn_version_up'", Button.class);
        view2131165280 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.ll_versionn_top = Utils.findRequiredViewAsType(source, R.id.ll_versionn_top, "field 'll_versionn_top'", LinearLayout.class);
        target.tv_versionn_current = Utils.findRequiredViewAsType(source, R.id.tv_versionn_current, "field 'tv_versionn_current'", TextView.class);
        target.tv_versionn_new = Utils.findRequiredViewAsType(source, R.id.tv_versionn_new, "field 'tv_versionn_new'", TextView.class);
        // The return image binds only the method, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.img_title_return, "method 'onViewClick'");
        view2131165404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingVersionActivity target = this.target;
        // target is nulled just below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.btn_version_up = null;
        target.ll_versionn_top = null;
        target.tv_versionn_current = null;
        target.tv_versionn_new = null;

        // Listeners capture target, so they are removed before the stored views are dropped.
        view2131165280.setOnClickListener(null);
        view2131165280 = null;
        view2131165404.setOnClickListener(null);
        view2131165404 = null;
    }
}
