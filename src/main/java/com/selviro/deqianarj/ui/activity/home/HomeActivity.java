/*
 * Runs the home screen of a Bluetooth LE device app. It applies one of three saved colour skins,
 * gates the first connection behind a user agreement dialog, and keeps the connection label and
 * battery icon in step with the device driver's callbacks. Each feature tile opens its own screen
 * only while the device is connected; the heating tile instead toggles a light command in place.
 * The remote tile opens a dialog whose jump() starts a microphone sampling loop on a pool thread.
 * That loop posts loudness levels over EventBus, and onMessageEvent turns them into strength
 * commands until click(), onRestart or onDestroy clears isGetVoiceRun.
 */
package com.selviro.deqianarj.ui.activity.home;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.ys.module.dialog.EditDialogUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleDataListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.deqianarj.BleConstants;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.ble.WriteOrNotify;
import com.selviro.deqianarj.blecontrol.DeqianIssuedData;
import com.selviro.deqianarj.blecontrol.DeqianWriteOrNotify;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.ui.activity.bleequipment.BleConnectionActivity;
import com.selviro.deqianarj.ui.activity.musiccontrol.MusicControlListActivity;
import com.selviro.deqianarj.ui.activity.realtimecontrol.RealtimeControlActivity;
import com.selviro.deqianarj.ui.activity.setting.PrivacyActivity;
import com.selviro.deqianarj.ui.activity.setting.SettingActivity;
import com.selviro.deqianarj.ui.activity.setting.UserAgreementActivity;
import com.selviro.deqianarj.ui.activity.shake.ShakeIngActivity;
import com.selviro.deqianarj.ui.activity.tgrtraining.TgrTrainingActivity;
import com.selviro.deqianarj.ui.activity.traditional.TtaditionalModleActivity;
import com.selviro.deqianarj.ui.activity.videocontrol.VideoControlListActivity;
import com.selviro.deqianarj.ui.activity.voicecontrol.VoiceControlActivity;
import com.selviro.deqianarj.utils.BatteryUtils;
import com.selviro.deqianarj.utils.RemoteControlsDialogUtils;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.utils.ThreadUtils;
import com.selviro.deqianarj.utils.UserfulProtocolUtil;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to the BLE driver for state and data callbacks, and receives choices from the connection
 * screen and the remote-control dialog through the two listener interfaces.
 */
public class HomeActivity extends BaseActivity implements BleStateListener, BleDataListener, BleConnectionActivity.OnBleClickedListener, RemoteControlsDialogUtils.OnSelectListener {

    @BindView(R.id.btn_home_ble_no)
    Button btn_home_ble_no;
    @BindView(R.id.btn_home_ble_yes)
    Button btn_home_ble_yes;

    @BindView(R.id.rl_home_training)
    RelativeLayout rl_home_training;    //训练模式
    @BindView(R.id.rl_home_heating)
    RelativeLayout rl_home_heating;    //加热按钮所在条目
    @BindView(R.id.rl_home_realtime)
    RelativeLayout rl_home_realtime;    //实时互动
    @BindView(R.id.rl_home_remote)
    RelativeLayout rl_home_remote;    //远程操控
    @BindView(R.id.rl_home_video)
    RelativeLayout rl_home_video;    //视频控制
    @BindView(R.id.rl_home_voice)
    RelativeLayout rl_home_voice;    //语音控制
    @BindView(R.id.rl_home_shaking)
    RelativeLayout rl_home_shaking;    //摇摆模式
    @BindView(R.id.rl_home_traditional)
    RelativeLayout rl_home_traditional;    //传统模式
    @BindView(R.id.rl_home_music)
    RelativeLayout rl_home_music;    //音乐模式

