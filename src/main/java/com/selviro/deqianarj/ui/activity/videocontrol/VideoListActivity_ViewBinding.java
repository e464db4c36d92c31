/*
 * Finds the video list screen's views in a source view, stores them in the activity's fields, and
 * sends clicks on the return image to the activity's onViewClick through ButterKnife's helpers.
 * The constructor fills the fields, and unbind clears them and the click listener again. unbind
 * works only once; a second call throws.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    private View imgTitleReturnView;

    public VideoListActivity_ViewBinding(VideoListActivity target) {
        // With no source given, lookups run against the window's decor view, so the activity's
        // content view must already be set or findRequiredView throws.
        this(target, target.getWindow().getDecorView());
    }

    public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
        this.target = target;

        target.ll_videolist_top = Utils.findRequiredViewAsType(source, R.id.ll_videolist_top, "field 'll_videolist_top'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rl_video_list, "field 'mRv'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
        target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
        // The raw view is kept so unbind can still detach the listener after the target's field
        // has been nulled.
        imgTitleReturnView = view;
        imgTitleReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail at the check above instead of clearing
        // twice.
        this.target = null;

        target.ll_videolist_top = null;
        target.tv_title = null;
        target.mRv = null;
        target.img_title_return = null;

        imgTitleReturnView.setOnClickListener(null);
        imgTitleReturnView = null;
    }
}
