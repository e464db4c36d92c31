/*
 * Builds and shows a bottom-anchored pop-up with five selectable options. Each option has a check
 * icon and a label. The caller runs builder, which inflates the layout, caches the icon and label
 * views, sizes the window and applies the starting choice through init. After that the caller
 * calls show. When an option is tapped, only that option's icon stays visible, tinted for the
 * chosen skin. highlightOption then enlarges and colours that option's label, and the static
 * listener gets a type number from 1 to 5. The static screen helpers supply the window size, which
 * is the full screen width and part of the height below the status bar.
 */
package com.selviro.deqianarj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;

/**
 * 图标弹窗封装类
 */
public class MultipleDialogUtils {
    @BindView(R.id.remote_title)
    TextView tv_title;
    @BindView(R.id.rl_multiple_t1)
    RelativeLayout rl_multiple_t1;
    @BindView(R.id.rl_multiple_t2)
    RelativeLayout rl_multiple_t2;
    @BindView(R.id.rl_multiple_t2_5)
    RelativeLayout rl_multiple_t2_5;
    @BindView(R.id.rl_multiple_t5)
    RelativeLayout rl_multiple_t5;
    @BindView(R.id.rl_multiple_t4)
    RelativeLayout rl_multiple_t4;
    @BindView(R.id.btn_remote_dialog_no)
    Button btn_remote_dialog_no;
    /**
     * These hold one check icon and one label per option. builder assigns them before it calls
     * init, and init and highlightOption use them without null checks. Calling either one before
     * builder throws a NullPointerException.
     */
    private ImageView img_multiple_4;
    private TextView tv_multiple_4;
    private ImageView img_multiple_5;
    private TextView tv_multiple_5;
    private ImageView img_multiple_2;
    private ImageView img_multiple_1;
    private TextView tv_multiple_1;
    private TextView tv_multiple_2;
    private ImageView img_multiple_2_5;
    private TextView tv_multiple_2_5;
    private Dialog dialog;
    private String title;
    /**
     * This is the starting option, from 1 to 5, as passed to builder. Option value 3 is the row
     * whose views carry the "2_5" suffix.
     */
    private int selectType;
    private static int MultipleStat;

    private void determineTime() {


    }