    @BindView(R.id.tv_bluetooth_connect)
    TextView tv_bluetooth_connect;
    @BindView(R.id.tv_home_training)
    TextView tv_home_training;        //训练模式
    @BindView(R.id.tv_home_heating)
    TextView tv_home_heating;        //加热的文字
    @BindView(R.id.tv_home_realtime)
    TextView tv_home_realtime;        //实时互动
    @BindView(R.id.tv_home_remote)
    TextView tv_home_remote;        //远程操控
    @BindView(R.id.tv_home_video)
    TextView tv_home_video;            //视频控制
    @BindView(R.id.tv_home_voice)
    TextView tv_home_voice;            //语音控制
    @BindView(R.id.tv_home_shaking)
    TextView tv_home_shaking;        //摇摆模式
    @BindView(R.id.tv_home_traditional)
    TextView tv_home_traditional;    //传统模式
    @BindView(R.id.tv_home_music)
    TextView tv_home_music;            //音乐模式
    @BindView(R.id.img_home_bg)
    ImageView img_home_bg;            //首页的背景
    @BindView(R.id.img_home_heating)
    ImageView img_home_heating;        //中心的图片
    @BindView(R.id.img_home_remote)
    ImageView img_home_remote;        //远程操控的图标
    @BindView(R.id.img_home_training)
    ImageView img_home_training;    //训练模式
    @BindView(R.id.img_home_realtime)
    ImageView img_home_realtime;    //实时互动
    @BindView(R.id.img_home_video)
    ImageView img_home_video;        //视频控制图标
    @BindView(R.id.img_home_shaking)
    ImageView img_home_shaking;        //摇摆模式
    @BindView(R.id.img_home_music)
    ImageView img_home_music;        //音乐模式
    @BindView(R.id.img_home_traditional)
    ImageView img_home_traditional;    //传统模式
    @BindView(R.id.img_home_voice)
    ImageView img_home_voice;        //语音模式
    @BindView(R.id.img_home_heating_switch)
    ImageView img_home_heating_switch;
    @BindView(R.id.iv_home_electricity)
    ImageView iv_home_electricity;            //显示设备当前电量

    @BindView(R.id.iv_home_setting)
    ImageView iv_home_setting;

    Set<String> bleSet = new HashSet<>();
    /**
     * Counts heating taps. An odd count means heating on and an even count means off, so the first
     * tap (1) turns it on and the second (2) turns it off. Being static, the count outlives this
     * activity instance within the process.
     */
    private static int HEATINGSTATE = 0;    //加热的状态
    /**
     * Holds the skin index from preferences: 0 red, 1 green, 2 blue. init applies it, and it is
     * also used by the heating-off branch and the battery icon. Other values match no case in
     * init, so the layout keeps its default look.
     */
    private static int SKIN = 0;    //皮肤切换的问题
    private static int BLE_NUM;

    /**
     * Set only by refreshDeviceStatus, which init calls, so the click handler sees true or false
     * rather than null. It is true only while the driver reports DeviceState.CONNECT.
     */
    private Boolean BLE_STATE;    //蓝牙连接状态

