package com.selviro.deqianarj.ui.activity.setting;

import com.selviro.deqianarj.R;

/**
 * The privacy policy page: the user agreement screen (same layout and binding) with its own title
 * and bundled page.
 */
public class PrivacyActivity extends UserAgreementActivity {

    /**
     * After the inherited set-up, replaces the title and loads the privacy page in place of the
     * agreement page.
     */
    @Override
    protected void init() {
        // Runs first, so the title and page set here replace the ones the inherited set-up gives.
        super.init();
        tv_title.setText(R.string.tv_setting_privacy);
        user_a_webview.loadUrl("file:///android_asset/web/privacy.html");
    }
}
