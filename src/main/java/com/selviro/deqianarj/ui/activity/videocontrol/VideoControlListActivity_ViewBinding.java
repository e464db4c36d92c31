/*
 * Binds the playlist screen's title, top bar, count text, background layout and list into
 * VideoControlListActivity. Clicks on the add and return buttons go to its onViewClick. Each
 * required view is looked up by id in the root. The two clickable views are kept in this binding
 * so unbind can remove their listeners. unbind works once, and a second call throws.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class VideoControlListActivity_ViewBinding implements Unbinder {
  private VideoControlListActivity target;

  private View view7f0700da;

  private View view7f0700dc;

  public VideoControlListActivity_ViewBinding(VideoControlListActivity target) {
    // The root is the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VideoControlListActivity_ViewBinding(final VideoControlListActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_videolist_top = Utils.findRequiredViewAsType(source, R.id.ll_videolist_top, "field 'll_videolist_top'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_title_add, "field 'img_title_add' and method 'onViewClick'");
    target.img_title_add = Utils.castView(view, R.id.img_title_add, "field 'img_title_add'", ImageView.class);
    view7f0700da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_video_mnum, "field 'mTvCount'", TextView.class);
    target.rl_video_state = Utils.findRequiredViewAsType(source, R.id.rl_video_state, "field 'rl_video_state'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rlist_video_playlist, "field 'mRv'", RecyclerView.class);
    // The return button has no field on the activity, only a click handler, so this binding is the
    // only place that holds it.
    view = Utils.findRequiredView(source, R.id.img_title_return, "method 'onViewClick'");
    view7f0700dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoControlListActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of resetting fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_videolist_top = null;
    target.img_title_add = null;
    target.mTvCount = null;
    target.rl_video_state = null;
    target.mRv = null;

    // Listeners are removed so that a click after unbind cannot reach the activity.
    view7f0700da.setOnClickListener(null);
    view7f0700da = null;
    view7f0700dc.setOnClickListener(null);
    view7f0700dc = null;
  }
}
