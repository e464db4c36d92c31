/*
 * Lets the user pick one of three skins, stores the choice as an int under key "SKIN" through
 * SpUtils, and relaunches the app's entry activity. init reads the stored value, defaulting to 0,
 * and shows the matching marker image. onViewClick writes a new value, updates the markers the
 * same way, and then posts the relaunch. SettingSkinActivity_ViewBinding assigns the view fields
 * and routes the four clicks to onViewClick.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;

public class SettingSkinActivity extends BaseActivity {
    /**
     * Skin value read in init, one of 0, 1 or 2 as onViewClick writes them; any other value leaves
     * the markers as the layout declares them. It is static, so every instance of this class
     * shares it.
     */
    private static int SKINMODEL;
    @BindView(R.id.ll_setting_skin_top)
    LinearLayout ll_setting_skin_top;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Marker images: img_skinlist_one pairs with red (0), img_skinlist_tow with green (1) and
     * img_skinlist_three with blue (2). After a click, or a stored value from 0 to 2, exactly one
     * of them is VISIBLE.
     */
    @BindView(R.id.img_skinlist_tow)
    ImageView img_skinlist_tow;
    @BindView(R.id.img_skinlist_three)
    ImageView img_skinlist_three;
    @BindView(R.id.img_skinlist_one)
    ImageView img_skinlist_one;
    /**
     * Tappable swatches; a click on one stores its index and relaunches the app.
     */
    @BindView(R.id.img_skinlist_red)
    ImageView img_skinlist_red;
    @BindView(R.id.img_skinlist_green)
    ImageView img_skinlist_green;
    @BindView(R.id.img_skinlist_blue)
    ImageView img_skinlist_blue;

    @OnClick({R.id.img_title_return, R.id.img_skinlist_red, R.id.img_skinlist_green, R.id.img_skinlist_blue})
    public void onViewClick(View v) {
        // Only the four ids in the @OnClick list are routed here, so there is no default branch.
        switch (v.getId()) {
            case R.id.img_title_return:
                this.finish();
                break;
            case R.id.img_skinlist_red:
                // Red maps to 0, which is also the default init falls back to when nothing is
                // stored.
                SpUtils.putInt(this, "SKIN", 0);
                img_skinlist_one.setVisibility(View.VISIBLE);
                img_skinlist_three.setVisibility(View.GONE);
                img_skinlist_tow.setVisibility(View.GONE);
                // The relaunch is posted rather than run inline, so it runs about 100 ms after
                // this click returns, on the thread that handled the click and after the
                // preference write above.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //入口页Activity
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                        // With FLAG_ACTIVITY_CLEAR_TOP, if the entry activity is already in the
                        // task, the activities above it, this one included, are finished and that
                        // instance comes to the front.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, 100);
                break;
            case R.id.img_skinlist_green:
                // Green maps to 1 and shows img_skinlist_tow; the relaunch below works the same
                // way as red's.
                SpUtils.putInt(this, "SKIN", 1);
                img_skinlist_one.setVisibility(View.GONE);
                img_skinlist_three.setVisibility(View.GONE);
                img_skinlist_tow.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //入口页Activity
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, 100);
                break;
            case R.id.img_skinlist_blue:
                // Blue maps to 2 and shows img_skinlist_three; the relaunch is the same again.
                SpUtils.putInt(this, "SKIN", 2);
                img_skinlist_one.setVisibility(View.GONE);
                img_skinlist_three.setVisibility(View.VISIBLE);
                img_skinlist_tow.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //入口页Activity
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, 100);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_skin;
    }

    @Override
    protected void init() {
        // Moves the header down by the height ScreenParameterHelper.getStatusBarHeight returns.
        // The cast holds only while ll_setting_skin_top sits inside a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_setting_skin_top.getLayoutParams();
        p.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_setting_skin_top.setLayoutParams(p);
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_setting_skin);
        // With nothing stored, 0 comes back, so the red marker is shown.
        SKINMODEL = SpUtils.getInt(this, "SKIN", 0);
        // Uses the same value-to-marker mapping as onViewClick, so the marker shown on opening
        // matches the stored skin.
        if (SKINMODEL == 0) {
            img_skinlist_one.setVisibility(View.VISIBLE);
            img_skinlist_three.setVisibility(View.GONE);
            img_skinlist_tow.setVisibility(View.GONE);
        } else if (SKINMODEL == 1) {
            img_skinlist_one.setVisibility(View.GONE);
            img_skinlist_three.setVisibility(View.GONE);
            img_skinlist_tow.setVisibility(View.VISIBLE);
        } else if (SKINMODEL == 2) {
            img_skinlist_one.setVisibility(View.GONE);
            img_skinlist_three.setVisibility(View.VISIBLE);
            img_skinlist_tow.setVisibility(View.GONE);
        }
    }
}
