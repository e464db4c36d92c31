/*
 * Connects WelcomeActivity's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view, assigns the field, and attaches a debouncing listener that
 * forwards clicks to onViewClick. unbind reverses this once, clearing fields and listeners so the
 * views no longer hold the activity.
 */
package com.selviro.deqianarj.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.deqianarj.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View adTvView;

  private View agreementImgView;

  private View imgWelcomeView;

  private View welcomeAgreementView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the layout lacks the id, so layout
    // and annotations must match.
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ad_tv, "field 'ad_tv' and method 'onViewClick'");
    target.ad_tv = Utils.castView(view, R.id.ad_tv, "field 'ad_tv'", TextView.class);
    adTvView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClick, which
    // then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_agreement_img, "field 'welcome_agreement_img' and method 'onViewClick'");
    target.welcome_agreement_img = Utils.castView(view, R.id.welcome_agreement_img, "field 'welcome_agreement_img'", ImageView.class);
    agreementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // img_welcome gets only a listener and no field, matching its use in the @OnClick list without
    // a @BindView.
    view = Utils.findRequiredView(source, R.id.img_welcome, "method 'onViewClick'");
    imgWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_agreement, "method 'onViewClick'");
    welcomeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_agreement = null;
    target.ad_tv = null;
    target.welcome_agreement_img = null;

    // Removing the listeners drops the anonymous classes that capture the activity, not just the
    // saved view references.
    adTvView.setOnClickListener(null);
    adTvView = null;
    agreementImgView.setOnClickListener(null);
    agreementImgView = null;
    imgWelcomeView.setOnClickListener(null);
    imgWelcomeView = null;
    welcomeAgreementView.setOnClickListener(null);
    welcomeAgreementView = null;
  }
}
