/*
 * Connects HomeActivity to its home-screen layout. The constructor resolves each required id under
 * a root view and casts it into the matching activity field. Taps on thirteen of those views all
 * go to the single onViewClick method, which receives the tapped view. unbind nulls every field
 * and detaches the listeners. Every lookup is required, so one missing id fails the whole binding,
 * and unbind may run only once.
 */
package com.selviro.deqianarj.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private HomeActivity target;

  /**
   * Each of the thirteen View fields from here on holds one clickable view, so unbind can clear
   * its listener even after the matching activity field is nulled.
   */
  private View tvBluetoothConnectView;

  private View rlHomeHeatingView;

  private View rlHomeTrainingView;

  private View rlHomeRemoteView;

  private View rlHomeRealtimeView;

  private View rlHomeTraditionalView;

  private View rlHomeShakingView;

  private View rlHomeVoiceView;

  private View rlHomeVideoView;

  private View rlHomeMusicView;

  private View ivHomeSettingView;

  private View btnHomeBleNoView;

  private View btnHomeBleYesView;

  /**
   * Convenience constructor that binds an activity against its own window.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final because each anonymous listener
   * captures it.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, in fixed order: look it up, cast it into the
    // activity field, save it for unbind, then attach its listener.
    View view;
    // The description names both the field and onViewClick, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_connect, "field 'tv_bluetooth_connect' and method 'onViewClick'");
    target.tv_bluetooth_connect = Utils.castView(view, R.id.tv_bluetooth_connect, "field 'tv_bluetooth_connect'", TextView.class);
    tvBluetoothConnectView = view;
    // Debouncing drops rapid repeated taps, so a double tap on the connect text reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick gets the tapped view itself, which is how one method can serve all thirteen
        // targets.
        target.onViewClick(p0);
      }
    });
    // These three heating views get no listener of their own; within this binding only
    // rl_home_heating is clickable.
    target.img_home_heating = Utils.findRequiredViewAsType(source, R.id.img_home_heating, "field 'img_home_heating'", ImageView.class);
    target.tv_home_heating = Utils.findRequiredViewAsType(source, R.id.tv_home_heating, "field 'tv_home_heating'", TextView.class);
    target.img_home_heating_switch = Utils.findRequiredViewAsType(source, R.id.img_home_heating_switch, "field 'img_home_heating_switch'", ImageView.class);
    // Each tile's RelativeLayout is the tap target, while the img_ and tv_ fields bound further
    // down get no listener.
    view = Utils.findRequiredView(source, R.id.rl_home_heating, "field 'rl_home_heating' and method 'onViewClick'");
    target.rl_home_heating = Utils.castView(view, R.id.rl_home_heating, "field 'rl_home_heating'", RelativeLayout.class);
    rlHomeHeatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The training, remote, realtime, traditional, shaking, voice, video and music tiles repeat
    // the same steps. Adding a tile means adding a field, a lookup block and the matching clears
    // in unbind.
    view = Utils.findRequiredView(source, R.id.rl_home_training, "field 'rl_home_training' and method 'onViewClick'");
    target.rl_home_training = Utils.castView(view, R.id.rl_home_training, "field 'rl_home_training'", RelativeLayout.class);
    rlHomeTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_remote, "field 'rl_home_remote' and method 'onViewClick'");
    target.rl_home_remote = Utils.castView(view, R.id.rl_home_remote, "field 'rl_home_remote'", RelativeLayout.class);
    rlHomeRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_realtime, "field 'rl_home_realtime' and method 'onViewClick'");
    target.rl_home_realtime = Utils.castView(view, R.id.rl_home_realtime, "field 'rl_home_realtime'", RelativeLayout.class);
    rlHomeRealtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_traditional, "field 'rl_home_traditional' and method 'onViewClick'");
    target.rl_home_traditional = Utils.castView(view, R.id.rl_home_traditional, "field 'rl_home_traditional'", RelativeLayout.class);
    rlHomeTraditionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_shaking, "field 'rl_home_shaking' and method 'onViewClick'");
    target.rl_home_shaking = Utils.castView(view, R.id.rl_home_shaking, "field 'rl_home_shaking'", RelativeLayout.class);
    rlHomeShakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_voice, "field 'rl_home_voice' and method 'onViewClick'");
    target.rl_home_voice = Utils.castView(view, R.id.rl_home_voice, "field 'rl_home_voice'", RelativeLayout.class);
    rlHomeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_video, "field 'rl_home_video' and method 'onViewClick'");
    target.rl_home_video = Utils.castView(view, R.id.rl_home_video, "field 'rl_home_video'", RelativeLayout.class);
    rlHomeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_music, "field 'rl_home_music' and method 'onViewClick'");
    target.rl_home_music = Utils.castView(view, R.id.rl_home_music, "field 'rl_home_music'", RelativeLayout.class);
    rlHomeMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The settings icon is an ImageView, yet it routes to the same onViewClick as the tiles.
    view = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'iv_home_setting' and method 'onViewClick'");
    target.iv_home_setting = Utils.castView(view, R.id.iv_home_setting, "field 'iv_home_setting'", ImageView.class);
    ivHomeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both Bluetooth prompt buttons share onViewClick, so the activity must tell btn_home_ble_no
    // from btn_home_ble_yes by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_home_ble_no, "field 'btn_home_ble_no' and method 'onViewClick'");
    target.btn_home_ble_no = Utils.castView(view, R.id.btn_home_ble_no, "field 'btn_home_ble_no'", Button.class);
    btnHomeBleNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_ble_yes, "field 'btn_home_ble_yes' and method 'onViewClick'");
    target.btn_home_ble_yes = Utils.castView(view, R.id.btn_home_ble_yes, "field 'btn_home_ble_yes'", Button.class);
    btnHomeBleYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining lookups only cast and assign. findRequiredViewAsType fails on a missing id or
    // on a view of another type, just as the clickable lookups do.
    target.iv_home_electricity = Utils.findRequiredViewAsType(source, R.id.iv_home_electricity, "field 'iv_home_electricity'", ImageView.class);
    target.img_home_bg = Utils.findRequiredViewAsType(source, R.id.img_home_bg, "field 'img_home_bg'", ImageView.class);
    target.img_home_remote = Utils.findRequiredViewAsType(source, R.id.img_home_remote, "field 'img_home_remote'", ImageView.class);
    target.img_home_training = Utils.findRequiredViewAsType(source, R.id.img_home_training, "field 'img_home_training'", ImageView.class);
    target.img_home_traditional = Utils.findRequiredViewAsType(source, R.id.img_home_traditional, "field 'img_home_traditional'", ImageView.class);
    target.img_home_realtime = Utils.findRequiredViewAsType(source, R.id.img_home_realtime, "field 'img_home_realtime'", ImageView.class);
    target.img_home_shaking = Utils.findRequiredViewAsType(source, R.id.img_home_shaking, "field 'img_home_shaking'", ImageView.class);
    target.img_home_music = Utils.findRequiredViewAsType(source, R.id.img_home_music, "field 'img_home_music'", ImageView.class);
    target.img_home_voice = Utils.findRequiredViewAsType(source, R.id.img_home_voice, "field 'img_home_voice'", ImageView.class);
    target.img_home_video = Utils.findRequiredViewAsType(source, R.id.img_home_video, "field 'img_home_video'", ImageView.class);
    // The tile labels are bound as plain TextViews, so the activity can reach them directly
    // without any click wiring.
    target.tv_home_training = Utils.findRequiredViewAsType(source, R.id.tv_home_training, "field 'tv_home_training'", TextView.class);
    target.tv_home_realtime = Utils.findRequiredViewAsType(source, R.id.tv_home_realtime, "field 'tv_home_realtime'", TextView.class);
    target.tv_home_remote = Utils.findRequiredViewAsType(source, R.id.tv_home_remote, "field 'tv_home_remote'", TextView.class);
    target.tv_home_video = Utils.findRequiredViewAsType(source, R.id.tv_home_video, "field 'tv_home_video'", TextView.class);
    target.tv_home_voice = Utils.findRequiredViewAsType(source, R.id.tv_home_voice, "field 'tv_home_voice'", TextView.class);
    target.tv_home_music = Utils.findRequiredViewAsType(source, R.id.tv_home_music, "field 'tv_home_music'", TextView.class);
    target.tv_home_traditional = Utils.findRequiredViewAsType(source, R.id.tv_home_traditional, "field 'tv_home_traditional'", TextView.class);
    target.tv_home_shaking = Utils.findRequiredViewAsType(source, R.id.tv_home_shaking, "field 'tv_home_shaking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the clears below still reach the
    // activity.
    HomeActivity target = this.target;
    // Calling unbind twice throws here, before any of the listener views below, which are already
    // null by then, could be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 34 fields assigned in the constructor are cleared, so the activity reads null from any
    // of them after unbind.
    target.tv_bluetooth_connect = null;
    target.img_home_heating = null;
    target.tv_home_heating = null;
    target.img_home_heating_switch = null;
    target.rl_home_heating = null;
    target.rl_home_training = null;
    target.rl_home_remote = null;
    target.rl_home_realtime = null;
    target.rl_home_traditional = null;
    target.rl_home_shaking = null;
    target.rl_home_voice = null;
    target.rl_home_video = null;
    target.rl_home_music = null;
    target.iv_home_setting = null;
    target.btn_home_ble_no = null;
    target.btn_home_ble_yes = null;
    target.iv_home_electricity = null;
    target.img_home_bg = null;
    target.img_home_remote = null;
    target.img_home_training = null;
    target.img_home_traditional = null;
    target.img_home_realtime = null;
    target.img_home_shaking = null;
    target.img_home_music = null;
    target.img_home_voice = null;
    target.img_home_video = null;
    target.tv_home_training = null;
    target.tv_home_realtime = null;
    target.tv_home_remote = null;
    target.tv_home_video = null;
    target.tv_home_voice = null;
    target.tv_home_music = null;
    target.tv_home_traditional = null;
    target.tv_home_shaking = null;

    // Clearing each listener removes the anonymous class's hold on the activity, and the saved
    // view reference is then dropped too.
    tvBluetoothConnectView.setOnClickListener(null);
    tvBluetoothConnectView = null;
    rlHomeHeatingView.setOnClickListener(null);
    rlHomeHeatingView = null;
    rlHomeTrainingView.setOnClickListener(null);
    rlHomeTrainingView = null;
    rlHomeRemoteView.setOnClickListener(null);
    rlHomeRemoteView = null;
    rlHomeRealtimeView.setOnClickListener(null);
    rlHomeRealtimeView = null;
    rlHomeTraditionalView.setOnClickListener(null);
    rlHomeTraditionalView = null;
    rlHomeShakingView.setOnClickListener(null);
    rlHomeShakingView = null;
    rlHomeVoiceView.setOnClickListener(null);
    rlHomeVoiceView = null;
    rlHomeVideoView.setOnClickListener(null);
    rlHomeVideoView = null;
    rlHomeMusicView.setOnClickListener(null);
    rlHomeMusicView = null;
    ivHomeSettingView.setOnClickListener(null);
    ivHomeSettingView = null;
    btnHomeBleNoView.setOnClickListener(null);
    btnHomeBleNoView = null;
    // After this line the binding holds no references and cannot be bound again.
    btnHomeBleYesView.setOnClickListener(null);
    btnHomeBleYesView = null;
  }
}
