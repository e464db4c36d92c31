/*
 * Connects TgrTrainingActivity's bound fields to views by id under a root view and sends clicks on
 * six views, the return icon, the four btn_kgr buttons and the star icon, to the single
 * onViewClick handler, each through its own DebouncingOnClickListener. Each clickable view is also
 * kept in its own View field so unbind can remove its listener after clearing every bound field.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.selviro.deqianarj.ui.activity.tgrtraining;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class TgrTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it to mark the bindings as cleared.
   */
  private TgrTrainingActivity target;

  /**
   * These six fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view7f0700dc;

  private View view7f07005b;

  private View view7f07005c;

  private View view7f070059;

  private View view7f07005a;

  private View view7f0700c1;

  public TgrTrainingActivity_ViewBinding(TgrTrainingActivity target) {
    // Takes the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TgrTrainingActivity_ViewBinding(final TgrTrainingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found as a plain View, cast into its typed field, stored for unbind
    // and given a listener, in that order for each of the six.
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    view7f0700dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same handler, which must tell the sources apart by view id.
        target.onViewClick(clicked);
      }
    });
    // findRequiredViewAsType throws if a view is absent or of another type, naming the field in
    // the message, so the layout and these fields must stay in step.
    target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlc_kgr_training = Utils.findRequiredViewAsType(source, R.id.rlc_kgr_training, "field 'rlc_kgr_training'", RecyclerView.class);
    // The four btn_kgr buttons follow the same pattern; a view with one of these ids that is not a
    // Button fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_kgr_primary, "field 'btn_kgr_primary' and method 'onViewClick'");
    target.btn_kgr_primary = Utils.castView(view, R.id.btn_kgr_primary, "field 'btn_kgr_primary'", Button.class);
    view7f07005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kgr_senior, "field 'btn_kgr_senior' and method 'onViewClick'");
    target.btn_kgr_senior = Utils.castView(view, R.id.btn_kgr_senior, "field 'btn_kgr_senior'", Button.class);
    view7f07005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kgr_master, "field 'btn_kgr_master' and method 'onViewClick'");
    target.btn_kgr_master = Utils.castView(view, R.id.btn_kgr_master, "field 'btn_kgr_master'", Button.class);
    view7f070059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kgr_peak, "field 'btn_kgr_peak' and method 'onViewClick'");
    target.btn_kgr_peak = Utils.castView(view, R.id.btn_kgr_peak, "field 'btn_kgr_peak'", Button.class);
    view7f07005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rl_kgr_rotating = Utils.findRequiredViewAsType(source, R.id.rl_kgr_rotating, "field 'rl_kgr_rotating'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_kgr_star, "field 'img_kgr_star' and method 'onViewClick'");
    target.img_kgr_star = Utils.castView(view, R.id.img_kgr_star, "field 'img_kgr_star'", ImageView.class);
    view7f0700c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The remaining three views are bound as fields only, with no listeners.
    target.tv_kgr_timing = Utils.findRequiredViewAsType(source, R.id.tv_kgr_timing, "field 'tv_kgr_timing'", TextView.class);
    target.ll_kgr_top = Utils.findRequiredViewAsType(source, R.id.ll_kgr_top, "field 'll_kgr_top'", LinearLayout.class);
    target.ll_tge_state = Utils.findRequiredViewAsType(source, R.id.ll_tge_state, "field 'll_tge_state'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TgrTrainingActivity target = this.target;
    // Fails on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen bound fields so the activity holds no view references after unbind.
    target.img_title_return = null;
    target.img_title_ble_state = null;
    target.tv_title = null;
    target.rlc_kgr_training = null;
    target.btn_kgr_primary = null;
    target.btn_kgr_senior = null;
    target.btn_kgr_master = null;
    target.btn_kgr_peak = null;
    target.rl_kgr_rotating = null;
    target.img_kgr_star = null;
    target.tv_kgr_timing = null;
    target.ll_kgr_top = null;
    target.ll_tge_state = null;

    // Removes each stored listener, which captures the activity, then drops the stored view.
    view7f0700dc.setOnClickListener(null);
    view7f0700dc = null;
    view7f07005b.setOnClickListener(null);
    view7f07005b = null;
    view7f07005c.setOnClickListener(null);
    view7f07005c = null;
    view7f070059.setOnClickListener(null);
    view7f070059 = null;
    view7f07005a.setOnClickListener(null);
    view7f07005a = null;
    view7f0700c1.setOnClickListener(null);
    view7f0700c1 = null;
  }
}
