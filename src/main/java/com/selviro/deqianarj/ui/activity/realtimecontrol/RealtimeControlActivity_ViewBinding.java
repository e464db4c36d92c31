/*
 * Looks up each view of RealtimeControlActivity by id under a root view, stores it in the
 * activity's field, and gives the clickable ones a listener that calls onViewClick. The
 * constructor must run after the activity's layout is set, since every lookup is required. unbind
 * then nulls the activity's fields and detaches the listeners, and may run only once per binding.
 */
package com.selviro.deqianarj.ui.activity.realtimecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.view.NewLineView;
import com.selviro.deqianarj.view.TouchImageView;

/**
 * Binds the views of RealtimeControlActivity and routes its eleven click targets (back, the three
 * operation tabs and the seven mode tabs) to onViewClick.
 */
public class RealtimeControlActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell a live binding from a
     * cleared one.
     */
    private RealtimeControlActivity target;
    /**
     * Views with a click listener are kept here, untyped, only so unbind can remove their
     * listeners; views bound without a listener need no such field.
     */
    private View imgTitleReturnView;
    private View llRealTimeView;
    private View llCycleView;
    private View llTraditionalView;
    private View tvOneView;
    private View tvTwoView;
    private View tvThreeView;
    private View tvFourView;
    private View tvFiveView;
    private View tvSixView;
    private View tvSevenView;

    public RealtimeControlActivity_ViewBinding(RealtimeControlActivity target) {
        // The window's decor view is the root, so the ids are found anywhere in the activity's
        // content, which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RealtimeControlActivity_ViewBinding(final RealtimeControlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view is not of the given class, so a layout change fails here at bind
        // time rather than as a null later.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // A clickable view is found once untyped, cast for the field, and kept for unbind; the
        // description names both the field and the method, so an error points at both.
        view = Utils.findRequiredView(source, R.id.img_title_return, "field 'img_title_return' and method 'onViewClick'");
        target.img_title_return = Utils.castView(view, R.id.img_title_return, "field 'img_title_return'", ImageView.class);
        imgTitleReturnView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has moved past an earlier debounced click, so two taps in the same frame reach
        // onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click target calls the same onViewClick, so the activity has to tell them
                // apart by the clicked view, such as its id.
                target.onViewClick(p0);
            }
        });
        target.img_title_ble_state = Utils.findRequiredViewAsType(source, R.id.img_title_ble_state, "field 'img_title_ble_state'", ImageView.class);
        target.ll_realtime_state = Utils.findRequiredViewAsType(source, R.id.ll_realtime_state, "field 'll_realtime_state'", LinearLayout.class);
        target.mViewRealTime = Utils.findRequiredViewAsType(source, R.id.view_real_time, "field 'mViewRealTime'", View.class);
        target.mTvRealTime = Utils.findRequiredViewAsType(source, R.id.tv_real_time, "field 'mTvRealTime'", TextView.class);
        target.mViewCycle = Utils.findRequiredViewAsType(source, R.id.view_cycle, "field 'mViewCycle'", View.class);
        target.mTvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'mTvCycle'", TextView.class);
        target.mViewTraditional = Utils.findRequiredViewAsType(source, R.id.view_traditional, "field 'mViewTraditional'", View.class);
        target.mTvTraditional = Utils.findRequiredViewAsType(source, R.id.tv_traditional, "field 'mTvTraditional'", TextView.class);
        // The seven mode tabs follow; each is both a field and a click target, bound the same way
        // as the return button.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClick'");
        target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
        tvOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClick'");
        target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClick'");
        target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
        tvThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'mTvFour' and method 'onViewClick'");
        target.mTvFour = Utils.castView(view, R.id.tv_four, "field 'mTvFour'", TextView.class);
        tvFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five, "field 'mTvFive' and method 'onViewClick'");
        target.mTvFive = Utils.castView(view, R.id.tv_five, "field 'mTvFive'", TextView.class);
        tvFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_six, "field 'mTvSix' and method 'onViewClick'");
        target.mTvSix = Utils.castView(view, R.id.tv_six, "field 'mTvSix'", TextView.class);
        tvSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seven, "field 'mTvSeven' and method 'onViewClick'");
        target.mTvSeven = Utils.castView(view, R.id.tv_seven, "field 'mTvSeven'", TextView.class);
        tvSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here the lines, touch pads, tab row and sliders are fields only; they get no
        // listener and so no saved view.
        target.mNewLineView = Utils.findRequiredViewAsType(source, R.id.new_line_view, "field 'mNewLineView'", NewLineView.class);
        target.mNewLineViewTwo = Utils.findRequiredViewAsType(source, R.id.new_line_view_two, "field 'mNewLineViewTwo'", NewLineView.class);
        target.mIvTouchView = Utils.findRequiredViewAsType(source, R.id.iv_touch_image, "field 'mIvTouchView'", TouchImageView.class);
        target.mIvTouchViewTwo = Utils.findRequiredViewAsType(source, R.id.iv_touch_image_two, "field 'mIvTouchViewTwo'", TouchImageView.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.vr_sb, "field 'mSeekBar'", VerticalRangeSeekBar.class);
        target.mSeekBarTwo = Utils.findRequiredViewAsType(source, R.id.vr_sb_two, "field 'mSeekBarTwo'", VerticalRangeSeekBar.class);
        target.ll_realtime_top = Utils.findRequiredViewAsType(source, R.id.ll_realtime_top, "field 'll_realtime_top'", LinearLayout.class);
        // The three operation-tab rows are click targets with no field; the activity sees them
        // only as the view passed to onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_real_time, "method 'onViewClick'");
        llRealTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cycle, "method 'onViewClick'");
        llCycleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_traditional, "method 'onViewClick'");
        llTraditionalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealtimeControlActivity target = this.target;
        // A second unbind fails fast instead of acting on views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any view is touched, so the binding counts as cleared even if a later
        // step throws.
        this.target = null;

        // After this the activity no longer holds its views; code in the activity that reads these
        // fields after unbind gets null.
        target.tv_title = null;
        target.img_title_return = null;
        target.img_title_ble_state = null;
        target.ll_realtime_state = null;
        target.mViewRealTime = null;
        target.mTvRealTime = null;
        target.mViewCycle = null;
        target.mTvCycle = null;
        target.mViewTraditional = null;
        target.mTvTraditional = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;
        target.mTvFour = null;
        target.mTvFive = null;
        target.mTvSix = null;
        target.mTvSeven = null;
        target.mNewLineView = null;
        target.mNewLineViewTwo = null;
        target.mIvTouchView = null;
        target.mIvTouchViewTwo = null;
        target.mLlTab = null;
        target.mSeekBar = null;
        target.mSeekBarTwo = null;
        target.ll_realtime_top = null;

        // Clearing the listeners removes the views' references to the activity.
        imgTitleReturnView.setOnClickListener(null);
        imgTitleReturnView = null;
        // The operation-tab rows are detached here too, although the activity never had fields for
        // them.
        llRealTimeView.setOnClickListener(null);
        llRealTimeView = null;
        llCycleView.setOnClickListener(null);
        llCycleView = null;
        llTraditionalView.setOnClickListener(null);
        llTraditionalView = null;
        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
        tvThreeView.setOnClickListener(null);
        tvThreeView = null;
        tvFourView.setOnClickListener(null);
        tvFourView = null;
        tvFiveView.setOnClickListener(null);
        tvFiveView = null;
        tvSixView.setOnClickListener(null);
        tvSixView = null;
        tvSevenView.setOnClickListener(null);
        tvSevenView = null;
    }
}
