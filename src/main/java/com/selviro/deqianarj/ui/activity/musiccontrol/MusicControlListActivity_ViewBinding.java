/*
 * Connects MusicControlListActivity's annotated views and its two click handlers to the inflated
 * layout. The constructor assigns the display fields and attaches debouncing listeners: the add
 * and return buttons go to onViewClick, and the play-all row goes to onViewClicked(View). unbind,
 * valid only once, clears the fields and removes the three listeners.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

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

/**
 * The three saved views exist only so unbind can detach their listeners.
 */
public class MusicControlListActivity_ViewBinding implements Unbinder {
  private MusicControlListActivity target;

  private View imgTitleAddView;

  private View imgTitleReturnView;

  private View rlMusicPlatAllView;

  public MusicControlListActivity_ViewBinding(MusicControlListActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MusicControlListActivity_ViewBinding(final MusicControlListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_musiclist_top = Utils.findRequiredViewAsType(source, R.id.ll_musiclist_top, "field 'll_musiclist_top'", LinearLayout.class);
    // img_title_add is both a field and a click source, so it is cast and stored before its
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.img_title_add, "field 'img_title_add' and method 'onViewClick'");
    target.img_title_add = Utils.castView(view, R.id.img_title_add, "field 'img_title_add'", ImageView.class);
    imgTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_music_num, "field 'mTvCount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rlist_music_playlist, "field 'mRv'", RecyclerView.class);
    target.rl_music_state = Utils.findRequiredViewAsType(source, R.id.rl_music_state, "field 'rl_music_state'", RelativeLayout.class);
    // The return button has no field, only a listener into onViewClick.
    view = Utils.findRequiredView(source, R.id.img_title_return, "method 'onViewClick'");
    imgTitleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Play-all goes to the View overload of onViewClicked, not to the item-delete overload that
    // takes a position.
    view = Utils.findRequiredView(source, R.id.rl_music_plat_all, "method 'onViewClicked'");
    rlMusicPlatAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicControlListActivity target = this.target;
    // Throws on a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_musiclist_top = null;
    target.img_title_add = null;
    target.mTvCount = null;
    target.mRv = null;
    target.rl_music_state = null;

    // Removing listeners drops the closures over the activity so it can be collected after
    // destruction.
    imgTitleAddView.setOnClickListener(null);
    imgTitleAddView = null;
    imgTitleReturnView.setOnClickListener(null);
    imgTitleReturnView = null;
    rlMusicPlatAllView.setOnClickListener(null);
    rlMusicPlatAllView = null;
  }
}
