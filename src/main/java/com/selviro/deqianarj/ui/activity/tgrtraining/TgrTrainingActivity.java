/*
 * Runs a timed training screen that sends strength commands to a Bluetooth device through
 * DeqianWriteOrNotify. Four level buttons set how many 100 ms ticks each phase lasts, and a list
 * row sets the intensity, which chooses the strength written. Both are kept in static fields that
 * the timer thread also reads. Once both are chosen, picking either one, or pressing the start
 * image, starts a java.util.Timer whose ControlTimerTask counts ticks. The task alternates a work
 * phase at the chosen strength with a phase at strength 0, and sends progress to the handler for
 * the label and to CompletedView for the ring. The same tick drives the optional HeartListener
 * callbacks, and the title icon follows the device connection state through BleStateListener.
 */
package com.selviro.deqianarj.ui.activity.tgrtraining;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.log.LogUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.blecontrol.DeqianIssuedData;
import com.selviro.deqianarj.blecontrol.DeqianWriteOrNotify;
import com.selviro.deqianarj.domedb.TgrTrainingModelDB;
import com.selviro.deqianarj.ui.activity.tgrtraining.adapter.TgrTrainingAdater;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.view.CompletedView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 提肛肌训练
 */
public class TgrTrainingActivity extends BaseActivity implements BleStateListener {
    /***********
     * 控制位移开始相关变量
     **************/
    // 定时器，定时向蓝牙发送指令，以控制蓝牙设备
    private Timer mControlTimer;

    // 设置进度条数值
    private int mTotalProgress = 100;// 总时长10秒
    /**
     * mCurrentProgress counts 100 ms timer ticks in the current phase, from 0 up to
     * mTotalProgress. So the per-level totals of 10, 30, 60 and 100 mean phases of 1, 3, 6 and 10
     * seconds.
     */
    private int mCurrentProgress = 0;// 当前进度0
    private int mDrawnProgress = 0;// 当前进度0
    /**
     * True means the next press of the start image takes the start branch. The level buttons and
     * the list click set it false when they start the timer, so a later press pauses.
     */
    private boolean startOnNextClick = true;// 点击开始暂停变量

    /**
     * Progress ring looked up by id in init rather than bound. Every setmTotalProgress call keeps
     * its total in step with mTotalProgress, and it is updated from the timer thread as well as
     * the main thread.
     */
    private CompletedView mTasksView;

