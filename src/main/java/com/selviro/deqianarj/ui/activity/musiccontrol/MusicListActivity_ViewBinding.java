/*
 * Connects MusicListActivity's annotated fields to views in its layout and routes taps on the
 * return icon to onViewClick; unbind undoes both.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  private View view1699;

  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rl_music_list, "field 'mRv'", RecyclerView.class);
    target.ll_musiclist_top = Utils.findRequiredViewAsType(source, R.id.ll_musiclist_top, "field 'll_musiclist_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    view1699 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicListActivity target = this.target;
    // A second unbind throws. Clearing the fields and the kept click view releases the activity's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRv = null;
    target.ll_musiclist_top = null;
    target.img_title_return = null;

    view1699.setOnClickListener(null);
    view1699 = null;
  }
}
