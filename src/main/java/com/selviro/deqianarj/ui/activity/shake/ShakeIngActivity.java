/*
 * Turns phone shakes into strength commands for the connected Bluetooth device and plots the shake
 * level on a line. SensorManagerHelper's shake listener calls writeMode, which writes a strength
 * at once and stores ispeed and strength; a loop on a pool thread posts runLogic to the UI thread
 * every 120 ms to plot ispeed * 25 and resend the stored strength every third tick. The volatile
 * flags isRun and isCycle, shared by that loop, the UI thread and the lifecycle methods, gate both
 * paths. SKIN, read once from preferences, picks the theme colours and images, including the
 * Bluetooth icon the BleStateListener callbacks swap.
 */
package com.selviro.deqianarj.ui.activity.shake;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SensorManagerHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.utils.ThreadUtils;
import com.selviro.deqianarj.view.NewLineView;

import java.util.ArrayList;
import java.util.List;

public class ShakeIngActivity extends BaseActivity implements BleStateListener {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_yi_shaking;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shaking_prompt)
    TextView tv_shaking_prompt;
    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.img_shaking_prompt)
    ImageView img_shaking_prompt;
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;
    @BindView(R.id.shaking_line_view)
    NewLineView mNewLineView;
    @BindView(R.id.ll_shaking_top)
    LinearLayout ll_shaking_top;
    @BindView(R.id.ll_shaking_state)
    LinearLayout ll_shaking_state;



    @Override
    protected void init() {
        //动态设置栏目View的上边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_shaking_top.getLayoutParams();
        // The top margin equals the status bar height, so the title row sits just under the status
        // bar.
        layoutParams.topMargin = ScreenParameterHelper.getStatusBarHeight(this);//设置距离上边多高
        ll_shaking_top.setLayoutParams(layoutParams);
        // SKIN is 0 when no theme was saved; 0, 1 and 2 select the tcolorR2, tcolorG2 and tcolorB2
        // resource sets, and any other value leaves the layout's own colours and images.
        SKIN = SpUtils.getInt(this,"SKIN",0);
        switch (SKIN){
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR2));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_shaking_state.setBackgroundResource(R.mipmap.bg_kegel);
                tv_shaking_prompt.setTextColor(getApplication().getColor(R.color.tcolorR2));
                img_shaking_prompt.setImageResource(R.mipmap.ic_shake);
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG2));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_shaking_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                tv_shaking_prompt.setTextColor(getApplication().getColor(R.color.tcolorG2));
                img_shaking_prompt.setImageResource(R.mipmap.ic_shake_g);
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB2));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_shaking_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                tv_shaking_prompt.setTextColor(getApplication().getColor(R.color.tcolorB2));
                img_shaking_prompt.setImageResource(R.mipmap.ic_shake_b);
                break;
        }
        transparentStatusBar(0);//设置透明状态栏
        tv_title.setText(R.string.tv_home_shaking);
        //开启线程
        ThreadUtils.getThreadPool().execute(mRunable);
        //初始化蓝牙图片显示
        initble();
        //开启监听蓝牙的连接状态
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
        //获取传感器
        SensorManagerHelper sensorHelper = new SensorManagerHelper(this);
        //摇晃监听
        sensorHelper.setOnShakeListener(this::writeMode);
    }

    //是否继续绘制
    private volatile boolean isRun = true;
    //曲线显示值
    private int viewValue = 0;
    //发送次数
    int sendNumber = 0;
    //是否轮播
    private volatile boolean isCycle = true;
    //循环集合
    private List<Integer> mCycleList = new ArrayList<>();
    //轮播 当前指针
    private int cycPosition = 0;
    //点击模式
    private int zMode = 0;
    /**
     * ispeed and strength are written by writeMode and read by runLogic on each tick; SKIN holds
     * the theme index read in init.
     */
    int ispeed,strength,SKIN;

    /**
     * 蓝牙状态图片监听
     */
    private void initble() {
        //已连接
        if (MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT) {
            // Sets the starting icon from the driver's current state; deviceStateChange repeats
            // the same SKIN choice for later changes, and other SKIN values leave the layout's
            // icon.
            switch (SKIN){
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
        } else {//未连接
            switch (SKIN){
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

    @OnClick({R.id.img_title_return})
    public void onViewClick(View view) {
        // Only the return icon is bound to this handler, so every click that reaches it closes the
        // screen.
        switch (view.getId()) {
            case R.id.img_title_return://返回
                finish();
                break;
        }
    }
    //写入模式数据
    private void writeMode(double shakeSpeed) {
        // Does nothing once onPause or onDestroy has cleared isRun, so shakes then write no
        // command.
        if (isRun) {
            // Truncates the shake value toward zero; ispeed is speed / 2000, so a reading of 5000
            // gives ispeed 2 and strength 5000 / 20 = 250, while anything under 2000 sends 0.
            int speed = (int) shakeSpeed;
            ispeed = speed / 2000;
            strength = speed / 20;
            // The smallest nonzero strength sent is 2000 / 20 = 100; below 2000 the strength field
            // still holds speed / 20, but runLogic also sends 0 because viewValue is then 0.
            if (ispeed == 0) {
                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
            } else {
                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(speed / 20));
            }
        }
    }
    //进行视图绘制的方法
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            // Runs on a pool thread and posts one runLogic per 120 ms tick to the UI thread; it
            // stops when isRun turns false on pause, and onResume starts it again.
            while (isRun) {
                // runLogic updates mNewLineView, so it is posted to the UI thread rather than run
                // on this pool thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runLogic();
                    }
                });
                // Any exception from sleep, an interrupt included, is ignored, and the loop goes
                // on until isRun is false.
                try {
                    Thread.sleep(120);
                } catch (Exception e) {

                }
            }
        }
    };

    private void runLogic() {
        // From its start of 0, sendNumber runs 1, 2, 0, 1, 2, 0, so the send below fires on every
        // third tick, about every 360 ms.
        if (sendNumber < 2) {
            sendNumber++;
        } else {
            sendNumber = 0;
        }

        //轮播模式
        if (isCycle) {
            // Scales the speed step to the plot: ispeed 2, from a shake of 4000 to 5999, plots 50.
            viewValue = ispeed * 25;

            if (sendNumber == 0) {
                if (viewValue == 0) {
                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                } else {
                    // Resends the speed / 20 strength that writeMode last sent.
                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(strength));
                }
            }
            // The plot updates on every tick, including the two out of three that send nothing.
            mNewLineView.setValue(viewValue);


        }

    }
    @Override
    public void reConnected(String deviceMac) {

    }
    @Override
    public void deviceStateChange(String deviceMac, DeviceState deviceState) {
        // Swaps the Bluetooth icon for the theme on each state change; any state other than
        // CONNECT counts as disconnected.
        if (deviceState == DeviceState.CONNECT) {//已链接
            switch (SKIN){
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
        } else {//未链接
            switch (SKIN){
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
    public void onNotifySuccess(String deviceMac) {
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the drawing loop after its current sleep and stops writeMode from sending; isCycle
        // false also makes any runLogic already posted skip plotting and sending.
        isRun = false;
        isCycle = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        isCycle = true;
        // isRun starts true and init already launched the loop, so the first resume starts
        // nothing; a new loop starts only after a pause.
        if (!isRun) {
            isRun = true;
            ThreadUtils.getThreadPool().execute(mRunable);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRun = false;
        isCycle = false;
        // Removes the listener added in init, so state changes no longer reach the views of this
        // finished screen.
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        LogUtils.e("结束---------------isRun:"+isRun+"isCycle:"+isCycle);
    }
}