    /**
     * What values for handler: UPDATE_TEXT refreshes only the seconds label, and UPDATE_TEXT2
     * also fills the ring.
     */
    private static final int UPDATE_TEXT = 1;
    private static final int UPDATE_TEXT2 = 2;
    /**
     * Chooses which phase the timer is in. Leaving the work phase writes strength 0; leaving the
     * rest phase writes the chosen strength again.
     */
    private boolean isWorkPhase = true;//休息模式，激烈模式
    private int mposition = -1;
    /**
     * Intensity picked in the list: 1, 2 and 3 map to strength 20, 60 and 100, and 0 means none is
     * chosen. It is static, so it outlives this activity until onDestroy clears it.
     */
    private static int INTENSITY;//强度
    /**
     * Level set by the four buttons, 1 to 4, or 0 when none is chosen. It is also static and
     * cleared in onDestroy. The timer thread reads it at each rest-phase end to reload
     * mTotalProgress.
     */
    private static volatile int MODEL;// 模式，需多线程下使用
    /*****************************************/


    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlc_kgr_training)
    RecyclerView rlc_kgr_training;//分类列表
    private TgrTrainingAdater tgrTrainingAdater;
    /**
     * Three rows, filled in init with the labels 轻柔, 激烈 and 刺激. The adapter reports a row click as
     * an intensity value through onViewClicked.
     */
    private List<TgrTrainingModelDB> trainingModelList = new ArrayList<>();
    /**
     * Scratch reference reused while the three rows are built.
     */
    TgrTrainingModelDB tgrTrainingModelDB;
    @BindView(R.id.img_kgr_star)
    ImageView img_kgr_star;
    @BindView(R.id.tv_kgr_timing)
    TextView tv_kgr_timing;
    @BindView(R.id.btn_kgr_primary)
    Button btn_kgr_primary;
    @BindView(R.id.btn_kgr_senior)
    Button btn_kgr_senior;
    @BindView(R.id.btn_kgr_master)
    Button btn_kgr_master;
    @BindView(R.id.btn_kgr_peak)
    Button btn_kgr_peak;
    @BindView(R.id.ll_kgr_top)
    LinearLayout ll_kgr_top;

    @BindView(R.id.ll_tge_state)
    LinearLayout ll_tge_state;
    @BindView(R.id.rl_kgr_rotating)
    RelativeLayout rl_kgr_rotating;

    /**
     * Theme index read from preferences in init: 0, 1 or 2, each with its own colours and images.
     * Any other value matches no case in the switches, so the images and colours from the layout
     * stay.
     */
    int SKIN;
    /**
     * Runs on the thread that created the activity, so timer ticks reach the views only through
     * messages. Both cases show the tick's progress (arg1) / 10, which is the number of whole
     * seconds elapsed in the current phase.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT:
                    tv_kgr_timing.setText(msg.arg1 / 10 + "秒");
                    break;
                case UPDATE_TEXT2:
                    tv_kgr_timing.setText(msg.arg1 / 10 + "秒");
                    mTasksView.setProgress(100);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_training_tgr;
    }

    /**
     * Builds the screen: it fills the model list, applies the theme from SKIN, pads the top bar by
     * the status bar height and wires the list so that a row click can start training. initble
     * sets the title icon from the current connection state, because deviceStateChange reports
     * only later changes.
     */
    @Override
    protected void init() {
        // Registers this activity for connection-state callbacks on the shared driver; onDestroy
        // removes it.
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
        mTasksView = findViewById(R.id.tasks_view);
        tv_title.setText(R.string.tgr_training);
        tgrTrainingModelDB = new TgrTrainingModelDB("轻柔");
        trainingModelList.add(tgrTrainingModelDB);
        tgrTrainingModelDB = new TgrTrainingModelDB("激烈");
        trainingModelList.add(tgrTrainingModelDB);
        tgrTrainingModelDB = new TgrTrainingModelDB("刺激");
        trainingModelList.add(tgrTrainingModelDB);
        SKIN = SpUtils.getInt(this, "SKIN", 0);
        switch (SKIN) {
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR1));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_tge_state.setBackgroundResource(R.mipmap.bg_kegel);
                img_kgr_star.setImageResource(R.mipmap.ic_kegel_pause);
                mTasksView.setColor(getApplication().getColor(R.color.tcolorR1));
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG1));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_tge_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                img_kgr_star.setImageResource(R.mipmap.ic_pause_g);
                mTasksView.setColor(getApplication().getColor(R.color.tcolorG1));
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB1));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_tge_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                img_kgr_star.setImageResource(R.mipmap.ic_pause_b);
                mTasksView.setColor(getApplication().getColor(R.color.tcolorB1));
                break;
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_kgr_top.getLayoutParams(); //取顶部栏当前的布局参数
        linearParams.topMargin = ScreenParameterHelper.getStatusBarHeight(this);// 上边距设为状态栏高度
        ll_kgr_top.setLayoutParams(linearParams); //使设置好的布局参数应用到顶部栏
        transparentStatusBar(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlc_kgr_training.setLayoutManager(layoutManager);
        tgrTrainingAdater = new TgrTrainingAdater(R.layout.rlist_tgr_model, trainingModelList, SKIN, this);
        tgrTrainingAdater.setOnItemViewClickListener(new TgrTrainingAdater.OnItemViewClickedListener() {
            @Override
            public void onViewClicked(int intensity) {
                // The intensity is stored before the check, so it is kept even when no level is
                // chosen yet; picking a level afterwards then starts training at once.
                INTENSITY = intensity;
                // Both a level and an intensity are needed. A 0 in either shows a toast asking for
                // parameters and leaves the timer as it was.
                if (MODEL == 0 || INTENSITY == 0) {
                    Toast.makeText(TgrTrainingActivity.this, "请选择参数", Toast.LENGTH_SHORT).show();
                } else {
                    // Reloads the phase length from MODEL (1→10, 2→30, 3→60, 4→100 ticks). It sets
                    // both the field and the ring, so the ring's scale matches the count.
                    switch (MODEL) {
                        case 1:
                            mTotalProgress = 10;
                            mTasksView.setmTotalProgress(10);
                            break;
                        case 2:
                            mTotalProgress = 30;
                            mTasksView.setmTotalProgress(30);
                            break;
                        case 3:
                            mTotalProgress = 60;
                            mTasksView.setmTotalProgress(60);
                            break;
                        case 4:
                            mTotalProgress = 100;
                            mTasksView.setmTotalProgress(100);
                            break;
                    }
                    LogUtils.e("TgrTrainingActivity---------" + MODEL);
                    // Writes the strength for the chosen intensity right away: 1→20, 2→60, 3→100.
                    // A value outside these writes nothing.
                    switch (INTENSITY) {
                        case 1:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                            break;
                        case 2:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                            break;
                        case 3:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                            break;
                    }
                    // During the rest phase, strength 0 is written after the level, so 0 is the
                    // last command and the device stays off until the rest ends and the task
                    // writes the strength again. For example, intensity 2 chosen during rest
                    // writes 60 and then 0.
                    if (!isWorkPhase) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    }
                    // Starting from the list marks the start image as running, so its next press
                    // pauses. The image itself switches to the running icon only at the next phase
                    // end.
                    startOnNextClick = false;
                    // The count restarts at 0 in the current phase, and the phase itself is not
                    // changed. If the timer already runs, controllerSwitch keeps it and the reset
                    // count is used on the next tick.
                    mCurrentProgress = 0;
                    controllerSwitch(true);

                }
            }
        });
        initble();
        rlc_kgr_training.setAdapter(tgrTrainingAdater);

    }

    /**
     * Handles the title return, the start/pause image and the four level buttons. Each level
     * button stores MODEL, highlights itself for the theme and resets the other three. If an
     * intensity is already chosen, it then runs the same start steps as the list click.
     */
    @OnClick({R.id.img_title_return, R.id.img_kgr_star, R.id.btn_kgr_primary, R.id.btn_kgr_senior, R.id.btn_kgr_master, R.id.btn_kgr_peak})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_kgr_star:
                // Start branch. startOnNextClick becomes false even when the parameter check fails,
                // so the next click takes the pause branch and writes strength 0.
                if (startOnNextClick) {
                    if (MODEL == 0 || INTENSITY == 0) {
                        Toast.makeText(TgrTrainingActivity.this, "请选择参数", Toast.LENGTH_SHORT).show();
                    } else {
                        switch (MODEL) {
                            case 1:
                                mTotalProgress = 10;
                                mTasksView.setmTotalProgress(10);
                                break;
                            case 2:
                                mTotalProgress = 30;
                                mTasksView.setmTotalProgress(30);
                                break;
                            case 3:
                                mTotalProgress = 60;
                                mTasksView.setmTotalProgress(60);
                                break;
                            case 4:
                                mTotalProgress = 100;
                                mTasksView.setmTotalProgress(100);
                                break;
                        }
                        LogUtils.e("TgrTrainingActivity---------" + MODEL);
                        switch (INTENSITY) {
                            case 1:
                                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                                break;
                            case 2:
                                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                                break;
                            case 3:
                                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                                break;
                        }
                        if (!isWorkPhase) {
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                        }
                        // Unlike the level buttons, this branch keeps mCurrentProgress and
                        // isWorkPhase. So after a pause, training resumes from the tick and phase
                        // where it stopped.
                        controllerSwitch(true);
                        // Shows the running icon for the theme; the pause branch below puts the
                        // pause icon back.
                        switch (SKIN) {
                            case 0:
                                img_kgr_star.setImageResource(R.mipmap.ic_kegel_star);
                                break;
                            case 1:
                                img_kgr_star.setImageResource(R.mipmap.ic_star_g);
                                break;
                            case 2:
                                img_kgr_star.setImageResource(R.mipmap.ic_star_b);
                                break;
                        }
                    }
                    startOnNextClick = false;
                } else {
                    // Stops the timer, shows the pause icon and writes strength 0. The count and
                    // phase stay as they are, for the next start.
                    controllerSwitch(false);
                    switch (SKIN) {
                        case 0:
                            img_kgr_star.setImageResource(R.mipmap.ic_kegel_pause);
                            break;
                        case 1:
                            img_kgr_star.setImageResource(R.mipmap.ic_pause_g);
                            break;
                        case 2:
                            img_kgr_star.setImageResource(R.mipmap.ic_pause_b);
                            break;
                    }
                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    startOnNextClick = true;
                }
                break;
            case R.id.img_title_return:
                // Stops the timer before leaving. Strength 0 is written by onDestroy, which runs
                // as the activity finishes.
                controllerSwitch(false);
                finish();
                break;
            case R.id.btn_kgr_primary:
                // Level 1 gives 10-tick (1 s) phases. MODEL is set before the check, so a level
                // chosen without an intensity is still remembered.
                MODEL = 1;
                switch (SKIN) {
                    case 0:
                        btn_kgr_primary.setBackgroundResource(R.mipmap.btn_primary_h);
                        break;
                    case 1:
                        btn_kgr_primary.setBackgroundResource(R.mipmap.btn_primary_h_g);
                        break;
                    case 2:
                        btn_kgr_primary.setBackgroundResource(R.mipmap.btn_primary_h_b);
                        break;
                }
                // The other three buttons get the same unselected images in every theme; only the
                // highlighted image depends on SKIN.
                btn_kgr_senior.setBackgroundResource(R.mipmap.btn_advanced_n);
                btn_kgr_master.setBackgroundResource(R.mipmap.btn_master_n);
                btn_kgr_peak.setBackgroundResource(R.mipmap.btn_peak_n);
                // MODEL was just set to a non-zero value, so this check fails only when no
                // intensity has been chosen.
                if (MODEL == 0 || INTENSITY == 0) {
                    Toast.makeText(TgrTrainingActivity.this, "请选择参数", Toast.LENGTH_SHORT).show();
                } else {
                    switch (MODEL) {
                        case 1:
                            mTotalProgress = 10;
                            mTasksView.setmTotalProgress(10);
                            break;
                        case 2:
                            mTotalProgress = 30;
                            mTasksView.setmTotalProgress(30);
                            break;
                        case 3:
                            mTotalProgress = 60;
                            mTasksView.setmTotalProgress(60);
                            break;
                        case 4:
                            mTotalProgress = 100;
                            mTasksView.setmTotalProgress(100);
                            break;
                    }
                    LogUtils.e("TgrTrainingActivity---------" + MODEL);
                    switch (INTENSITY) {
                        case 1:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                            break;
                        case 2:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                            break;
                        case 3:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                            break;
                    }
                    if (!isWorkPhase) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    }
                    // Like the list click, choosing a level marks the start image as running and
                    // restarts the count of the current phase from 0.
                    startOnNextClick = false;
                    mCurrentProgress = 0;
                    controllerSwitch(true);
                }
                break;
            case R.id.btn_kgr_senior:
                // Level 2 gives 30-tick (3 s) phases; the rest of this case matches level 1.
                MODEL = 2;
                switch (SKIN) {
                    case 0:
                        btn_kgr_senior.setBackgroundResource(R.mipmap.btn_advanced_h);
                        break;
                    case 1:
                        btn_kgr_senior.setBackgroundResource(R.mipmap.btn_advanced_h_g);
                        break;
                    case 2:
                        btn_kgr_senior.setBackgroundResource(R.mipmap.btn_advanced_h_b);
                        break;
                }
                btn_kgr_primary.setBackgroundResource(R.mipmap.btn_primary_n);
                btn_kgr_master.setBackgroundResource(R.mipmap.btn_master_n);
                btn_kgr_peak.setBackgroundResource(R.mipmap.btn_peak_n);
                if (MODEL == 0 || INTENSITY == 0) {
                    Toast.makeText(TgrTrainingActivity.this, "请选择参数", Toast.LENGTH_SHORT).show();
                } else {
                    switch (MODEL) {
                        case 1:
                            mTotalProgress = 10;
                            mTasksView.setmTotalProgress(10);
                            break;
                        case 2:
                            mTotalProgress = 30;
                            mTasksView.setmTotalProgress(30);
                            break;
                        case 3:
                            mTotalProgress = 60;
                            mTasksView.setmTotalProgress(60);
                            break;
                        case 4:
                            mTotalProgress = 100;
                            mTasksView.setmTotalProgress(100);
                            break;
                    }
                    LogUtils.e("TgrTrainingActivity---------" + MODEL);
                    switch (INTENSITY) {
                        case 1:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                            break;
                        case 2:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                            break;
                        case 3:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                            break;
                    }
                    if (!isWorkPhase) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    }
                    startOnNextClick = false;
                    mCurrentProgress = 0;
                    controllerSwitch(true);
                }
                break;
            case R.id.btn_kgr_master:
                // Level 3 gives 60-tick (6 s) phases.
                MODEL = 3;
                switch (SKIN) {
                    case 0:
                        btn_kgr_master.setBackgroundResource(R.mipmap.btn_master_h);
                        break;
                    case 1:
                        btn_kgr_master.setBackgroundResource(R.mipmap.btn_master_h_g);
                        break;
                    case 2:
                        btn_kgr_master.setBackgroundResource(R.mipmap.btn_master_h_b);
                        break;
                }
                btn_kgr_primary.setBackgroundResource(R.mipmap.btn_primary_n);
                btn_kgr_senior.setBackgroundResource(R.mipmap.btn_advanced_n);
                btn_kgr_peak.setBackgroundResource(R.mipmap.btn_peak_n);
                if (MODEL == 0 || INTENSITY == 0) {
                    Toast.makeText(TgrTrainingActivity.this, "请选择参数", Toast.LENGTH_SHORT).show();
                } else {
                    switch (MODEL) {
                        case 1:
                            mTotalProgress = 10;
                            mTasksView.setmTotalProgress(10);
                            break;
                        case 2:
                            mTotalProgress = 30;
                            mTasksView.setmTotalProgress(30);
                            break;
                        case 3:
                            mTotalProgress = 60;
                            mTasksView.setmTotalProgress(60);
                            break;
                        case 4:
                            mTotalProgress = 100;
                            mTasksView.setmTotalProgress(100);
                            break;
                    }
                    LogUtils.e("TgrTrainingActivity---------" + MODEL);
                    switch (INTENSITY) {
                        case 1:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                            break;
                        case 2:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                            break;
                        case 3:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                            break;
                    }
                    if (!isWorkPhase) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    }
                    startOnNextClick = false;
                    mCurrentProgress = 0;
                    controllerSwitch(true);
                }
                break;
            case R.id.btn_kgr_peak:
                // Level 4 gives 100-tick (10 s) phases, the same length mTotalProgress starts
                // with.
                MODEL = 4;
                switch (SKIN) {
                    case 0:
                        btn_kgr_peak.setBackgroundResource(R.mipmap.btn_peak_h);
                        break;
                    case 1:
                        btn_kgr_peak.setBackgroundResource(R.mipmap.btn_peak_h_g);
                        break;
                    case 2:
                        btn_kgr_peak.setBackgroundResource(R.mipmap.btn_peak_h_b);
                        break;
                }
                btn_kgr_primary.setBackgroundResource(R.mipmap.btn_primary_n);
                btn_kgr_senior.setBackgroundResource(R.mipmap.btn_advanced_n);
                btn_kgr_master.setBackgroundResource(R.mipmap.btn_master_n);
                if (MODEL == 0 || INTENSITY == 0) {
                    Toast.makeText(TgrTrainingActivity.this, "请选择参数", Toast.LENGTH_SHORT).show();
                } else {
                    switch (MODEL) {
                        case 1:
                            mTotalProgress = 10;
                            mTasksView.setmTotalProgress(10);
                            break;
                        case 2:
                            mTotalProgress = 30;
                            mTasksView.setmTotalProgress(30);
                            break;
                        case 3:
                            mTotalProgress = 60;
                            mTasksView.setmTotalProgress(60);
                            break;
                        case 4:
                            mTotalProgress = 100;
                            mTasksView.setmTotalProgress(100);
                            break;
                    }
                    LogUtils.e("TgrTrainingActivity---------" + MODEL);
                    switch (INTENSITY) {
                        case 1:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                            break;
                        case 2:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                            break;
                        case 3:
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                            break;
                    }
                    // The same phase guard as in the list click and the other level buttons.
                    if (!isWorkPhase) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    }
                    startOnNextClick = false;
                    mCurrentProgress = 0;
                    controllerSwitch(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the title Bluetooth icon once, from the application driver's current device state. Any
     * state other than CONNECT shows the disconnected image for the theme.
     */
    private void initble() {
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

    @Override
    protected void onResume() {
        super.onResume();

    }

    //提肛肌控制计时器
    public void controllerSwitch(boolean isSwitch) {
        // true starts a Timer that runs ControlTimerTask at once and then every 100 ms, but only
        // if none exists, so repeated starts never stack tasks. false cancels the timer and drops
        // it. A cancelled java.util.Timer cannot schedule again, so the field is set to null and
        // the next start builds a new one. Neither path touches the count or the phase.
        if (isSwitch) {
            if (mControlTimer == null) {
                mControlTimer = new Timer();
                mControlTimer.schedule(new ControlTimerTask(), 0, 100);
            }
        } else {
            if (mControlTimer != null) {
                mControlTimer.cancel();
                mControlTimer = null;
            }

        }

    }

    //设备状态改变
    @Override
    public void deviceStateChange(String address, DeviceState deviceState) {
        // Called when the device connection changes. It uses the same icon mapping as initble, so
        // any state other than CONNECT shows the disconnected image.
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

    //设备重连，未实现
    @Override
    public void reConnected(String address) {

    }

    //通知开启成功，未实现
    @Override
    public void onNotifySuccess(String address) {
    }

    //控制任务类 定时器到时执行此任务
    private class ControlTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread every 100 ms. Each tick advances the phase count, reports
         * progress and switches phase at the end. A separate block after that drives the
         * HeartListener counters, whether or not the progress branch ran.
         */
        @Override
        public void run() {
            // On normal ticks this guard holds, because every phase end resets the count to 0. For
            // example, with level 2, ticks 1 to 30 run, tick 30 switches the phase, and the next
            // tick counts as 1 again.
            if (mCurrentProgress < mTotalProgress) {
                // 如果当前进度小于总进度则进度自增
                mCurrentProgress += 1;
                mDrawnProgress = mCurrentProgress;


                // In the work phase the label updates only on whole seconds (every 10 ticks). In the
                // other phase a message is sent on every tick, and the handler also pins the ring
                // at 100.
                if (isWorkPhase) {
                    if (mCurrentProgress % 10 == 0) {
                        Message message = new Message();
                        message.what = UPDATE_TEXT;
                        message.arg1 = mCurrentProgress;
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = UPDATE_TEXT2;
                    message.arg1 = mCurrentProgress;
                    handler.sendMessage(message);

                }

                // When a phase ends, the isWorkPhase flag flips between the two phases. Leaving the
                // work phase writes strength 0. Leaving the other phase resends the total for MODEL
                // and the strength for INTENSITY. Either way the count restarts at 0, so phases
                // alternate until the timer is cancelled.
                if (mCurrentProgress == mTotalProgress) {//休息和训练转换
                    // Phase changes happen on the timer thread, so the icon change is posted to
                    // the main thread. It sets the running icon at every switch, which covers
                    // starts from the list or a level button, since those do not change the icon
                    // themselves.
                    runOnUiThread(() -> {
                        switch (SKIN) {
                            case 0:
                                img_kgr_star.setImageResource(R.mipmap.ic_kegel_star);
                                break;
                            case 1:
                                img_kgr_star.setImageResource(R.mipmap.ic_star_g);
                                break;
                            case 2:
                                img_kgr_star.setImageResource(R.mipmap.ic_star_b);
                                break;
                        }
                    });
                    // Leaving work writes strength 0 and keeps mTotalProgress, so the rest lasts
                    // as many ticks as the work did: 30 ticks of work at level 2 are followed by
                    // 30 ticks at 0.
                    if (isWorkPhase) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    } else {
                        // Leaving rest reloads the phase length from the current MODEL and writes
                        // the strength for the current INTENSITY, so the device is driven again
                        // for the next work phase.
                        switch (MODEL) {
                            case 1:
                                mTotalProgress = 10;
                                mTasksView.setmTotalProgress(10);
                                break;
                            case 2:
                                mTotalProgress = 30;
                                mTasksView.setmTotalProgress(30);
                                break;
                            case 3:
                                mTotalProgress = 60;
                                mTasksView.setmTotalProgress(60);
                                break;
                            case 4:
                                mTotalProgress = 100;
                                mTasksView.setmTotalProgress(100);
                                break;
                        }
                        switch (INTENSITY) {
                            case 1:
                                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(20));
                                break;
                            case 2:
                                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(60));
                                break;
                            case 3:
                                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(100));
                                break;
                        }
                    }
                    // Flipped after the writes, so the branch above acts on the phase that just
                    // ended and the redraw below sees the new phase.
                    isWorkPhase = !isWorkPhase;
                    LogUtils.e("XH-----" + isWorkPhase);
                    mCurrentProgress = 0;
                }
                // Uses the copy taken before any reset to 0, so the ring is drawn at the last step
                // of the phase just ended rather than at 0. Outside the work phase the ring is held
                // at 100.
                if (isWorkPhase) {
                    mTasksView.setProgress(mDrawnProgress);
                } else {
                    mTasksView.setProgress(100);
                }
            }
            {
                // timerValue counts every tick of this Timer. Being a field of the activity, it
                // keeps its value across pauses; it wraps to 0 once it reaches reSend.
                timerValue++;

                if (listener != null) {
                    listener.deviceUpdate();
                }
                // With the defaults, heart fires at timerValue 30, 60, …, 600, that is every 3 s.
                // heartValue is the divisor here, so it must not be 0.
                if (timerValue % heartValue == 0) {
                    if (listener != null) {
                        listener.heart();
                    }
                }
                // Fires when timerValue is 1, which is on the first tick counted and on the tick
                // after each wrap. With the default reSend that means once every 600 ticks (60 s).
                if (timerValue == 1 && listener != null) {
                    listener.reSend();
                }
                // At timerValue 600, the heart call above still runs before this wrap; the next
                // tick then makes timerValue 1 and fires reSend.
                if (reSend <= timerValue) {
                    timerValue = 0;
                }
            }
        }
    }
    //提肛肌控制计时器  END

    /**********************************
     * 监听器 服务于提肛肌控制察看点击心跳包次数等操作
     *******************************************/
    public interface HeartListener {
        /**
         * 定时发送心跳包
         */
        void heart();

        /**
         * 设备状态刷新
         */
        void deviceUpdate();

        /**
         * 定时重发
         */
        void reSend();
    }

    /**
     * Optional. While it is null, the tick block skips every callback but still advances
     * timerValue. Its callbacks run on the timer thread, not the main thread.
     */
    HeartListener listener;
    /**
     * Both counters are in 100 ms ticks, so 30 means 3 s and 600 means 60 s. Only heartValue has a
     * setter.
     */
    private int heartValue = 30;//3秒发送一次
    private int reSend = 600;//1分钟发送一次
    private int timerValue = 0;

    public int getHeartValue() {
        return heartValue;
    }

    /**
     * Takes effect on the next tick, because the task reads the field each time. It must be
     * positive, since a 0 makes the modulo in the tick throw an ArithmeticException.
     */
    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public HeartListener getListener() {
        return listener;
    }

    /**
     * No restart is needed, because the tick reads this field on every run.
     */
    public void setListener(HeartListener listener) {
        this.listener = listener;
    }


    /*****************************************
     * 监听器结束
     *******************************************/

    //停止输出并关闭计时器
    @Override
    protected void onDestroy() {
        // Writes strength 0 first. Then it clears the static MODEL and INTENSITY, so a new
        // instance of this screen asks for parameters again. The timer is stopped and the state
        // listener removed before the base teardown runs.
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
        startOnNextClick = false;

        MODEL = 0;
        INTENSITY = 0;
        controllerSwitch(false);
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        super.onDestroy();
    }

}
