/*
 * Drives one or two BLE-connected vibration channels from a touch screen in three modes: real-time
 * dragging, a record-and-replay cycle, and vertical sliders. Touch and slider listeners update the
 * shared strength fields viewValue/twoViewValue and the current model. The first channel's drag
 * handler and both sliders write strength commands at once. A pool thread loops every 60 ms while
 * isRun is true and posts runLogic to the UI thread, which draws the line views and, in cycle
 * mode, records or replays samples and writes only on every third tick. Because runLogic and all
 * listeners run on the UI thread, only isRun is shared across threads. The activity listens for
 * BLE state from the end of init until onDestroy, updating the title icon and the second channel's
 * widgets as devices connect.
 */
package com.selviro.deqianarj.ui.activity.realtimecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.ys.module.log.LogUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.blecontrol.DeqianIssuedData;
import com.selviro.deqianarj.blecontrol.DeqianWriteOrNotify;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.utils.ThreadUtils;
import com.selviro.deqianarj.view.NewLineView;
import com.selviro.deqianarj.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Added to the single driver's listener list at the end of init and removed in onDestroy, so BLE
 * callbacks reach this screen only between those two calls.
 */
public class RealtimeControlActivity extends BaseActivity implements BleStateListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;
    @BindView(R.id.ll_realtime_state)
    LinearLayout ll_realtime_state;
    /**
     * Skin index read from the preference key "SKIN", default 0; values 0, 1 and 2 pick matching
     * colors and images, and any other value leaves the layout's own resources in place.
     */
    private int SKIN;

    @BindView(R.id.view_real_time)
    View mViewRealTime;
    @BindView(R.id.tv_real_time)
    TextView mTvRealTime;

    @BindView(R.id.view_cycle)
    View mViewCycle;
    @BindView(R.id.tv_cycle)
    TextView mTvCycle;

    @BindView(R.id.view_traditional)
    View mViewTraditional;
    @BindView(R.id.tv_traditional)
    TextView mTvTraditional;

    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.tv_six)
    TextView mTvSix;
    @BindView(R.id.tv_seven)
    TextView mTvSeven;

    @BindView(R.id.new_line_view)
    NewLineView mNewLineView;
    @BindView(R.id.new_line_view_two)
    NewLineView mNewLineViewTwo;
    @BindView(R.id.iv_touch_image)
    TouchImageView mIvTouchView;
    @BindView(R.id.iv_touch_image_two)
    TouchImageView mIvTouchViewTwo;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    /**
     * Per channel, false means runLogic appends the dragged value to the cycle list on each tick,
     * and true means it replays that list; in cycle mode onDown sets it false and onUp sets it
     * true.
     */
    private boolean isCycle = false;
    private boolean isTwoCycle = false;
    /**
     * Replay indices into mCycleList and mCycleTwoList; they are not reset when a new recording
     * starts or the mode changes, so runLogic wraps them to 0 once they reach the list size.
     */
    private int cycPosition = 0;
    private int cyc2Position = 0;
    private int viewValue = 0; // view震动强度
    private int twoViewValue = 0; // view震动强度
    @BindView(R.id.vr_sb)
    VerticalRangeSeekBar mSeekBar;
    @BindView(R.id.vr_sb_two)
    VerticalRangeSeekBar mSeekBarTwo;

    @BindView(R.id.ll_realtime_top)
    LinearLayout ll_realtime_top;
    /**
     * Samples taken once per tick while recording in cycle mode; cleared by onDown and by every
     * switch into real-time or cycle mode.
     */
    private List<Integer> mCycleList = new ArrayList();
    private List<Integer> mCycleTwoList = new ArrayList();
    private int model = 1; // 1:实时操作 2:循环模式 3/4:传统模式

    private int vibrationMode = 1; // 震动模式

    // 硬件通讯逻辑
    private volatile boolean isRun = true;
    /**
     * Tick counter that runLogic advances 0 to 1, 1 to 2, 2 to 0 in models 1, 2 and 3; cycle mode
     * writes to the device only on ticks where it comes back to 0, that is every third tick,
     * roughly every 180 ms.
     */
    int sendNumber = 0;

    /**
     * Stops the poll loop, then sends modelContro(0) so the device does not keep the last strength
     * after the screen leaves the foreground; onResume starts the loop again.
     */
    @Override
    protected void onPause() {
        isRun = false;
        super.onPause();
          DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRun is still true on the first resume after init, which has already started the loop,
        // so a new loop is started only after onPause has cleared the flag.
        if (!isRun) {
            isRun = true;
            ThreadUtils.getThreadPool().execute(mRunable);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun first lets the poll loop exit at its next check; the listener is removed
        // before the same modelContro(0) write that onPause sends.
        isRun = false;
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        super.onDestroy();
          DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_realtime_control;
    }

    @Override
    protected void init() {
        // 实时操作
        LogUtils.e("--------------------------" + viewValue);
        // Sets the top bar's top margin to the status bar height so the bar begins below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_realtime_top.getLayoutParams();
        layoutParams.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_realtime_top.setLayoutParams(layoutParams);
        SKIN = SpUtils.getInt(this, "SKIN", 0);
        switch (SKIN) {
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR1));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_realtime_state.setBackgroundResource(R.mipmap.bg_kegel);
                mTvRealTime.setTextColor(getApplication().getColor(R.color.tcolorR1));
                mTvCycle.setTextColor(getApplication().getColor(R.color.tcolorR1));
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG1));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_realtime_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                mTvRealTime.setTextColor(getApplication().getColor(R.color.tcolorG1));
                mTvCycle.setTextColor(getApplication().getColor(R.color.tcolorG1));
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB1));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_realtime_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                mTvRealTime.setTextColor(getApplication().getColor(R.color.tcolorB1));
                mTvCycle.setTextColor(getApplication().getColor(R.color.tcolorB1));
                break;
        }

        transparentStatusBar(0);
        tv_title.setText(R.string.real_time_operation_text);


        // Starts in real-time mode (model 1), zeroing both channels and hiding the second
        // channel's drag and line views when at most one device is connected.
        linearRealTime();

        // 硬件通讯逻辑

        ThreadUtils.getThreadPool().execute(mRunable);

        // First channel's drag handler: moves are ignored in slider models 3 and 4, negative y
        // clamps to 0, and each move writes the strength at once, e.g. y = -12 stores and writes 0
        // and y = 40 writes 40. In cycle mode onDown drops the old recording and starts a new one,
        // and onUp switches to replay.
        mIvTouchView.setOnMoveYListener(new TouchImageView.OnMoveYListener() {
            @Override
            public void onMoveY(int y) {
                if (model == 3 || model == 4) return;
                viewValue = y < 0 ? 0 : y;
                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(viewValue));
                LogUtils.e("mIvTouchView------" + viewValue);
            }

            @Override
            public void onUp() {
                if (model == 2) {
                    mNewLineView.clear();
                    isCycle = true;
                }
            }

            @Override
            public void onDown() {
                if (model == 2) {
                    mNewLineView.clear();
                    mCycleList.clear();
                    isCycle = false;
                }
            }
        });

        // Second channel's drag handler follows the same rules but only stores twoViewValue;
        // nothing is written on move, so in real-time mode this channel only updates its line
        // view.
        mIvTouchViewTwo.setOnMoveYListener(new TouchImageView.OnMoveYListener() {
            @Override
            public void onMoveY(int y) {
                if (model == 3 || model == 4) return;
                twoViewValue = y < 0 ? 0 : y;
            }

            @Override
            public void onUp() {
                if (model == 2) {
                    mNewLineViewTwo.clear();
                    isTwoCycle = true;
                }
            }

            @Override
            public void onDown() {
                if (model == 2) {
                    mNewLineViewTwo.clear();
                    mCycleTwoList.clear();
                    isTwoCycle = false;
                }
            }
        });


        // Slider values arrive as floats and are truncated, e.g. 37.8 becomes 37. Each change
        // writes the strength and sets model to 3, which makes the drag handlers ignore moves and
        // leaves runLogic only advancing sendNumber.
        mSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                viewValue = (int) leftValue;
                LogUtils.e(String.valueOf(viewValue));
                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(viewValue));
                model = 3;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // Same as the first slider but for twoViewValue; both sliders send through the same
        // strengthContro command.
        mSeekBarTwo.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser){
                twoViewValue = (int) leftValue;
                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(twoViewValue));
                model = 3;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft){
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft){
            }
        });
        // Marks tab 1 for the current skin, matching vibrationMode's starting value of 1.
        RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 1,SKIN);


        // Sets the BLE icon from the current state before registering, so the icon is right even
        // if no state change arrives later.
        initble();
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
    }
    @OnClick({
            R.id.img_title_return,
            R.id.ll_real_time,
            R.id.ll_cycle,
            R.id.ll_traditional,
            R.id.tv_one,
            R.id.tv_two,
            R.id.tv_three,
            R.id.tv_four,
            R.id.tv_five,
            R.id.tv_six,
            R.id.tv_seven,
    })
    public void onViewClick(View view) {
        // Mode tabs act only when the mode changes, so tapping the active tab does not clear a
        // recording or reset the sliders. The traditional tab is guarded by model != 3, the value
        // the slider reset in linearTraditional leaves through the slider listener.
        switch (view.getId()) {
            case R.id.img_title_return:
                finish();
                break;
            case R.id.ll_real_time:
                if (model != 1) {
                    linearRealTime();
                }
                break;
            case R.id.ll_cycle:
                if (model != 2) {
                    linearCycle();
                }
                break;
            case R.id.ll_traditional:
                if (model != 3) {
                    linearTraditional();
                }
                break;
            // Tabs one to seven each store vibrationMode and pass the same index, with the skin,
            // to RealTimeOperationUtils.setModel.
            case R.id.tv_one:
                vibrationMode = 1;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 1,SKIN);
                break;
            case R.id.tv_two:
                vibrationMode = 2;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 2,SKIN);
                break;
            case R.id.tv_three:
                vibrationMode = 3;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 3,SKIN);
                break;
            case R.id.tv_four:
                vibrationMode = 4;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 4,SKIN);
                break;
            case R.id.tv_five:
                vibrationMode = 5;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 5,SKIN);
                break;
            case R.id.tv_six:
                vibrationMode = 6;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 6,SKIN);
                break;
            case R.id.tv_seven:
                vibrationMode = 7;
                RealTimeOperationUtils.setModel(mTvOne, mTvTwo, mTvThree, mTvFour, mTvFive, mTvSix, mTvSeven, 7,SKIN);
                break;
        }
    }



    private void initBattery() {
    }

    /**
     * Chooses the connected or disconnected title icon per skin from the driver's current state;
     * deviceStateChange makes the same choice for later changes.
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

    /**
     * Switches the layout to real-time mode and zeroes both strengths, replay flags and
     * recordings. The second channel's drag and line views are hidden when zero or one device is
     * connected; changleUi shows them again once more devices connect.
     */
    private void linearRealTime() {
        model = 1;
        RealTimeOperationUtils.setOpreationModel(mViewRealTime, mViewCycle, mViewTraditional, mTvRealTime, mTvCycle, mTvTraditional, mNewLineView, mNewLineViewTwo, mIvTouchView, mIvTouchViewTwo, mSeekBar, mSeekBarTwo, mLlTab, 1,SKIN);
        viewValue = 0;
        twoViewValue = 0;
        isCycle = false;
        isTwoCycle = false;
        mNewLineView.clear();
        mNewLineViewTwo.clear();
        mCycleTwoList.clear();
        mCycleList.clear();
        if (BleManage.getInstance().getMyMoreDriver().getConnectDevice().size() <= 1) {
            mIvTouchViewTwo.setVisibility(View.INVISIBLE);
            mNewLineViewTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Sets model to 4 before switching the layout; with fewer than two connected devices the
     * second slider is removed from the layout.
     */
    private void linearTraditional() {
        model = 4;
        RealTimeOperationUtils.setOpreationModel(mViewRealTime, mViewCycle, mViewTraditional, mTvRealTime, mTvCycle, mTvTraditional, mNewLineView, mNewLineViewTwo, mIvTouchView, mIvTouchViewTwo, mSeekBar, mSeekBarTwo, mLlTab, 3,SKIN);
        if (BleManage.getInstance().getMyMoreDriver().getConnectDevice().size() <= 1) {
            mSeekBarTwo.setVisibility(View.GONE);
        }
        // Resets both sliders on entering traditional mode. Through the listener this also sets
        // viewValue/twoViewValue to 0, writes strength 0 and sets model to 3.
        mSeekBar.setValue(0);
        mSeekBarTwo.setValue(0);
    }

    /**
     * Enters cycle mode in the recording state with empty lists, so runLogic begins appending
     * samples (0 until a drag) on the next tick; onDown discards those samples when the user first
     * touches.
     */
    private void linearCycle() {
        model = 2;
        RealTimeOperationUtils.setOpreationModel(mViewRealTime, mViewCycle, mViewTraditional, mTvRealTime, mTvCycle, mTvTraditional, mNewLineView, mNewLineViewTwo, mIvTouchView, mIvTouchViewTwo, mSeekBar, mSeekBarTwo, mLlTab, 2,SKIN);
        viewValue = 0;
        twoViewValue = 0;
        isCycle = false;
        isTwoCycle = false;
        mNewLineView.clear();
        mNewLineViewTwo.clear();
        mCycleTwoList.clear();
        mCycleList.clear();
        if (BleManage.getInstance().getMyMoreDriver().getConnectDevice().size() <= 1) {
            mIvTouchViewTwo.setVisibility(View.INVISIBLE);
            mNewLineViewTwo.setVisibility(View.GONE);
        }
    }

    /**
     * BLE callbacks may arrive off the UI thread, so the view changes are posted with
     * runOnUiThread.
     */
    @Override
    public void connState() {
        super.connState();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initBattery();
                changleUi();
            }
        });
    }

    /**
     * Shows or hides the second channel's controls from the number of connected devices: in model
     * 3 only the second slider is toggled, and in any other model the second drag and line views
     * are toggled.
     */
    private void changleUi() {
        if (BleManage.getInstance().getMyMoreDriver().getConnectDevice().size() <= 1) {
            if (model == 3) {
                mSeekBarTwo.setVisibility(View.GONE);
            } else {
                mIvTouchViewTwo.setVisibility(View.INVISIBLE);
                mNewLineViewTwo.setVisibility(View.GONE);
            }
        } else {
            if (model == 3) {
                mSeekBarTwo.setVisibility(View.VISIBLE);
            } else {
                mIvTouchViewTwo.setVisibility(View.VISIBLE);
                mNewLineViewTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the UI thread once per loop tick. Model 1 only redraws the line views, since its
     * writes happen in the drag handler, then falls through to advance sendNumber. Model 2 records
     * or replays each channel, and model 4 does nothing.
     */
    private void runLogic() {
        switch (model) {
            case 1:
                mNewLineView.setValue(viewValue);
                mNewLineViewTwo.setValue(twoViewValue);
                // 与模式3共用发送计数
            case 3:
                if (sendNumber < 2) {
                    sendNumber = sendNumber + 1;
                } else {
                    sendNumber = 0;
                }
                break;
            case 2:
                if (sendNumber < 2) {
                    sendNumber = sendNumber + 1;
                } else {
                    sendNumber = 0;
                }
                // Replay wraps the index, e.g. with three samples it reads indices 0, 1 and 2 and
                // then resets to 0. On send ticks a sample below 5 sends modelContro(0) instead of
                // a strength, so a sample of 3 sends modelContro(0) and one of 20 sends
                // strengthContro(20).
                if (isCycle) {
                    if (mCycleList.size() > 0) {
                        if (cycPosition >= mCycleList.size()) {
                            cycPosition = 0;
                        }
                        viewValue = mCycleList.get(cycPosition);
                        if (sendNumber == 0) {
                            if(viewValue < 5){
                                  DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
                            }else {
                                  DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(viewValue));
                            }
                        }
                        cycPosition++;
                        mNewLineView.setValue(viewValue);
                    } else {
                        // An empty recording, as when onUp follows onDown before any tick, keeps
                        // sending modelContro(0) every third tick.
                        if (sendNumber == 0) {
                              DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
                        }
                    }
                } else {
                    // Recording writes the live value every third tick and appends it every tick,
                    // so a two-second hold adds about 33 samples, which replay at the same pace.
                    if (sendNumber == 0) {
                          DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(viewValue));
                    }
                    mNewLineView.setValue(viewValue);
                    mCycleList.add(viewValue);
                }
                // Same record/replay for the second channel, with the same index and sendNumber
                // rules, writing twoViewValue during replay; while recording nothing is written for
                // this channel.
                if (isTwoCycle) {
                    // With an empty second recording nothing is drawn or written for this channel.
                    if (mCycleTwoList.size() > 0) {
                        if (cyc2Position >= mCycleTwoList.size()) {
                            cyc2Position = 0;
                        }
                        twoViewValue = mCycleTwoList.get(cyc2Position);
                        if (sendNumber == 0) {
                            if(twoViewValue < 5){
                                  DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
                            }else {
                                  DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(twoViewValue));
                            }
                        }
                        cyc2Position++;

                        mNewLineViewTwo.setValue(twoViewValue);
                    }
                } else {
                    mNewLineViewTwo.setValue(twoViewValue);
                    mCycleTwoList.add(twoViewValue);
                }
                break;
            // Model 4 does no drawing or counting here.
            case 4:

                break;
        }

    }

    // 硬件通讯逻辑
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            // Runs on the pool thread: reads the volatile isRun on each pass, posts runLogic to
            // the UI thread and sleeps 60 ms, so ticks are about 60 ms apart plus queue delay. An
            // exception from sleep, such as an interrupt, is ignored and the loop goes on.
            while (true) {
                if (isRun == false) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runLogic();
                    }
                });
                try {
                    Thread.sleep(60);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * No action is taken on reconnect; connState and deviceStateChange handle the visible updates.
     */
    @Override
    public void reConnected(String address) {

    }

    /**
     * Updates the title icon from the reported state with the same per-skin images as initble; the
     * address is not checked, so a change on any device sets the icon.
     */
    @Override
    public void deviceStateChange(String address, DeviceState state) {
        if (state == DeviceState.CONNECT) {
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
    public void onNotifySuccess(String address) {

    }
}
