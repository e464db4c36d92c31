/*
 * Binds the three text views of one scanned-device row into a BleScannerAdapter.ViewHolder, and
 * clears them again on unbind. No click handlers are set, so only field references are managed
 * here.
 */
package com.selviro.deqianarj.ui.activity.bleequipment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class BleScannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BleScannerAdapter.ViewHolder target;

  @UiThread
  public BleScannerAdapter$ViewHolder_ViewBinding(BleScannerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_right_state = Utils.findRequiredViewAsType(source, R.id.tv_right_state, "field 'tv_right_state'", TextView.class);
    target.tv_device_address = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleScannerAdapter.ViewHolder target = this.target;
    // Stops a second unbind from running the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_right_state = null;
    target.tv_device_address = null;
  }
}
