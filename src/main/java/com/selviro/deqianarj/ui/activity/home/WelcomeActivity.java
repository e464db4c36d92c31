/*
 * Runs a welcome screen gated by a stored agreement flag: init reads the flag, and either shows
 * the agreement panel or starts a one-second countdown that opens HomeActivity. The countdown runs
 * on a java.util.Timer whose task decrements timeNum and posts message 1 to the handler, which
 * updates ad_tv on the thread that created it. The agreement image toggles the in-memory flag.
 * Tapping ad_tv persists the flag as 1, stops the timer and opens Home early. controllerSwitch is
 * the single start/stop point shared by init, the click handler, the task and onDestroy.
 */
package com.selviro.deqianarj.ui.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.utils.SpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    /**
     * Mirrors the stored "agreement" value at startup, then follows the toggle image; ad_tv lets
     * the user through only when it is non-zero.
     */
    private int agreement;

    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.ad_tv)
    TextView ad_tv;
    /**
     * Decremented before each display, so with 4 the label shows 3, 2, 1, 0 and Home opens on the
     * fourth tick, about three seconds after start.
     */
    private int timeNum = 4;
    /**
     * Parity of this count decides the toggle state: odd means selected, even means unselected.
     */
    private int agreementTapCount = 0;
    @BindView(R.id.welcome_agreement_img)
    ImageView welcome_agreement_img;
    /**
     * Null whenever no countdown is running; controllerSwitch relies on this to avoid starting a
     * second timer.
     */
    private Timer mControlTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        // Defaults to 0 when nothing is stored, so a first launch always shows the agreement panel
        // and starts no countdown.
        agreement = SpUtils.getInt(this, "agreement", 0);

        if (agreement == 0) {
            ll_agreement.setVisibility(View.VISIBLE);


        } else {
            ll_agreement.setVisibility(View.GONE);
            controllerSwitch(true);
        }

    }

    /**
     * ButterKnife routes all four views here; img_welcome and welcome_agreement reach a case that
     * does nothing.
     */
    @OnClick({R.id.img_welcome, R.id.welcome_agreement, R.id.welcome_agreement_img, R.id.ad_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_welcome:


                break;

            case R.id.ad_tv:

                // Checks the in-memory flag, so a user who never toggled the image on a first
                // launch gets the toast instead of navigation.
                if (agreement == 0) {

                    Toast
                            .makeText(this, "请先阅读并同意相关协议", Toast.LENGTH_SHORT)
                            .show();
                } else {


                    // Persisting 1 here is what makes later launches skip the panel and start the
                    // countdown directly in init.
                    SpUtils.putInt(this, "agreement", 1);

                        controllerSwitch(false);
                        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();

                }

                break;
            case R.id.welcome_agreement:

                break;

            case R.id.welcome_agreement_img:
                agreementTapCount++;
                // Example: the first tap makes the count 1 (odd), showing sel_bg and setting
                // agreement to 1; a second tap makes it 2 and reverts both.
                if (agreementTapCount % 2 == 0) {
                    welcome_agreement_img.setImageResource(R.mipmap.unsel_bg);
                    agreement = 0;
                } else {
                    welcome_agreement_img.setImageResource(R.mipmap.sel_bg);
                    agreement = 1;

                }
                break;

            default:
                break;
        }
    }

    /**
     * Created as a field during construction, so it binds to the main looper and moves the label
     * update off the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ad_tv.setText("倒计时：" + timeNum);
                    break;
            }
        }
    };

    public void controllerSwitch(boolean open) {

        // Opening is ignored while a timer exists; closing cancels it and nulls the field so a
        // later open can create a new one.
        if (open) {
            if (mControlTimer == null) {
                mControlTimer = new Timer();
                ControlTimerTask mControlTimerTask = new ControlTimerTask();
                mControlTimer.schedule(mControlTimerTask, 0, 1 * 1000);
            }
        } else {
            if (mControlTimer != null) {
                mControlTimer.cancel();
                mControlTimer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen stops the countdown, so it does not open Home later.
        controllerSwitch(false);
    }

    private class ControlTimerTask extends TimerTask {

        public void run() {
            // Runs on the Timer's background thread every 1000 ms, starting immediately after
            // scheduling.
            timeNum--;

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

            // Stops the timer before navigating so no further ticks drive timeNum below zero or
            // start Home again.
            if (timeNum == 0) {
                controllerSwitch(false);
                Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }


}
