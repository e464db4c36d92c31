/*
 * Binds the video control screen's views into fields of VideoControlActivity and sends clicks on
 * seven of them to its onViewClick. The constructor looks each view up by id in the given root and
 * fails when a required view is missing or has the wrong type. Each clickable view is also kept in
 * a field of this binding, so unbind can detach its listener later. unbind clears the activity
 * fields and listeners, and it works once per binding; a second call throws.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.utils.JZVideoClass;

public class VideoControlActivity_ViewBinding implements Unbinder {
  private VideoControlActivity target;

  /**
   * Clickable views are held here as well as on the activity, because unbind nulls the activity
   * fields before it removes the listeners.
   */
  private View view7f0700e1;

  private View view7f0700dc;

  private View view7f0700df;

  private View view7f0700e3;

  private View view7f07021e;

  private View view7f0700e0;

  private View view7f0700de;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set before
   * this binding is made.
   */
  public VideoControlActivity_ViewBinding(VideoControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoControlActivity_ViewBinding(final VideoControlActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The description string names the field and the method in the exception that is thrown when
    // no view has this id.
    view = Utils.findRequiredView(source, R.id.img_video_list, "field 'img_video_list' and method 'onViewClick'");
    target.img_video_list = Utils.castView(view, R.id.img_video_list, "field 'img_video_list'", ImageView.class);
    view7f0700e1 = view;
    // DebouncingOnClickListener ignores a second tap on any debounced view until a re-enable task
    // posted on the main thread runs, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    view7f0700dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This view is bound for display only and gets no click listener.
    target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_cycle, "field 'img_video_cycle' and method 'onViewClick'");
    target.img_video_cycle = Utils.castView(view, R.id.img_video_cycle, "field 'img_video_cycle'", ImageView.class);
    view7f0700df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ll_video_top = Utils.findRequiredViewAsType(source, R.id.ll_video_top, "field 'll_video_top'", LinearLayout.class);
    target.ll_video_state = Utils.findRequiredViewAsType(source, R.id.ll_video_state, "field 'll_video_state'", LinearLayout.class);
    // The field name differs from the id, so the activity refers to the play button as
    // mIvPauseOrPlayer.
    view = Utils.findRequiredView(source, R.id.img_video_play, "field 'mIvPauseOrPlayer' and method 'onViewClick'");
    target.mIvPauseOrPlayer = Utils.castView(view, R.id.img_video_play, "field 'mIvPauseOrPlayer'", ImageView.class);
    view7f0700e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed' and method 'onViewClick'");
    target.tv_video_speed = Utils.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'", TextView.class);
    view7f07021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_forward, "field 'img_video_forward' and method 'onViewClick'");
    target.img_video_forward = Utils.castView(view, R.id.img_video_forward, "field 'img_video_forward'", ImageView.class);
    view7f0700e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_back, "field 'img_video_back' and method 'onViewClick'");
    target.img_video_back = Utils.castView(view, R.id.img_video_back, "field 'img_video_back'", ImageView.class);
    view7f0700de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The view is cast to JZVideoClass, so the layout element with this id must be that class or
    // one of its subclasses.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", JZVideoClass.class);
  }

  @Override
  public void unbind() {
    VideoControlActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_video_list = null;
    target.img_title_return = null;
    target.img_title_ble_state = null;
    target.img_video_cycle = null;
    target.ll_video_top = null;
    target.ll_video_state = null;
    target.mIvPauseOrPlayer = null;
    target.tv_video_speed = null;
    target.img_video_forward = null;
    target.img_video_back = null;
    target.myJzvdStd = null;

    // Each listener is removed before its field is dropped, so these views can no longer call into
    // the unbound activity.
    view7f0700e1.setOnClickListener(null);
    view7f0700e1 = null;
    view7f0700dc.setOnClickListener(null);
    view7f0700dc = null;
    view7f0700df.setOnClickListener(null);
    view7f0700df = null;
    view7f0700e3.setOnClickListener(null);
    view7f0700e3 = null;
    view7f07021e.setOnClickListener(null);
    view7f07021e = null;
    view7f0700e0.setOnClickListener(null);
    view7f0700e0 = null;
    view7f0700de.setOnClickListener(null);
    view7f0700de = null;
  }
}
