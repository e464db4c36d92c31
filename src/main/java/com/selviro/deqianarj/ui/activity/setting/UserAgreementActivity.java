/*
 * Shows the user agreement. init offsets the header below the status bar and sets the title, then
 * updateShow loads a bundled HTML page into the WebView. The WebViewClient returns true for every
 * navigation, so links inside the agreement open neither in the WebView nor in another app.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.utils.ScreenParameterHelper;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.user_a_webview)
    WebView user_a_webview;
    @BindView(R.id.ll_agreement_top)
    LinearLayout ll_agreement_top;

    @OnClick(R.id.img_title_return)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_return:
                this.finish();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void init() {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_agreement_top.getLayoutParams();
        p.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_agreement_top.setLayoutParams(p);
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_setting_user_agreement);
        updateShow();
    }

    public void updateShow() {
        //如果不设置WebViewClient，请求会跳转系统浏览器
        WebSettings webSettings = user_a_webview.getSettings();
//设置支持js
        webSettings.setJavaScriptEnabled(true);
        // 0 is fully transparent ARGB, so whatever is behind the WebView shows through.
        user_a_webview.setBackgroundColor(0); // 设置背景色
//加载本地协议页面
        user_a_webview.loadUrl("file:///android_asset/web/user_agrment.html");
        // The client is set after loadUrl; that does not change the first load, because loadUrl
        // calls are not passed to shouldOverrideUrlLoading.
        user_a_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截所有跳转，页面内链接不打开
                return true;
            }

        });
    }


}
