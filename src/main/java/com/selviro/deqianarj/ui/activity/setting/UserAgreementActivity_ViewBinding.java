/*
 * Fills UserAgreementActivity's title, header and WebView fields from a source view and forwards
 * return-image clicks to onViewClick. unbind clears the three fields and detaches the listener. It
 * fails if the bindings were already cleared.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    /**
     * The return image, kept only so unbind can remove its listener.
     */
    private View view2131165404;

    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        // With no source given, the decor view is searched, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_agreement_top = Utils.findRequiredViewAsType(source, R.id.ll_agreement_top, "field 'll_agreement_top'", LinearLayout.class);
        // Throws if the id is missing or the view is not a WebView.
        target.user_a_webview = Utils.findRequiredViewAsType(source, R.id.user_a_webview, "field 'user_a_webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.img_title_return, "method 'onViewClick'");
        view2131165404 = view;
        // The debouncing listener ignores a second click before the first has been re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind sees null and throws.
        this.target = null;

        target.tv_title = null;
        target.ll_agreement_top = null;
        target.user_a_webview = null;

        // The listener captures target, so it is detached before the view is dropped.
        view2131165404.setOnClickListener(null);
        view2131165404 = null;
    }
}
