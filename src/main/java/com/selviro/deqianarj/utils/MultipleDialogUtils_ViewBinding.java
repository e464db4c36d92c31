/*
 * Assigns the seven @BindView fields of a MultipleDialogUtils from the views under a given root,
 * and sets them back to null on unbind. The target is held from construction until unbind, and
 * unbind may be called only once.
 */
package com.selviro.deqianarj.utils;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class MultipleDialogUtils_ViewBinding implements Unbinder {
  private MultipleDialogUtils target;

  /**
   * Each lookup requires the view to exist under source with the given id and type. If it does
   * not, Butter Knife's Utils throws, and the message names the field.
   */
  public MultipleDialogUtils_ViewBinding(MultipleDialogUtils target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.remote_title, "field 'tv_title'", TextView.class);
    target.rl_multiple_t1 = Utils.findRequiredViewAsType(source, R.id.rl_multiple_t1, "field 'rl_multiple_t1'", RelativeLayout.class);
    target.rl_multiple_t2 = Utils.findRequiredViewAsType(source, R.id.rl_multiple_t2, "field 'rl_multiple_t2'", RelativeLayout.class);
    target.rl_multiple_t2_5 = Utils.findRequiredViewAsType(source, R.id.rl_multiple_t2_5, "field 'rl_multiple_t2_5'", RelativeLayout.class);
    target.rl_multiple_t5 = Utils.findRequiredViewAsType(source, R.id.rl_multiple_t5, "field 'rl_multiple_t5'", RelativeLayout.class);
    target.rl_multiple_t4 = Utils.findRequiredViewAsType(source, R.id.rl_multiple_t4, "field 'rl_multiple_t4'", RelativeLayout.class);
    target.btn_remote_dialog_no = Utils.findRequiredViewAsType(source, R.id.btn_remote_dialog_no, "field 'btn_remote_dialog_no'", Button.class);
  }

  @Override
  public void unbind() {
    MultipleDialogUtils target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_multiple_t1 = null;
    target.rl_multiple_t2 = null;
    target.rl_multiple_t2_5 = null;
    target.rl_multiple_t5 = null;
    target.rl_multiple_t4 = null;
    target.btn_remote_dialog_no = null;
  }
}