    /**
     * Creates a new Dialog on each call and wires it up. It returns this so that show() can be
     * chained. skin takes the values 0, 1 or 2 and picks the icon and the highlight colour. Any
     * other value keeps the layout's default icon and leaves the chosen label black.
     */
    public MultipleDialogUtils builder(BaseActivity mContext, int selectType, int skin) {
        this.selectType = selectType;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_multiple, null);
        dialog = new Dialog(mContext, R.style.MultipleDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Because this call comes after the setCanceledOnTouchOutside(false) above, it wins, and a
        // touch outside the window closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        // These lookups must run before init, which reads these fields straight away.
        img_multiple_1 = (ImageView) view.findViewById(R.id.img_multiple_1);
        img_multiple_2 = (ImageView) view.findViewById(R.id.img_multiple_2);
        img_multiple_2_5 = (ImageView) view.findViewById(R.id.img_multiple_2_5);
        img_multiple_5 = (ImageView) view.findViewById(R.id.img_multiple_5);
        img_multiple_4 = (ImageView) view.findViewById(R.id.img_multiple_4);
        tv_multiple_4 = (TextView) view.findViewById(R.id.tv_multiple_4);
        tv_multiple_2_5 = (TextView) view.findViewById(R.id.tv_multiple_2_5);
        tv_multiple_5 = (TextView) view.findViewById(R.id.tv_multiple_5);
        tv_multiple_1 = (TextView) view.findViewById(R.id.tv_multiple_1);
        tv_multiple_2 = (TextView) view.findViewById(R.id.tv_multiple_2);
        init(view, selectType, mContext, skin);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Example: with heightPixels 2340 and an 80 px status bar, getScreenHeight gives 2260.
        // 2260 * 2.4 / 5.4 = 1004.4, which truncates to 1004 px, or about 44% of the usable
        // height.
        lp.width = getScreenWidth(mContext);
        lp.height = (int) (getScreenHeight(mContext) * 2.4 / 5.4);
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        //使用style设置窗口进出动画
        win.setWindowAnimations(R.style.share_animation);
        // Each row handler follows the same steps. It hides the other four icons, shows and tints
        // its own icon, highlights its label and reports its type. Tapping this row reports type
        // 5.
        RelativeLayout rl_multiple_5 = (RelativeLayout) view.findViewById(R.id.rl_multiple_5);
        rl_multiple_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                // These locals shadow the fields of the same name. They are looked up from the
                // same root view by the same ids, so they refer to the same widgets.
                ImageView img_multiple_2 = (ImageView) view.findViewById(R.id.img_multiple_2);
                img_multiple_2.setVisibility(View.GONE);
                ImageView img_multiple_2_5 = (ImageView) view.findViewById(R.id.img_multiple_2_5);
                img_multiple_2_5.setVisibility(View.GONE);
                ImageView img_multiple_5 = (ImageView) view.findViewById(R.id.img_multiple_5);
                img_multiple_5.setVisibility(View.VISIBLE);
                ImageView img_multiple_4 = (ImageView) view.findViewById(R.id.img_multiple_4);
                img_multiple_4.setVisibility(View.GONE);
                ImageView img_multiple_1 = (ImageView) view.findViewById(R.id.img_multiple_1);
                img_multiple_1.setVisibility(View.GONE);
                // This runs before the icon switch. The label colour and size change even when
                // skin is outside 0 to 2.
                highlightOption(tv_multiple_5, mContext, skin);

                // When skin is not 0, 1 or 2, no case matches and the icon keeps whatever image it
                // already had.
                switch (skin) {
                    case 0:
                        img_multiple_5.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_5.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_5.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }

                // listener is static and is read at the moment of the click. A listener set after
                // builder, even on another instance, is the one that gets called.
                if (listener != null)
                    listener.click(view1, 5);
            }
        });
        // Tapping this row reports type 2.
        RelativeLayout rl_multiple_2 = (RelativeLayout) view.findViewById(R.id.rl_multiple_2);
        rl_multiple_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ImageView img_multiple_2 = (ImageView) view.findViewById(R.id.img_multiple_2);
                img_multiple_2.setVisibility(View.VISIBLE);
                ImageView img_multiple_2_5 = (ImageView) view.findViewById(R.id.img_multiple_2_5);
                img_multiple_2_5.setVisibility(View.GONE);
                ImageView img_multiple_5 = (ImageView) view.findViewById(R.id.img_multiple_5);
                img_multiple_5.setVisibility(View.GONE);
                ImageView img_multiple_4 = (ImageView) view.findViewById(R.id.img_multiple_4);
                img_multiple_4.setVisibility(View.GONE);
                ImageView img_multiple_1 = (ImageView) view.findViewById(R.id.img_multiple_1);
                img_multiple_1.setVisibility(View.GONE);
                highlightOption(tv_multiple_2, mContext, skin);
                switch (skin) {
                    case 0:
                        img_multiple_2.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_2.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_2.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }

                if (listener != null)
                    listener.click(view1, 2);
            }
        });
        // Tapping this row reports type 3, which matches case 3 in init, so a caller can pass the
        // reported type back as selectType.
        RelativeLayout rl_multiple_2_5 = (RelativeLayout) view.findViewById(R.id.rl_multiple_2_5);
        rl_multiple_2_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ImageView img_multiple_2 = (ImageView) view.findViewById(R.id.img_multiple_2);
                img_multiple_2.setVisibility(View.GONE);
                ImageView img_multiple_2_5 = (ImageView) view.findViewById(R.id.img_multiple_2_5);
                img_multiple_2_5.setVisibility(View.VISIBLE);
                ImageView img_multiple_5 = (ImageView) view.findViewById(R.id.img_multiple_5);
                img_multiple_5.setVisibility(View.GONE);
                ImageView img_multiple_4 = (ImageView) view.findViewById(R.id.img_multiple_4);
                img_multiple_4.setVisibility(View.GONE);
                ImageView img_multiple_1 = (ImageView) view.findViewById(R.id.img_multiple_1);
                img_multiple_1.setVisibility(View.GONE);
                highlightOption(tv_multiple_2_5, mContext, skin);
                switch (skin) {
                    case 0:
                        img_multiple_2_5.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_2_5.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_2_5.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }

                if (listener != null)
                    listener.click(view1, 3);
            }
        });
        // Tapping this row reports type 1.
        RelativeLayout rl_multiple_1 = (RelativeLayout) view.findViewById(R.id.rl_multiple_1);
        rl_multiple_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ImageView img_multiple_2 = (ImageView) view.findViewById(R.id.img_multiple_2);
                img_multiple_2.setVisibility(View.GONE);
                ImageView img_multiple_2_5 = (ImageView) view.findViewById(R.id.img_multiple_2_5);
                img_multiple_2_5.setVisibility(View.GONE);
                ImageView img_multiple_5 = (ImageView) view.findViewById(R.id.img_multiple_5);
                img_multiple_5.setVisibility(View.GONE);
                ImageView img_multiple_4 = (ImageView) view.findViewById(R.id.img_multiple_4);
                img_multiple_4.setVisibility(View.GONE);
                ImageView img_multiple_1 = (ImageView) view.findViewById(R.id.img_multiple_1);
                img_multiple_1.setVisibility(View.VISIBLE);
                highlightOption(tv_multiple_1, mContext, skin);
                switch (skin) {
                    case 0:
                        img_multiple_1.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_1.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_1.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }

                if (listener != null)
                    listener.click(view1, 1);
            }
        });
        // Tapping this row reports type 4.
        RelativeLayout rl_multiple_4 = (RelativeLayout) view.findViewById(R.id.rl_multiple_4);
        rl_multiple_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {


                ImageView img_multiple_2 = (ImageView) view.findViewById(R.id.img_multiple_2);
                img_multiple_2.setVisibility(View.GONE);
                ImageView img_multiple_2_5 = (ImageView) view.findViewById(R.id.img_multiple_2_5);
                img_multiple_2_5.setVisibility(View.GONE);
                ImageView img_multiple_5 = (ImageView) view.findViewById(R.id.img_multiple_5);
                img_multiple_5.setVisibility(View.GONE);
                ImageView img_multiple_4 = (ImageView) view.findViewById(R.id.img_multiple_4);
                img_multiple_4.setVisibility(View.VISIBLE);
                ImageView img_multiple_1 = (ImageView) view.findViewById(R.id.img_multiple_1);
                img_multiple_1.setVisibility(View.GONE);
                highlightOption(tv_multiple_4, mContext, skin);
                switch (skin) {
                    case 0:
                        img_multiple_4.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_4.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_4.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }

                if (listener != null)
                    listener.click(view1, 4);
            }
        });
        // Returns this, but the dialog only appears once show() is called.
        return this;
    }


    /**
     * Applies the starting selection: the chosen option gets the skin icon and is the only visible
     * check, and highlightOption highlights its label. A selectType outside 1 to 5 leaves the
     * layout's default visibility and colours untouched. The view parameter is not used.
     */
    public void init(View view, int selectType, BaseActivity mContext, int skin) {
        switch (selectType) {
            case 1:
                switch (skin) {
                    case 0:
                        img_multiple_1.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_1.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_1.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }
                img_multiple_1.setVisibility(View.VISIBLE);
                img_multiple_2.setVisibility(View.GONE);
                img_multiple_2_5.setVisibility(View.GONE);
                img_multiple_5.setVisibility(View.GONE);
                img_multiple_4.setVisibility(View.GONE);
                // These size resets are repeated inside highlightOption, which runs at the end of
                // this case.
                tv_multiple_4.setTextSize(18);
                tv_multiple_1.setTextSize(18);
                tv_multiple_2.setTextSize(18);
                tv_multiple_2_5.setTextSize(18);
                tv_multiple_5.setTextSize(18);
                highlightOption(tv_multiple_1, mContext, skin);
                break;
            case 2:
                switch (skin) {
                    case 0:
                        img_multiple_2.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_2.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_2.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }
                img_multiple_1.setVisibility(View.GONE);
                img_multiple_2.setVisibility(View.VISIBLE);
                img_multiple_2_5.setVisibility(View.GONE);
                img_multiple_5.setVisibility(View.GONE);
                img_multiple_4.setVisibility(View.GONE);
                tv_multiple_4.setTextSize(18);
                tv_multiple_1.setTextSize(18);
                tv_multiple_2.setTextSize(18);
                tv_multiple_2_5.setTextSize(18);
                tv_multiple_5.setTextSize(18);
                highlightOption(tv_multiple_2, mContext, skin);
                break;
            // Case 3 drives the views with the "2_5" suffix, in step with the click handler that
            // reports 3.
            case 3:

                switch (skin) {
                    case 0:
                        img_multiple_2_5.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_2_5.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_2_5.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }
                img_multiple_1.setVisibility(View.GONE);
                img_multiple_2.setVisibility(View.GONE);
                img_multiple_2_5.setVisibility(View.VISIBLE);
                img_multiple_5.setVisibility(View.GONE);
                img_multiple_4.setVisibility(View.GONE);
                tv_multiple_4.setTextSize(18);
                tv_multiple_1.setTextSize(18);
                tv_multiple_2.setTextSize(18);
                tv_multiple_2_5.setTextSize(18);
                tv_multiple_5.setTextSize(18);
                highlightOption(tv_multiple_2_5, mContext, skin);
                break;
            case 4:
                switch (skin) {
                    case 0:
                        img_multiple_4.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_4.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_4.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }
                img_multiple_1.setVisibility(View.GONE);
                img_multiple_2.setVisibility(View.GONE);
                img_multiple_2_5.setVisibility(View.GONE);
                img_multiple_5.setVisibility(View.GONE);
                img_multiple_4.setVisibility(View.VISIBLE);
                tv_multiple_4.setTextSize(18);
                tv_multiple_1.setTextSize(18);
                tv_multiple_2.setTextSize(18);
                tv_multiple_2_5.setTextSize(18);
                tv_multiple_5.setTextSize(18);
                highlightOption(tv_multiple_4, mContext, skin);
                break;
            case 5:

                switch (skin) {
                    case 0:
                        img_multiple_5.setImageResource(R.mipmap.ic_times_s);
                        break;
                    case 1:
                        img_multiple_5.setImageResource(R.mipmap.ic_times_s_g);
                        break;
                    case 2:
                        img_multiple_5.setImageResource(R.mipmap.ic_times_s_b);
                        break;
                }
                img_multiple_1.setVisibility(View.GONE);
                img_multiple_2.setVisibility(View.GONE);
                img_multiple_2_5.setVisibility(View.GONE);
                img_multiple_5.setVisibility(View.VISIBLE);
                img_multiple_4.setVisibility(View.GONE);
                tv_multiple_4.setTextSize(18);
                tv_multiple_1.setTextSize(18);
                tv_multiple_2.setTextSize(18);
                tv_multiple_2_5.setTextSize(18);
                tv_multiple_5.setTextSize(18);
                highlightOption(tv_multiple_5, mContext, skin);
                break;
        }
    }

    /**
     * First resets all five labels to black_two_color at size 18, then gives only textView the
     * skin colour and size 22. Example: with skin 1, the label passed in becomes tcolorG1 at size
     * 22 and the other four stay black at 18. textView should be one of the five labels. Any other
     * view would still be enlarged, while all five option labels are reset.
     */
    public void highlightOption(TextView textView, BaseActivity mContext, int skin) {
        tv_multiple_4.setTextColor(mContext.getApplication().getColor(R.color.black_two_color));
        tv_multiple_1.setTextColor(mContext.getApplication().getColor(R.color.black_two_color));
        tv_multiple_2.setTextColor(mContext.getApplication().getColor(R.color.black_two_color));
        tv_multiple_2_5.setTextColor(mContext.getApplication().getColor(R.color.black_two_color));
        tv_multiple_5.setTextColor(mContext.getApplication().getColor(R.color.black_two_color));
        tv_multiple_4.setTextSize(18);
        tv_multiple_1.setTextSize(18);
        tv_multiple_2.setTextSize(18);
        tv_multiple_2_5.setTextSize(18);
        tv_multiple_5.setTextSize(18);
        switch (skin) {
            case 0:
                textView.setTextColor(mContext.getApplication().getColor(R.color.tcolorR1));
                break;
            case 1:
                textView.setTextColor(mContext.getApplication().getColor(R.color.tcolorG1));
                break;
            case 2:
                textView.setTextColor(mContext.getApplication().getColor(R.color.tcolorB1));
                break;
        }
        textView.setTextSize(22);
    }


    /**
     * Does nothing before builder has run, because dialog is still null. Calling it while the
     * dialog is already showing is also harmless.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }


    /**
     * All the setup happens in builder, so a new instance cannot be shown until builder is called.
     */
    public MultipleDialogUtils() {
    }

    /**
     * 得到屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // context must be an Activity, or the cast throws a ClassCastException. The width comes
        // from the metrics of the window manager's default display.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * type is the number of the tapped option: 1, 2, 3 (the "2_5" row), 4 or 5.
     */
    public interface OnSelectListener {
        void click(View view, int type);
    }

    /**
     * The field is static, so every instance shares one listener. Setting it on any instance
     * replaces it for all open dialogs.
     */
    public static OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        // this.listener refers to the static field, so this call replaces the listener for all
        // instances.
        this.listener = listener;
    }

    /**
     * 得到屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Like getScreenWidth, this needs an Activity context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The status bar height is subtracted from the full height. If that lookup fails it
        // returns 0, and the full display height is used.
        return dm.heightPixels - getStatusBarHeight(context);
    }

    /**
     * 得到状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 if any step of the reflective lookup throws.
        int statusHeight = 0;
        Class<?> dimenClass;
        try {
            // Uses reflection to read the status_bar_height resource id from the platform's
            // internal dimen class, then turns that id into pixels. Any exception, such as the
            // class or the field not being present, is printed, and the method returns 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            int statusBarId = Integer.parseInt(dimenClass.getField("status_bar_height")
                    .get(dimenInstance).toString());
            statusHeight = context.getResources().getDimensionPixelSize(statusBarId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


}