    private RemoteControlsDialogUtils remoteControlsDialogUtils;
    private UserfulProtocolUtil userfulProtocolUtil = new UserfulProtocolUtil();
    private EditDialogUtils mDialogUtils;
    /**
     * Monitor for the sampling loop's timed wait. It is created in init, before any loop can
     * start.
     */
    private Object mLock;
    private TimerTaskManager mTimerTaskManager;
    /**
     * Scale factor applied to each microphone level in onMessageEvent. A value of 0 makes each
     * level event stop the device instead of sending a strength.
     */
    private float seekBarValue = 0.9f;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_main;
    }

    /**
     * Stored agreement flag: 0 means not yet accepted, and handler message 2 writes 1.
     */
    private int agreement;

    @Override
    protected void init() {

        // While the flag is 0, the agreement dialog is shown with the handler, and its buttons
        // report back through the handler's message codes.
        agreement = SpUtils.getInt(HomeActivity.this, "agreement", 0);
        if (agreement == 0) {
            userfulProtocolUtil.creatDialogToUserInfo(HomeActivity.this, handler);
        } else {
            // agreementPending stays true until the agreement is accepted. While it is true, the
            // connect entry only shows a toast.
            agreementPending = false;
        }
        SKIN = SpUtils.getInt(this, "SKIN", 0);

        // Each skin case sets the background, setting icon, heating tile and every feature tile's
        // text colour state list, background and icon from the matching resource set. A new tile
        // needs a line in all three cases.
        switch (SKIN) {
            case 0:    //红色皮肤
                img_home_bg.setImageResource(R.mipmap.bg_index);
                tv_bluetooth_connect.setTextColor(getApplication().getResources().getColor(R.color.tcolorR2));
                iv_home_setting.setImageResource(R.mipmap.nav_set);
                img_home_heating.setBackgroundResource(R.mipmap.ic_a_n);
                rl_home_heating.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_training.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));

                tv_home_training.setTextColor(R.drawable.textview_bg);
                tv_home_training.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_realtime.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_remote.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_video.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_voice.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_music.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_traditional.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));
                tv_home_shaking.setTextColor(getResources().getColorStateList(R.drawable.textview_bg));

                rl_home_training.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_realtime.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_remote.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));

                rl_home_traditional.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_shaking.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_voice.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_video.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));
                rl_home_music.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg));

                img_home_remote.setBackground(getApplication().getDrawable(R.drawable.imageview_remote));

                img_home_training.setBackground(getApplication().getDrawable(R.drawable.imageview_traditional));
                img_home_realtime.setBackground(getApplication().getDrawable(R.drawable.imageview_realtime));
                img_home_video.setBackground(getApplication().getDrawable(R.drawable.imageview_video));

                img_home_shaking.setBackground(getApplication().getDrawable(R.drawable.imageview_shake));
                img_home_music.setBackground(getApplication().getDrawable(R.drawable.imageview_music));
                img_home_traditional.setBackground(getApplication().getDrawable(R.drawable.imageview_traditional));
                img_home_voice.setBackground(getApplication().getDrawable(R.drawable.imageview_voice));
                break;
            case 1:        //绿色皮肤

                img_home_bg.setImageResource(R.mipmap.bg_index_g);
                tv_bluetooth_connect.setTextColor(getApplication().getResources().getColor(R.color.tcolorG2));
                iv_home_setting.setImageResource(R.mipmap.nav_set_g);
                img_home_heating.setBackgroundResource(R.mipmap.ic_a_n_g);
                rl_home_heating.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));

                tv_home_training.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_realtime.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_remote.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_video.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_voice.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_music.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_traditional.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));
                tv_home_shaking.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_g));

                rl_home_training.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));
                rl_home_realtime.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));
                rl_home_remote.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));

                rl_home_traditional.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));
                rl_home_shaking.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));
                rl_home_voice.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));
                rl_home_video.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));
                rl_home_music.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_g));

                img_home_remote.setBackground(getApplication().getDrawable(R.drawable.imageview_remote_g));

                img_home_training.setBackground(getApplication().getDrawable(R.drawable.imageview_traditional_g));
                img_home_realtime.setBackground(getApplication().getDrawable(R.drawable.imageview_realtime_g));
                img_home_video.setBackground(getApplication().getDrawable(R.drawable.imageview_video_g));

                img_home_shaking.setBackground(getApplication().getDrawable(R.drawable.imageview_shake_g));
                img_home_music.setBackground(getApplication().getDrawable(R.drawable.imageview_music_g));
                img_home_traditional.setBackground(getApplication().getDrawable(R.drawable.imageview_traditional_g));
                img_home_voice.setBackground(getApplication().getDrawable(R.drawable.imageview_voice_g));
                break;
            case 2:    //蓝色皮肤
                img_home_bg.setImageResource(R.mipmap.bg_index_b);
                tv_bluetooth_connect.setTextColor(getApplication().getResources().getColor(R.color.tcolorB2));
                iv_home_setting.setImageResource(R.mipmap.nav_set_b);
                img_home_heating.setBackgroundResource(R.mipmap.ic_a_n_b);
                rl_home_heating.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));

                tv_home_training.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_realtime.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_remote.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_video.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_voice.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_music.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_traditional.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));
                tv_home_shaking.setTextColor(getResources().getColorStateList(R.drawable.textview_bg_b));

                rl_home_training.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));
                rl_home_realtime.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));
                rl_home_remote.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));

                rl_home_traditional.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));
                rl_home_shaking.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));
                rl_home_voice.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));
                rl_home_video.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));
                rl_home_music.setBackground(getApplication().getDrawable(R.drawable.rl_home_bg_b));

                img_home_remote.setBackground(getApplication().getDrawable(R.drawable.imageview_remote_b));

                img_home_training.setBackground(getApplication().getDrawable(R.drawable.imageview_traditional_b));
                img_home_realtime.setBackground(getApplication().getDrawable(R.drawable.imageview_realtime_b));
                img_home_video.setBackground(getApplication().getDrawable(R.drawable.imageview_video_b));

                img_home_shaking.setBackground(getApplication().getDrawable(R.drawable.imageview_shake_b));
                img_home_music.setBackground(getApplication().getDrawable(R.drawable.imageview_music_b));
                img_home_traditional.setBackground(getApplication().getDrawable(R.drawable.imageview_traditional_b));
                img_home_voice.setBackground(getApplication().getDrawable(R.drawable.imageview_voice_b));
                break;
        }

        // Requests location, phone, audio and storage permissions through BaseActivity.
        // RECORD_AUDIO is needed by the AudioRecord built in getNoiseLevel.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.REORDER_TASKS});
        // Registers for BLE state and data callbacks, removed again in onDestroy.
        // deviceStateChange refreshes the connection label and battery icon.
        MyApplication.getBleDriver().addBleStateListener(this);
        MyApplication.getBleDriver().addBleDataListener(this);
        transparentStatusBar(0);
        btn_home_ble_no.setVisibility(View.GONE);
        btn_home_ble_yes.setVisibility(View.GONE);


        // Clears the reconnect-scanner flag and stops the scanner driver, so no scan keeps running
        // once the home screen is set up.
        BleConstants.isOpenReconnectScanner = false;

        BleManage.getInstance().getMyBleScannerDriver().stop();

        btn_home_ble_no.setVisibility(View.GONE);
        btn_home_ble_yes.setVisibility(View.GONE);
        // The sampling loop synchronizes on this object, so it must exist before jump() can start
        // the loop.
        mLock = new Object();
        // Sets the label, battery icon and BLE_STATE from the driver's current state before any
        // click can read BLE_STATE.
        refreshDeviceStatus();
        // This local instance only registers the select listener. The remote tile later builds its
        // own instance in the field of the same name.
        RemoteControlsDialogUtils remoteControlsDialogUtils = new RemoteControlsDialogUtils();
        remoteControlsDialogUtils.setOnSelectListener(this);

    }


    @OnClick({R.id.rl_home_realtime, R.id.tv_bluetooth_connect, R.id.btn_home_ble_no, R.id.iv_home_setting
            , R.id.rl_home_heating, R.id.rl_home_traditional, R.id.rl_home_video,
            R.id.rl_home_shaking, R.id.rl_home_training, R.id.rl_home_voice, R.id.rl_home_music, R.id.rl_home_remote, R.id.btn_home_ble_yes})
    public void onViewClick(View view) {
        // Settings and the connection entry open without a connected device. Every feature tile
        // and heating first check BLE_STATE and show the "设备未连接" toast otherwise.
        switch (view.getId()) {
            case R.id.btn_home_ble_no:
                DeqianWriteOrNotify.write(DeqianIssuedData.lightContro(true));
                break;
            case R.id.btn_home_ble_yes:
                showActivity(BleConnectionActivity.class);
                break;

            // The connection screen stays blocked by a toast until the agreement is accepted,
            // either at startup from the stored flag or through handler message 2.
            case R.id.tv_bluetooth_connect:
                if (agreementPending) {
                    Toast.makeText(this, "请先同意相关协议", Toast.LENGTH_SHORT).show();
                } else {
                    showActivity(BleConnectionActivity.class);
                }
                break;
            case R.id.iv_home_setting:    //设置

                showActivity(SettingActivity.class);
                break;


            case R.id.rl_home_realtime:    //实时互动
                // BLE_STATE reflects the last refreshDeviceStatus call, so it follows the driver
                // only as fast as the state, battery and connection callbacks arrive.
                if (BLE_STATE) {
                    showActivity(RealtimeControlActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_remote:    //远程操控
                if (BLE_STATE) {
                    // The flag is raised before the dialog opens, so a later jump() starts a loop
                    // that actually runs. The last click() or onRestart may have left it false.
                    isGetVoiceRun = true;

                    remoteControlsDialogUtils = new RemoteControlsDialogUtils();
                    remoteControlsDialogUtils.builder(this, 1).show();
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_video:    //视频控制
                if (BLE_STATE) {
                    showActivity(VideoControlListActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_music:    //音乐模式
                if (BLE_STATE) {
                    showActivity(MusicControlListActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_voice:    //语音操控
                if (BLE_STATE) {
                    showActivity(VoiceControlActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_shaking:    //智能摇摇
                if (BLE_STATE) {
                    showActivity(ShakeIngActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_traditional:    //传统模式
                if (BLE_STATE) {
                    showActivity(TtaditionalModleActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_training:    //训练
                if (BLE_STATE) {
                    showActivity(TgrTrainingActivity.class);
                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_home_heating:    //加热
                if (BLE_STATE) {
                    // The parity of the incremented count picks the branch. Odd applies the
                    // highlighted background, image, switch and text colour and sends
                    // lightContro(true). Even restores the skin's image and the off look and sends
                    // lightContro(false).
                    HEATINGSTATE++;
                    if (HEATINGSTATE % 2 != 0) {

                        //加背景
                        rl_home_heating.setBackgroundResource(R.drawable.rl_heating_yes);

                        //加中间图片
                        img_home_heating.setImageResource(R.mipmap.ic_a_h);

                        //改变开关按钮
                        img_home_heating_switch.setImageResource(R.mipmap.btn_a_open);
                        tv_home_heating.setTextColor(getResources().getColor(R.color.home_heating));
                        DeqianWriteOrNotify.write(DeqianIssuedData.lightContro(true));
                    } else {
                        //加中间图片
                        switch (SKIN) {
                            case 0:
                                img_home_heating.setImageResource(R.mipmap.ic_a_n);
                                break;
                            case 1:
                                img_home_heating.setImageResource(R.mipmap.ic_a_n_g);
                                break;
                            case 2:
                                img_home_heating.setImageResource(R.mipmap.ic_a_n_b);
                                break;
                        }

                        //加背景
                        rl_home_heating.setBackgroundResource(R.drawable.rl_heating_on);

                        //改变开关按钮
                        img_home_heating_switch.setImageResource(R.mipmap.btn_a_close);

                        tv_home_heating.setTextColor(getResources().getColor(R.color.tv_home_other));
                        DeqianWriteOrNotify.write(DeqianIssuedData.lightContro(false));
                    }

                } else {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }


    /**
     * Callback from the connection screen. Only the value 1 changes the label, and other values
     * are ignored.
     */
    @Override
    public void onViewClicked(int data) {
        if (data == 1) {
            tv_bluetooth_connect.setText("设备已连接");
        }
    }

    /**
     * Starts true for every new instance. init clears it when the stored agreement flag is already
     * set.
     */
    private Boolean agreementPending = true;

    @Override
    public void reConnected(String deviceMacAddress) {

    }

    /**
     * Any driver state change, for any address, redraws the label and battery icon and recomputes
     * BLE_STATE.
     */
    @Override
    public void deviceStateChange(String deviceMacAddress, DeviceState deviceState) {

        refreshDeviceStatus();
    }

    /**
     * Incoming notification bytes are passed unchanged to WriteOrNotify, which does the parsing.
     */
    @Override
    public void notify(String deviceMacAddress, String characterUUID, byte[] dataByte) {
        WriteOrNotify.notify(deviceMacAddress, characterUUID, dataByte);
    }

    @Override
    public void onNotifySuccess(String deviceMacAddress) {

    }

    @Override
    public void read(String deviceMacAddress, String characterUUID, byte[] dataByte) {

    }

    /**
     * Shows the stored battery level for BleConstants.mac1 when EleMap has it, or 0 when it does
     * not. The level is drawn in the current skin, and the connection state then sets BLE_STATE
     * and the label text together.
     */
    private void refreshDeviceStatus() {
        if (BleConstants.EleMap.containsKey(BleConstants.mac1)) {
            BatteryUtils.setBattery(iv_home_electricity, BleConstants.EleMap.get(BleConstants.mac1), SKIN);
        } else {
            BatteryUtils.setBattery(iv_home_electricity, 0, SKIN);
        }
        if (MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT) {
            BLE_STATE = true;
            tv_bluetooth_connect.setText(R.string.btn_home_connectionyes_ble);
        } else {
            BLE_STATE = false;
            tv_bluetooth_connect.setText(R.string.btn_home_connectionno_ble);
        }
    }


    /**
     * The base class reports a battery change. runOnUiThread makes the view updates in
     * refreshDeviceStatus run on the main thread, whichever thread calls.
     */
    @Override
    public void eleChangle() {
        super.eleChangle();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshDeviceStatus();
            }
        });
    }

    /**
     * A connection change is handled the same way as a battery change: a full refresh is posted to
     * the main thread.
     */
    @Override
    public void connState() {
        super.connState();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshDeviceStatus();
            }
        });

    }

    /**
     * Only code 19 is handled here, which is the level event posted by the sampling loop. Other
     * codes go to the base class alone.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getCode() == 19) {
            // A zero scale stops the device and skips the strength calculation entirely.
            if(seekBarValue==0){
                stopDevice();
                return;
            }
            // Maps the measured level to a strength value: (level - 30) * seekBarValue * 2. With a
            // level of 50 and the default 0.9, (50 - 30) * 0.9 * 2 = 36. Levels under 30 give a
            // negative result, which is replaced by 10 below; the float subtraction keeps a silent
            // microphone's Integer.MIN_VALUE negative.
            int data = (int) ((((int) event.getObj() - 30f) * seekBarValue) * 2);
            // Events still queued after the loop has been stopped find the flag false. They send
            // mode 0 again rather than a strength, so no late level restarts output.
            if (isGetVoiceRun) {
                if (data < 0) {
                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(10));
                } else {
                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(data));
                }
            }else{
                stopDevice();
                return;
            }
        }
    }

    /**
     * Sends modelContro(0). It is used by every path that ends remote control: a zero scale, a
     * stale level event, click(), and onRestart.
     */
    private void stopDevice() {
        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
    }


    /**
     * Sample rate of 8000 Hz in 16-bit mono. The minimum buffer size is computed once for this
     * format when the class loads.
     */
    static final int SAMPLE_RATE_IN_HZ = 8000;
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private AudioRecord mAudioRecord;

    /**
     * Volatile because the main thread writes it while the pool thread reads it in the loop
     * condition. Without volatile, the loop might not see the stop.
     */
    private volatile boolean isGetVoiceRun = true;

    /**
     * Builds a new recorder on every call and hands the shared runnable to the thread pool. The
     * runnable reads mAudioRecord from the field, so each start replaces the recorder reference
     * that a running loop uses.
     */
    public void getNoiseLevel() {

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        ThreadUtils.getThreadPool().execute(mRunnable);

    }

    /**
     * Samples the microphone about every 180 ms and posts each level as a code 19 MessageEvent.
     * When the flag is cleared, it stops and releases the recorder.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A failed start is only logged. The reads that follow then return an error code,
                // and the r > 0 check below keeps those from being posted.
                mAudioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The buffer length is BUFFER_SIZE shorts, and each read asks for that many samples.
            short[] buffer = new short[BUFFER_SIZE];
            // Runs on a pool thread until isGetVoiceRun is cleared by onRestart, onDestroy or
            // click(). The recorder is then stopped and released after the loop, on this same
            // thread.
            while (isGetVoiceRun) {
                if (mAudioRecord != null) {
                    //r是实际读取的数据长度，一般而言r会小于buffer.length
                    int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                    // Sum of squared samples for this read. It restarts at 0 on each pass, so each
                    // level covers one read only.
                    long v = 0;
                    for (int i = 0; i < r; i++) {
                        // Each product fits in an int, since 32767 * 32767 is about 1.07e9. The
                        // sum is kept in a long so it can grow across the samples read.
                        v += buffer[i] * buffer[i];
                    }
                    // Level in decibels of the mean square. If every sample is 100, the mean
                    // square is 10000 and 10 * log10(10000) = 40. That gives (40 - 30) * 0.9 * 2 =
                    // 18 in onMessageEvent.
                    double dbValue = 10 * Math.log10((double) v / r);
                    // A read of no samples or an error code (a recorder that failed to start)
                    // gives no level.
                    if (r > 0) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setCode(19);
                        messageEvent.setObj((int) dbValue);
                        EventBus.getDefault().post(messageEvent);
                    }
                }
                // wait must hold mLock's monitor, or it throws IllegalMonitorStateException. The
                // 180 ms timeout paces the loop, and the flag is checked again after each wait.
                synchronized (mLock) {
                    try {
                        mLock.wait(180);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Cleanup runs on the sampling thread after the loop exits. Stop and release errors
            // are only logged, and the field is cleared so the next start builds a fresh recorder.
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

    /**
     * Maps a level to a strength with an offset of 40: mode 50 gives (50 - 40) * 2 = 20.
     */
    private void writeMode(int mode) {
        int data = (mode - 40) * 2;
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(data));
    }

    /**
     * Receives the agreement dialog's results. Created with the activity, it handles messages on
     * that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 declines the agreement and closes the home screen.
                case 1:
                    finish();
                    break;
                // Message 2 accepts the agreement. It unblocks the connection entry now and stores
                // the flag so later launches skip the dialog.
                case 2:
                    agreementPending = false;
                    SpUtils.putInt(HomeActivity.this, "agreement", 1);
                    break;
                case 3:
                    // Messages 3 and 4 open the agreement text and the privacy text.
                    showActivity(UserAgreementActivity.class, 1);
                    break;
                case 4:
                    showActivity(PrivacyActivity.class, 1);
                    break;
            }
        }
    };


    /**
     * Coming back to this screen from another one ends any running voice loop and sends mode 0 to
     * the device.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isGetVoiceRun = false;
        stopDevice();

    }

    @Override
    protected void onDestroy() {
        // Ends a running remote session's loop, which then releases the microphone.
        isGetVoiceRun = false;
        MyApplication.getBleDriver().removeBleStateListener(this);
        MyApplication.getBleDriver().removeBleDataListener(this);
        super.onDestroy();
    }

    /**
     * Dialog callback that ends remote control. It clears the flag so the loop exits and releases
     * the microphone, then sends mode 0.
     */
    @Override
    public void click() {
        isGetVoiceRun = false;
        stopDevice();
    }

    /**
     * Dialog callback that starts remote control. It relies on isGetVoiceRun having been set true
     * when the remote tile opened the dialog.
     */
    @Override
    public void jump() {
        getNoiseLevel();
    }
}
