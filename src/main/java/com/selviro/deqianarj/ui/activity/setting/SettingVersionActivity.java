/*
 * Shows the version screen in its up-to-date state. init offsets the header below the status bar,
 * sets the current-version text to a fixed message, and hides the new-version line and the upgrade
 * button. onViewClick either closes the screen or opens SettingVersionUpActivity through
 * showActivity.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.utils.ScreenParameterHelper;

public class SettingVersionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_version_up)
    Button btn_version_up;
    @BindView(R.id.ll_versionn_top)
    LinearLayout ll_versionn_top;
    @BindView(R.id.tv_versionn_current)
    TextView tv_versionn_current;
    @BindView(R.id.tv_versionn_new)
    TextView tv_versionn_new;

    @OnClick({R.id.img_title_return, R.id.btn_version_up})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_return:
                this.finish();
                break;
            case R.id.btn_version_up:
                // This branch is reachable only if btn_version_up is visible, and init hides it.
                showActivity(SettingVersionUpActivity.class);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_version_up_no;
    }

    @Override
    protected void init() {
        // The top margin becomes ScreenParameterHelper.getStatusBarHeight, which requires the
        // header's parent to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_versionn_top.getLayoutParams();
        p.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_versionn_top.setLayoutParams(p);
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_setting_version_up);
        // Fixed text saying the installed version is already the newest; no version check runs
        // here.
        tv_versionn_current.setText("当前已是最新版本");
        tv_versionn_new.setVisibility(View.GONE);
        btn_version_up.setVisibility(View.GONE);
    }
}
