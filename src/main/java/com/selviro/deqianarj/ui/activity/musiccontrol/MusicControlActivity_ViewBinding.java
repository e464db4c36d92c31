/*
 * Connects MusicControlActivity's annotated views and its onViewClick handler to the inflated
 * layout. The constructor looks up each required id; display-only views are just assigned to
 * fields, while buttons are also assigned and given a debouncing listener that forwards to
 * onViewClick. The clickable views are kept in private fields so that unbind, which may run only
 * once, can clear both the activity's fields and those listeners.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.view.visualizers.WaveformView;

/**
 * Holds one saved View per clickable id, seven in all, used only to detach listeners in unbind.
 */
public class MusicControlActivity_ViewBinding implements Unbinder {
  private MusicControlActivity target;

  private View imgMusicListView;

  private View tvMusicBtnView;

  private View imgMusicPlayView;

  private View imgMusicBackView;

  private View imgMusicForwardView;

  private View imgMusicCycleView;

  private View imgTitleReturnView;

  public MusicControlActivity_ViewBinding(MusicControlActivity target) {
    // Searches from the window's decor view, so the activity layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MusicControlActivity_ViewBinding(final MusicControlActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup with cast: it throws with the quoted field description if the id is missing
    // or the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_music_list, "field 'img_music_list' and method 'onViewClick'");
    target.img_music_list = Utils.castView(view, R.id.img_music_list, "field 'img_music_list'", ImageView.class);
    imgMusicListView = view;
    // Every listener calls the same onViewClick, so the activity must tell the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_btn, "field 'tv_music_btn' and method 'onViewClick'");
    target.tv_music_btn = Utils.castView(view, R.id.tv_music_btn, "field 'tv_music_btn'", TextView.class);
    tvMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four views get fields but no listeners; they are only updated from activity code.
    target.ll_music_top = Utils.findRequiredViewAsType(source, R.id.ll_music_top, "field 'll_music_top'", LinearLayout.class);
    target.ll_music_state = Utils.findRequiredViewAsType(source, R.id.ll_music_state, "field 'll_music_state'", LinearLayout.class);
    target.mWfv = Utils.findRequiredViewAsType(source, R.id.wfv, "field 'mWfv'", WaveformView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_music_statetime, "field 'mTvTime'", TextView.class);
    // The id img_music_play is bound to the field mIvPauseOrPlayer, so a search by field name will
    // not find the id.
    view = Utils.findRequiredView(source, R.id.img_music_play, "field 'mIvPauseOrPlayer' and method 'onViewClick'");
    target.mIvPauseOrPlayer = Utils.castView(view, R.id.img_music_play, "field 'mIvPauseOrPlayer'", ImageView.class);
    imgMusicPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_music_back, "field 'img_music_back' and method 'onViewClick'");
    target.img_music_back = Utils.castView(view, R.id.img_music_back, "field 'img_music_back'", ImageView.class);
    imgMusicBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_music_forward, "field 'img_music_forward' and method 'onViewClick'");
    target.img_music_forward = Utils.castView(view, R.id.img_music_forward, "field 'img_music_forward'", ImageView.class);
    imgMusicForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_music_cycle, "field 'img_music_cycle' and method 'onViewClick'");
    target.img_music_cycle = Utils.castView(view, R.id.img_music_cycle, "field 'img_music_cycle'", ImageView.class);
    imgMusicCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_music_endtime = Utils.findRequiredViewAsType(source, R.id.tv_music_endtime, "field 'tv_music_endtime'", TextView.class);
    // The SeekBar gets no listener here; any seek handling is attached on the activity side.
    target.seekbar_music = Utils.findRequiredViewAsType(source, R.id.seekbar_music, "field 'seekbar_music'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    imgTitleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last binding is display-only, so no saved view or listener cleanup exists for it.
    target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicControlActivity target = this.target;
    // Guards against a double unbind: the first call clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen bound fields so the activity stops referencing views after unbinding.
    target.tv_title = null;
    target.img_music_list = null;
    target.tv_music_btn = null;
    target.ll_music_top = null;
    target.ll_music_state = null;
    target.mWfv = null;
    target.mTvTime = null;
    target.mIvPauseOrPlayer = null;
    target.img_music_back = null;
    target.img_music_forward = null;
    target.img_music_cycle = null;
    target.tv_music_endtime = null;
    target.seekbar_music = null;
    target.img_title_return = null;
    target.img_title_ble_state = null;

    // Detaches each of the seven listeners, each of which captured the activity through the final
    // target parameter.
    imgMusicListView.setOnClickListener(null);
    imgMusicListView = null;
    tvMusicBtnView.setOnClickListener(null);
    tvMusicBtnView = null;
    imgMusicPlayView.setOnClickListener(null);
    imgMusicPlayView = null;
    imgMusicBackView.setOnClickListener(null);
    imgMusicBackView = null;
    imgMusicForwardView.setOnClickListener(null);
    imgMusicForwardView = null;
    imgMusicCycleView.setOnClickListener(null);
    imgMusicCycleView = null;
    imgTitleReturnView.setOnClickListener(null);
    imgTitleReturnView = null;
  }
}
