/*
 * Connects ShakeIngActivity's bound fields to the views with matching ids under a root view, and
 * routes clicks on the return icon to onViewClick through a DebouncingOnClickListener. unbind
 * reverses this by clearing every bound field and the stored click view's listener, and it may be
 * called only once.
 */
package com.selviro.deqianarj.ui.activity.shake;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.view.NewLineView;

public class ShakeIngActivity_ViewBinding implements Unbinder {
  private ShakeIngActivity target;

  private View view7f0700dc;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ShakeIngActivity_ViewBinding(ShakeIngActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShakeIngActivity_ViewBinding(final ShakeIngActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shaking_prompt = Utils.findRequiredViewAsType(source, R.id.tv_shaking_prompt, "field 'tv_shaking_prompt'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field, kept in
    // view7f0700dc and given the click listener.
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    view7f0700dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.img_shaking_prompt = Utils.findRequiredViewAsType(source, R.id.img_shaking_prompt, "field 'img_shaking_prompt'", ImageView.class);
    target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
    target.mNewLineView = Utils.findRequiredViewAsType(source, R.id.shaking_line_view, "field 'mNewLineView'", NewLineView.class);
    target.ll_shaking_top = Utils.findRequiredViewAsType(source, R.id.ll_shaking_top, "field 'll_shaking_top'", LinearLayout.class);
    target.ll_shaking_state = Utils.findRequiredViewAsType(source, R.id.ll_shaking_state, "field 'll_shaking_state'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShakeIngActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_shaking_prompt = null;
    target.img_title_return = null;
    target.img_shaking_prompt = null;
    target.img_title_ble_state = null;
    target.mNewLineView = null;
    target.ll_shaking_top = null;
    target.ll_shaking_state = null;

    // Detaches the listener so the view no longer holds the inner class that references the
    // activity.
    view7f0700dc.setOnClickListener(null);
    view7f0700dc = null;
  }
}
