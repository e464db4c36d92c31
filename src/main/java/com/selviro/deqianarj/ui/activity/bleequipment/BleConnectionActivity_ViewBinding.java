/*
 * Connects a BleConnectionActivity to the views in its layout. The constructor looks up each
 * required id under a root view, casts it into the matching activity field, and routes taps on the
 * return image to the activity's onViewClick. unbind reverses all of this, and may run only once
 * for each binding.
 */
package com.selviro.deqianarj.ui.activity.bleequipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class BleConnectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already cleared.
   */
  private BleConnectionActivity target;

  /**
   * Keeps the return image so that unbind can still remove its click listener after the activity's
   * own field has been set to null.
   */
  private View imgTitleReturnView;

  @UiThread
  public BleConnectionActivity_ViewBinding(BleConnectionActivity target) {
    // Searches the whole window, so the activity's layout must already be set; otherwise the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleConnectionActivity_ViewBinding(final BleConnectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    imgTitleReturnView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap on the return image
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The list and status views get no listener; they are only cast and stored, and a missing id
    // or wrong type fails the binding.
    target.rlc_blue_device = Utils.findRequiredViewAsType(source, R.id.rlc_blue_device, "field 'rlc_blue_device'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_ble_ing = Utils.findRequiredViewAsType(source, R.id.tv_ble_ing, "field 'tv_ble_ing'", TextView.class);
    target.ll_bluelist_top = Utils.findRequiredViewAsType(source, R.id.ll_bluelist_top, "field 'll_bluelist_top'", LinearLayout.class);
    target.ll_bluelist_state = Utils.findRequiredViewAsType(source, R.id.ll_bluelist_state, "field 'll_bluelist_state'", LinearLayout.class);
    target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleConnectionActivity target = this.target;
    // Calling unbind a second time throws here, before the null listener view below could be
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_return = null;
    target.rlc_blue_device = null;
    target.tv_title = null;
    target.tv_ble_ing = null;
    target.ll_bluelist_top = null;
    target.ll_bluelist_state = null;
    target.img_title_ble_state = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    imgTitleReturnView.setOnClickListener(null);
    imgTitleReturnView = null;
  }
}
