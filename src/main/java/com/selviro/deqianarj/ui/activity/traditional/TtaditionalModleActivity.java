/*
 * Shows a themed screen that lists nine play modes in a three-column grid, and writes a mode
 * command over Bluetooth when a cell is tapped. init reads the stored skin, styles the header and
 * builds the adapter and the connection icon. It then registers this activity as a Bluetooth state
 * listener and starts a background loop. That loop posts runLogic to the UI thread about every 60
 * ms to feed values into the line view. onDestroy stops the loop, removes the listener and writes
 * a strength command of zero.
 */
package com.selviro.deqianarj.ui.activity.traditional;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selviro.deqianarj.ui.activity.traditional.adapter.TraditionalModelAdapter;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.utils.ThreadUtils;
import com.selviro.deqianarj.view.NewLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 传统模式
 */

public class TtaditionalModleActivity extends BaseActivity implements BleStateListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_traditional_zd)
    TextView tv_traditional_zd;
    @BindView(R.id.traditional_line_view)
    NewLineView mNewLineView;
    @BindView(R.id.tv_taditional_modle_list)
    RecyclerView tv_taditional_modle_list;
    @BindView(R.id.ll_traditional_top)
    LinearLayout ll_traditional_top;
    @BindView(R.id.ll_traditional_state)
    LinearLayout ll_traditional_state;
    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.img_traditional_bg)
    ImageView img_traditional_bg;
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;
    TraditionalModelAdapter mAdapter;
    private int SKIN;
    private volatile boolean isRun = true;
    /**
     * Last value drawn on the line view; runLogic draws it again on each tick while recording.
     */
    private int viewValue = 0;
    /**
     * Steps 1, 2, 0 on successive ticks in runLogic.
     */
    int  sendNumber = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_traditional_model;
    }

    @Override
    protected void init() {
        // Skin values 0, 1 and 2 each choose one of three resource sets; any other value leaves
        // the layout's own colors and images.
        SKIN = SpUtils.getInt(this,"SKIN",0);

        switch (SKIN){
            case 0 :
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR1));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_traditional_state.setBackgroundResource(R.mipmap.bg_kegel);
                tv_traditional_zd.setTextColor(getApplication().getColor(R.color.tcolorR1));
                img_traditional_bg.setImageResource(R.mipmap.di_second_nav);
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG1));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_traditional_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                tv_traditional_zd.setTextColor(getApplication().getColor(R.color.tcolorG1));
                img_traditional_bg.setImageResource(R.mipmap.di_second_nav_g);
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB1));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_traditional_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                tv_traditional_zd.setTextColor(getApplication().getColor(R.color.tcolorB1));
                img_traditional_bg.setImageResource(R.mipmap.di_second_nav_b);
                break;
        }

        // Pushes the header down by the status bar height so its content is not drawn under the
        // status bar, which is made transparent next. The cast needs the header's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_traditional_top.getLayoutParams();
        params.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_traditional_top.setLayoutParams(params);
        transparentStatusBar(0);

        tv_title.setText(R.string.tv_home_traditional);
        initAdapter();

        // The icon shows the connection state at this moment only; the listener callbacks below
        // leave it unchanged.
        initble();

        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
        // Started after the listener is registered; onDestroy clears isRun to end this loop.
        ThreadUtils.getThreadPool().execute(mRunable);
    }

    @OnClick({R.id.img_title_return})
    public void onViewClick(View view){
        if (view.getId() == R.id.img_title_return){
            finish();
        }
    }
    private void initble() {
        if (MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT){
            switch (SKIN){
                case 0 :
                    img_title_ble_state.setImageResource(R.mipmap.bthree);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_g);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_b);
                    break;
            }
        }else {
            switch (SKIN){
                case 0 :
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

    private void initAdapter() {
        List<String> list = new ArrayList<>();
        // The order of these names fixes which mode number each grid cell sends in sendMode.
        list.add("高潮序曲");
        list.add("热情摩擦");
        list.add("拨云撩雨");
        list.add("此起彼伏");
        list.add("水乳交融");
        list.add("干柴烈火");
        list.add("琴瑟和鸣");
        list.add("鸾颠凤倒");
        list.add("飘飘欲仙");
        mAdapter = new TraditionalModelAdapter(R.layout.item_traditional,list,SKIN, getApplication());
        // Three columns lay the nine names out as three rows, with indices 0 to 8 running left to
        // right.
        tv_taditional_modle_list.setLayoutManager(new GridLayoutManager(this,3));
        tv_taditional_modle_list.setAdapter(mAdapter);
        // The index passed back is the 0-based cell index, mapped to a mode in sendMode.
        mAdapter.setOnClickListener(index -> {
            sendMode(index);
        });
    }

    /**
     * Sends mode number index + 1, so the fifth cell (index 4) writes modelContro(5); an index
     * outside 0 to 8 writes nothing.
     */
    private void sendMode(int index) {
        switch (index){
            case 0 :
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(1));
                break;
            case 1:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(2));
                break;
            case 2:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(3));
                break;
            case 3:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(4));
                break;
            case 4:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(5));
                break;
            case 5:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(6));
                break;
            case 6:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(7));
                break;
            case 7:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(8));
                break;
            case 8:
                DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(9));
                break;
        }
    }


    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            // Roughly every 60 ms posts one tick to the UI thread; isRun is volatile, so the
            // loop sees onDestroy clear it.
            while (isRun) {
                runOnUiThread(() -> runLogic());
                try {
                    Thread.sleep(60);

                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * While this is true, runLogic replays mCycleList; while it is false, runLogic draws viewValue
     * and appends it on each tick.
     */
    private boolean isCycle = true;
    private List<Integer> mCycleList = new ArrayList<>();
    /**
     * Index of the next entry to replay from mCycleList; it wraps to 0 when it reaches the list
     * size.
     */
    private int cycPosition = 0;

    private int zMode = 0;
    /**
     * Runs on the UI thread once per loop tick. In replay mode it draws the stored values in order
     * and wraps around: with a list of [3, 7], successive ticks draw 3, 7, 3, 7. With an empty
     * list, nothing is drawn. In recording mode it draws the current viewValue again and adds it
     * to the list, so the list grows by one entry per tick.
     */
    private void runLogic() {
        if(sendNumber<2){
            sendNumber+=1;
        }else {
            sendNumber=0;
        }

        if (isCycle) {
            if (mCycleList.size() > 0) {
                // Checked before the read, so the index stays in range when the previous tick used
                // the last entry.
                if (cycPosition >= mCycleList.size()) {
                    cycPosition = 0;
                }
                viewValue = mCycleList.get(cycPosition);
                cycPosition++;
                mNewLineView.setValue(viewValue);
            }

        }else {
            mNewLineView.setValue(viewValue);
            mCycleList.add(viewValue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCycle = false;
        // The background thread sees isRun cleared at its next loop check, after at most one 60 ms
        // sleep.
        isRun = false;
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        // Writes a strength of zero on leaving, after the state listener has been removed.
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
    }

    /**
     * Required by BleStateListener; this screen takes no action on connection changes, reconnects
     * or notify setup.
     */
    @Override
    public void deviceStateChange(String address, DeviceState deviceState) {

    }

    @Override
    public void reConnected(String address) {

    }

    @Override
    public void onNotifySuccess(String address) {

    }
}
