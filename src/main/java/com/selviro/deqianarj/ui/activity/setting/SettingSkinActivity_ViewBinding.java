/*
 * Fills SettingSkinActivity's view fields by looking each id up in a source view. It attaches
 * click listeners to the red, green, blue and return views, and each listener forwards to the
 * activity's onViewClick. The four clickable views are also kept in fields here so that unbind can
 * detach their listeners. unbind then clears every field it set on the activity and refuses a
 * second call.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class SettingSkinActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SettingSkinActivity target;

    /**
     * Clickable views kept only for unbinding, in this order: red, green, blue, then the return
     * image.
     */
    private View view2131165399;
    private View view2131165397;
    private View view2131165396;
    private View view2131165404;

    public SettingSkinActivity_ViewBinding(SettingSkinActivity target) {
        // Without an explicit source, the window's decor view is searched, so the activity's
        // content has to be in place before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingSkinActivity_ViewBinding(final SettingSkinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_skinlist_three = Utils.findRequiredViewAsType(source, R.id.img_skinlist_three, "field 'img_skinlist_three'", ImageView.class);
        target.img_skinlist_tow = Utils.findRequiredViewAsType(source, R.id.img_skinlist_tow, "field 'img_skinlist_tow'", ImageView.class);
        target.img_skinlist_one = Utils.findRequiredViewAsType(source, R.id.img_skinlist_one, "field 'img_skinlist_one'", ImageView.class);
        target.ll_setting_skin_top = Utils.findRequiredViewAsType(source, R.id.ll_setting_skin_top, "field 'll_setting_skin_top'", LinearLayout.class);
        // Red is both a field and a click target, so it is found once with findRequiredView and
        // then type-checked by castView.
        view = Utils.findRequiredView(source, R.id.img_skinlist_red, "field 'img_skinlist_red' and method 'onViewClick'");
        target.img_skinlist_red = Utils.castView(view, R.id.img_skinlist_red, "field 'img_skinlist_red'", ImageView.class);
        view2131165399 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the
        // main thread, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skinlist_green, "field 'img_skinlist_green' and method 'onViewClick'");
        target.img_skinlist_green = Utils.castView(view, R.id.img_skinlist_green, "field 'img_skinlist_green'", ImageView.class);
        view2131165397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skinlist_blue, "field 'img_skinlist_blue' and method 'onViewClick'");
        target.img_skinlist_blue = Utils.castView(view, R.id.img_skinlist_blue, "field 'img_skinlist_blue'", ImageView.class);
        view2131165396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The return image has no field, only the method binding, so it is stored here solely for
        // unbind.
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
        SettingSkinActivity target = this.target;
        // A second call fails fast instead of working on state that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means it holds no views after unbind.
        target.tv_title = null;
        target.img_skinlist_three = null;
        target.img_skinlist_tow = null;
        target.img_skinlist_one = null;
        target.ll_setting_skin_top = null;
        target.img_skinlist_red = null;
        target.img_skinlist_green = null;
        target.img_skinlist_blue = null;

        // Each listener captures target, so the listeners are removed before the views are
        // dropped.
        view2131165399.setOnClickListener(null);
        view2131165399 = null;
        view2131165397.setOnClickListener(null);
        view2131165397 = null;
        view2131165396.setOnClickListener(null);
        view2131165396 = null;
        view2131165404.setOnClickListener(null);
        view2131165404 = null;
    }
}
