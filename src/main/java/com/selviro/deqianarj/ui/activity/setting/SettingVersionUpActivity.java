/*
 * Shows a static upgrading screen. init offsets the header below the status bar and sets the
 * title. The only action is the return image, which finishes the activity; nothing here starts or
 * tracks an upgrade.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.utils.ScreenParameterHelper;

public class SettingVersionUpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_versionn_up_tp)
    LinearLayout ll_versionn_up_tp;

    @OnClick(R.id.img_title_return)
    public void onViewClick(View v) {
        // Only one id is bound, so any other id does nothing.
        switch (v.getId()) {
            case R.id.img_title_return:
                this.finish();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_version_up_ing;
    }

    @Override
    protected void init() {
        // Same header offset as the other settings screens, and it also needs a LinearLayout
        // parent.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_versionn_up_tp.getLayoutParams();
        p.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_versionn_up_tp.setLayoutParams(p);
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_setting_version_up);
    }
}
