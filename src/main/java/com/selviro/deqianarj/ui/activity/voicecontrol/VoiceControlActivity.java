/*
 * Turns microphone loudness into strength commands for a connected Bluetooth device. init applies
 * one of three skins and sends a stop. The mic button sets isGetVoiceRun, sends mode 1 and runs
 * mRunnable on a pooled thread, which keeps posting decibel levels while the flag is set.
 * onMessageEvent checks each level against a threshold set by the seek bar and writes either a
 * stop or a strength scaled by that bar. Turning the mic off or destroying the screen clears the
 * flag, which ends the loop and lets that thread release the recorder.
 */
package com.selviro.deqianarj.ui.activity.voicecontrol;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.blecontrol.DeqianIssuedData;
import com.selviro.deqianarj.blecontrol.DeqianWriteOrNotify;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.utils.ThreadUtils;
import com.selviro.deqianarj.view.VoiceLineView;

import org.greenrobot.eventbus.EventBus;

public class VoiceControlActivity extends BaseActivity implements BleStateListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;

    @BindView(R.id.ll_voice_state)
    LinearLayout ll_voice_state;
    @BindView(R.id.ll_voice_top)
    LinearLayout ll_voice_top;

    @BindView(R.id.voice_line_view)
    VoiceLineView mVoiceLineView;


    @BindView(R.id.seekbar_voice)
    SeekBar seekbar_voice;

    @BindView(R.id.img_voice_mc)
    ImageView img_voice_mc;

    /**
     * Sensitivity from the seek bar, progress divided by 100, so 0.0 to 1.0; it stays 0.6 until
     * the bar reports a change.
     */
    private float seekBarValue = 0.6f;
    /**
     * Written on the UI thread and read by the pool thread's loop; volatile makes a cleared flag
     * visible there so the loop ends.
     */
    private volatile boolean isGetVoiceRun = false;
    /**
     * 0 while the mic is off and 1 while it is on; each click on the mic button flips it.
     */
    private int MC_STATE = 0;
    private boolean isAlive = true;


    private Visualizer mVisualizer;
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Computed once when the class loads; getMinBufferSize returns a byte count, which the capture
     * loop also uses as its sample count.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord mAudioRecord;
    /**
     * Used only to pause between reads; nothing calls notify on it, so each wait runs the full 180
     * ms unless the thread is interrupted.
     */
    private Object mLock;
    private static final String TAG = "AudioRecord";
    private int SKIN;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_voice_control;
    }

    private static final int CAPTURE_SIZE = 256;

    @Override
    protected void init() {
        LinearLayout.LayoutParams top_lp = (LinearLayout.LayoutParams) ll_voice_top.getLayoutParams();
        // Offsets the top bar by the status bar height.
        top_lp.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_voice_top.setLayoutParams(top_lp);
        // Skin index from preferences, default 0; values other than 0 to 2 keep the layout's own
        // colours and images.
        SKIN = SpUtils.getInt(this, "SKIN", 0);
        switch (SKIN) {
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR2));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_voice_state.setBackgroundResource(R.mipmap.bg_kegel);
                seekbar_voice.setThumb(getApplication().getDrawable(R.drawable.thumb_image));
                seekbar_voice.setProgressDrawable(getApplication().getDrawable(R.drawable.seekbar_voice_drawable));
                img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_n);
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG2));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_voice_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                seekbar_voice.setThumb(getApplication().getDrawable(R.drawable.thumb_image_g));
                seekbar_voice.setProgressDrawable(getApplication().getDrawable(R.drawable.seekbar_voice_drawable_g));
                img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_n_g);
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB2));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_voice_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                seekbar_voice.setThumb(getApplication().getDrawable(R.drawable.thumb_image_b));
                seekbar_voice.setProgressDrawable(getApplication().getDrawable(R.drawable.seekbar_voice_drawable_b));
                img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_n_b);
                break;
        }
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_home_voice);

        // Created before any capture run can reach its wait on this lock.
        mLock = new Object();

        //发送识别到的麦克风音量到硬件,启动会停止速度
        stopDevice();
        // isGetVoiceRun is still false here, so the submitted run starts recording, skips its loop
        // and releases the recorder at once; real capture starts from the mic button.
        getNoiseLevel();

        mVoiceLineView.start();
        seekbar_voice.setMax(100);
        initble();
        // Registers for connection changes so deviceStateChange can swap the title icon.
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
        seekbar_voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 100 maps to 0.0 to 1.0; for example, 60 gives 0.6.
                seekBarValue = (float) progress / 100;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }


    /**
     * The return image closes the screen; the mic image toggles capture between off (MC_STATE 0)
     * and on (MC_STATE 1).
     */
    @OnClick({R.id.img_title_return, R.id.img_voice_mc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_return:
                finish();
                break;
            case R.id.img_voice_mc:
                Log.e("isGetVoiceRun", isGetVoiceRun + "");
                if (MC_STATE == 0) {
                    switch (SKIN) {
                        case 0:
                            img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_p);
                            break;
                        case 1:
                            img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_p_g);
                            break;
                        case 2:
                            img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_p_b);
                            break;
                    }
                    MC_STATE = 1;
                    isGetVoiceRun = true;
                    if (!isGetVoiceRun) {
                        stopDevice();
                    } else {
                        // Mode 1 is sent before capture starts. A new recorder is built on each
                        // switch-on because the capture thread releases and nulls its recorder
                        // when its loop ends.
                        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(1));
                        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
                        ThreadUtils.getThreadPool().execute(mRunnable);
                    }
                } else {
                    switch (SKIN) {
                        case 0:
                            img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_n);
                            break;
                        case 1:
                            img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_n_g);
                            break;
                        case 2:
                            img_voice_mc.setImageResource(R.mipmap.bnt_mcrp_n_b);
                            break;
                    }
                    // Clearing the flag ends the capture loop, which then releases the recorder;
                    // stopDevice sends mode 0 right away.
                    isGetVoiceRun = false;
                    MC_STATE = 0;
                    stopDevice();
                }
                break;
        }
    }


    private void initble() {

        // Sets the title icon from the current connection state; deviceStateChange keeps it up to
        // date afterwards.
        if (MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT) {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_g);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_b);
                    break;
            }
        } else {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree_dis);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_dis);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_dis);
                    break;
            }
        }

    }

    /**
     * 获取麦克风声音值
     */
    public void getNoiseLevel() {
        // Does nothing while a capture is running, so a second recorder and loop are not started.
        if (isGetVoiceRun) {
            return;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        ThreadUtils.getThreadPool().execute(mRunnable);

    }

    private void stopDevice() {
        // Each stop path on this screen goes through here and writes mode 0.
        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
    }

    @Override
    public void onNotifySuccess(String address) {

    }

    @Override
    public void deviceStateChange(String address, DeviceState deviceState) {
        // Every state other than CONNECT shows the disconnected icon for the current skin.
        if (deviceState == DeviceState.CONNECT) {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_g);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_b);
                    break;
            }

        } else {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree_dis);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_dis);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_dis);
                    break;
            }
        }

    }

    @Override
    public void reConnected(String address) {

    }

    @Override
    public void connState() {
        super.connState();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initBattery();
                if (isGetVoiceRun) {

                } else {

                }
            }
        });
    }

    private void initBattery() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the task does not end a loop already running; that loop only ends when
        // isGetVoiceRun is false, so a running mic is switched off here as the toggle does.
        ThreadUtils.getThreadPool().cancel(mRunnable);
        if (isGetVoiceRun) {
            isGetVoiceRun = false;
            stopDevice();
        }
        // If the loop has not yet released the recorder, it is stopped and released here; an
        // exception from a recorder in the wrong state is only printed.
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    byte[] bytes = new byte[CAPTURE_SIZE];
    private Runnable mRunnable = new Runnable() {

        // Reads PCM, turns the mean square into decibels and posts it as event code 20, which only
        // this screen handles (Home handles 19), about every 180 ms.
        @Override
        public void run() {
            try {
                // A failed startRecording is only printed; the loop still runs and calls read.
                mAudioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Holds BUFFER_SIZE samples, which is twice the byte size, and the sum goes over the
            // samples just read.
            short[] buffer = new short[BUFFER_SIZE];
            while (isGetVoiceRun) {
                if (mAudioRecord != null) {
                    // read blocks until samples arrive and returns the number of shorts read.
                    final int bufferReadResult = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                    long v = 0;
                    // 将 buffer 内容取出，进行平方和运算
                    for (int i = 0; i < bufferReadResult; i++) {
                        // Each square fits in an int, since 32768 squared is 2^30, and the sum is
                        // kept in a long.
                        v += buffer[i] * buffer[i];
                    }
                    // A read error returns a negative count or 0, which gives a -0.0 or NaN mean,
                    // a level under the threshold.
                    double mean = v / (double) bufferReadResult;
                    // For example, samples of amplitude 1000 give a mean square of 1,000,000 and
                    // 10 * log10 of it is 60 dB; all-zero samples give negative infinity.
                    double volume = 10 * Math.log10(mean);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(20);
                    // The cast truncates: negative infinity from silence becomes Integer.MIN_VALUE
                    // and NaN becomes 0, both below any threshold.
                    messageEvent.setObj((int) volume);
                    EventBus.getDefault().post(messageEvent);
                }
                // wait needs the lock's monitor, hence the synchronized block around it.
                synchronized (mLock) {
                    try {
                        mLock.wait(180);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs once the flag clears; the thread that captured is the one that stops, releases
            // and nulls the recorder.
            if (mAudioRecord != null) {
                try {
                    mAudioRecord.stop();
                    mAudioRecord.release();
                    mAudioRecord = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.getCode() == 20) {
            // Zero sensitivity always stops the device, whatever the level.
            if (seekBarValue == 0) {
                stopDevice();
                return;
            }
            int voiceNum = (Integer) messageEvent.getObj();
            // The threshold is 60 dB at full sensitivity and 65 dB at zero; at the default 0.6 it
            // is (1 - 0.6) * 5 + 60 = 62, so a 62 dB reading still stops the device.
            if (voiceNum <= (1 - seekBarValue) * 5 + 60) {
                stopDevice();
                return;
            }
            if (voiceNum > 100) {
                voiceNum = 100;
            }
            mVoiceLineView.setVolume(voiceNum);
            // Strength rises by 5 per dB above 50, scaled by sensitivity: 70 dB at 0.6 gives (70 -
            // 50) * 0.6 * 5 = 60, and the 100 dB cap at full sensitivity gives 250.
            int strength = (int) ((voiceNum - 50) * seekBarValue * 5);
            // Events posted before the mic was switched off can still arrive, so the flag is
            // checked again and a stop is sent instead.
            if(isGetVoiceRun) {
                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(strength));
            }else {
                stopDevice();
            }
        }

    }

}
