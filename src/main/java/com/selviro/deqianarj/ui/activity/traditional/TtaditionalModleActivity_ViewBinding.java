/*
 * Connects the activity's view fields to views found by id under a root view, and routes clicks on
 * the return image to onViewClick. unbind reverses this once: it sets every field to null and
 * detaches the click listener. A second call throws.
 */
package com.selviro.deqianarj.ui.activity.traditional;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.view.NewLineView;

public class TtaditionalModleActivity_ViewBinding implements Unbinder {
  private TtaditionalModleActivity target;

  private View view7f0700dc;

  public TtaditionalModleActivity_ViewBinding(TtaditionalModleActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TtaditionalModleActivity_ViewBinding(final TtaditionalModleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_traditional_zd = Utils.findRequiredViewAsType(source, R.id.tv_traditional_zd, "field 'tv_traditional_zd'", TextView.class);
    target.mNewLineView = Utils.findRequiredViewAsType(source, R.id.traditional_line_view, "field 'mNewLineView'", NewLineView.class);
    target.tv_taditional_modle_list = Utils.findRequiredViewAsType(source, R.id.tv_taditional_modle_list, "field 'tv_taditional_modle_list'", RecyclerView.class);
    target.ll_traditional_top = Utils.findRequiredViewAsType(source, R.id.ll_traditional_top, "field 'll_traditional_top'", LinearLayout.class);
    target.ll_traditional_state = Utils.findRequiredViewAsType(source, R.id.ll_traditional_state, "field 'll_traditional_state'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
    target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
    // Kept so unbind can remove the click listener from this same view.
    view7f0700dc = view;
    // The debouncing listener ignores further clicks until the main thread works through its
    // queued tasks, so rapid repeat taps call onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.img_traditional_bg = Utils.findRequiredViewAsType(source, R.id.img_traditional_bg, "field 'img_traditional_bg'", ImageView.class);
    target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    TtaditionalModleActivity target = this.target;
    // Because target is cleared first, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_traditional_zd = null;
    target.mNewLineView = null;
    target.tv_taditional_modle_list = null;
    target.ll_traditional_top = null;
    target.ll_traditional_state = null;
    target.img_title_return = null;
    target.img_traditional_bg = null;
    target.img_title_ble_state = null;

    // Detaching the listener drops the anonymous listener that refers to the activity.
    view7f0700dc.setOnClickListener(null);
    view7f0700dc = null;
  }
}
