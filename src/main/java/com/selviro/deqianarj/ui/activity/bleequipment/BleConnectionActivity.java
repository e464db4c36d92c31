/*
 * Screen that lists nearby BLE devices and connects or disconnects one when its row is tapped.
 * init applies the saved skin, builds the list and stops any running scan, then starts a fresh
 * scan after one second. Scan results whose advertisement hex contains 09FFAC are added once per
 * address, and the connected device is always listed first. State changes redraw the rows and are
 * passed on to BleListenerUtils listeners. A 100 ms timer watches for Bluetooth being switched on
 * and drives HeartListener callbacks. onDestroy reverses the registrations and hands scanning back
 * to the reconnect scanner.
 */
package com.selviro.deqianarj.ui.activity.bleequipment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.view.SpaceItemDecoration;
import com.selviro.blue.BleManage;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.listener.BleDataListener;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.blue.utils.BleUtils;
import com.selviro.deqianarj.BleConstants;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.ble.BleListenerUtils;
import com.selviro.deqianarj.ui.activity.bleequipment.adapter.BaseRecylerAdapter;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BleConnectionActivity extends BaseActivity implements BleDataListener, BleScannerListener, BleStateListener {
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;
    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_ble_ing)
    TextView tv_ble_ing;
    @BindView(R.id.rlc_blue_device)
    RecyclerView rlc_blue_device;
    @BindView(R.id.ll_bluelist_top)
    LinearLayout ll_bluelist_top;
    @BindView(R.id.ll_bluelist_state)
    LinearLayout ll_bluelist_state;
    /**
     * Addresses already shown in the list, so repeated scan results for one device add a single
     * row; this is not BleListenerUtils.bleSet.
     */
    Set<String> bleSet = new HashSet<>();
    BleScannerAdapter mAdapter;
    /**
     * Created on the thread that builds the activity; it carries the delayed scan start and the
     * toast posted from the timer thread.
     */
    Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_connection_equipment;
    }

    private int SKIN;
    private BluetoothAdapter bluetoothAdapter;

    @Override
    protected void init() {
        // Skin index saved in preferences, defaulting to 0; 0, 1 and 2 pick a colour set, and any
        // other value leaves the layout's own look.
        SKIN = SpUtils.getInt(this, "SKIN",0);
        img_title_ble_state.setVisibility(View.GONE);
        switch (SKIN) {
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR1));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                tv_ble_ing.setTextColor(getApplication().getColor(R.color.tcolorR1));
                ll_bluelist_top.setBackgroundResource(R.mipmap.bg_search);
                ll_bluelist_state.setBackgroundResource(R.mipmap.bg_search);
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG1));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                tv_ble_ing.setTextColor(getApplication().getColor(R.color.tcolorG1));
                ll_bluelist_top.setBackgroundResource(R.mipmap.bg_search_g);
                ll_bluelist_state.setBackgroundResource(R.mipmap.bg_search_g);

                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB1));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                tv_ble_ing.setTextColor(getApplication().getColor(R.color.tcolorB1));
                ll_bluelist_top.setBackgroundResource(R.mipmap.bg_search_b);
                ll_bluelist_state.setBackgroundResource(R.mipmap.bg_search_b);
                break;
        }
        transparentStatusBar(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                ll_bluelist_top.getLayoutParams();
        // The top margin equals the status bar height, so the title bar sits below the transparent
        // status bar.
        layoutParams.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_bluelist_top.setLayoutParams(layoutParams);
        tv_title.setText(R.string.connection_equipment);
        // initRecycler must run before refreshData, because refreshData uses mAdapter, which is
        // null until initRecycler creates it.
        initRecycler();
        // This flag stays false while the screen is open; onDestroy sets it back to true.
        BleConstants.isOpenReconnectScanner = false;
        // Any scan already running is stopped, so results start from the list that refreshData
        // rebuilds.
        BleManage.getInstance().getMyBleScannerDriver().stop();
        refreshData();
        // 延迟1000毫秒后开始扫描
        handler.postDelayed(new Runnable() {
            public void run() {
                BleManage.getInstance().getMyBleScannerDriver().scan(null,
                        ScanNameType.ALL);
            }
        }, 1000);
        BleManage.getInstance().getMyBleScannerDriver().isScanner();
        // Tapping the title toggles scanning: it stops a running scan, or else clears the list
        // (keeping the connected device) and scans again.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BleManage.getInstance().getMyBleScannerDriver().isScanner()) {
                    BleManage.getInstance().getMyBleScannerDriver().stop();
                } else {
                    refreshData();
                    BleManage.getInstance().getMyBleScannerDriver().scan(null, ScanNameType.ALL);
                }
            }
        });
        // Both registrations are removed in onDestroy; without that, the drivers would keep
        // calling this finished activity.
        BleManage.getInstance().getMyBleScannerDriver().addBleScannerLister(this);
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
        // Starts the 100 ms timer that polls the Bluetooth state.
        controllerSwitch(true);

    }

    @OnClick(R.id.img_title_return)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_return:
                finish();
                break;
        }
    }

    /**
     * Calling this as well as init would add a second divider decoration and a new adapter, since
     * initRecycler adds both on each call.
     */
    private void initRecyclerView() {
        transparentStatusBar(0);
        LinearLayoutManager manager = new LinearLayoutManager(BleConnectionActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlc_blue_device.setLayoutManager(manager);
        initRecycler();
    }

    private void refreshData() {
        // Empties both the rows and the address set, then re-adds the connected device, if there
        // is one, with a fixed signal of -60 and no scan record. It then shows first, and later
        // scan results for it are skipped.
        bleSet.clear();
        mAdapter.clear();
        if (BleManage.getInstance().getMySingleDriver().getConnectDevice() != null) {
            mAdapter.addItem(new BlueDevice(BleManage.getInstance().getMySingleDriver().getConnectDevice(), -60, null));
            bleSet.add(BleManage.getInstance().getMySingleDriver().getConnectDevice().getAddress());
        }
    }

    @Override
    public void scanState(BleScannerState bleScannerState) {
        LogUtils.e("扫描的状态：");
        // The passed state is not read; the driver is asked directly. While a scan runs, an
        // existing connection stops it, and otherwise the scanning text is shown; when no scan
        // runs, nothing changes.
        boolean scanning = BleManage.getInstance().getMyBleScannerDriver().isScanner();
        if (scanning) {
            if (BleManage.getInstance().getMySingleDriver().getDeviceState() == DeviceState.CONNECT) {
                BleManage.getInstance().getMyBleScannerDriver().stop();
            } else {
                tv_ble_ing.setText("扫描中......");
            }
        }
    }

    @Override
    public void scan(BlueDevice blueDevice) {
        // Keeps only advertisements whose hex form contains 09FFAC and whose address is not listed
        // yet, so a device seen ten times gets one row.
        if ((BleUtils.toHexString(blueDevice.getScanByte()).contains("09FFAC")) && !bleSet.contains(blueDevice.getDevice().getAddress())) {
            bleSet.add(blueDevice.getDevice().getAddress());
            mAdapter.addItem(blueDevice);
        }
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(BleConnectionActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Each call adds another divider decoration to the same RecyclerView.
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, R.drawable.divider_shape_one);
        rlc_blue_device.addItemDecoration(decoration);//添加分割线
        rlc_blue_device.setLayoutManager(manager);
        mAdapter = new BleScannerAdapter(this);
        rlc_blue_device.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The action depends on the driver state. When connected, tapping the connected
                // device disconnects it and tapping another device connects to that one. While
                // connecting or disconnecting, a toast asks the user to wait. In any other state
                // the tapped device is connected.
                final BlueDevice blueDevice = (BlueDevice) item;
                DeviceState deviceState = BleManage.getInstance().getMySingleDriver().getDeviceState();
                BluetoothDevice connectDevice = BleManage.getInstance().getMySingleDriver().getConnectDevice();
                if (deviceState == DeviceState.CONNECT) {
                    if (connectDevice.getAddress().equals(blueDevice.getDevice().getAddress())) {
                        BleManage.getInstance().getMySingleDriver().disConnect(false);
                    } else {
                        BleManage.getInstance().getMySingleDriver().connect(blueDevice.getDevice().getAddress(), blueDevice.getDevice(), false);
                    }
                } else if (deviceState == DeviceState.CONNECTING) {
                    ToastTool.showNormalShort(BleConnectionActivity.this, R.string.wait_connect_finish_text);
                } else if (deviceState == DeviceState.DISCONNECTING) {
                    ToastTool.showNormalShort(BleConnectionActivity.this, R.string.wait_disconnect_finish_text);
                } else {
                    BleManage.getInstance().getMySingleDriver().connect(blueDevice.getDevice().getAddress(), blueDevice.getDevice(), false);
                }
            }
        });
    }

    /**
     * The data callbacks are empty: this screen only needs scan and state events, but
     * BleDataListener requires these methods.
     */
    @Override
    public void notify(String address, String uuid, byte[] value) {

    }

    @Override
    public void onNotifySuccess(String address) {

    }

    @Override
    public void reConnected(String address) {

    }

    @Override
    public void read(String address, String uuid, byte[] value) {

    }

    @Override
    public void deviceStateChange(String address, DeviceState state) {
        // Any state change, for any address, hides the scanning text, tells the BleListenerUtils
        // listeners and redraws the rows, so they show the new state.
        tv_ble_ing.setVisibility(View.GONE);
        BleListenerUtils.updateConnState();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregisters both listeners, stops the timer, drops the pending delayed scan and stops
        // scanning. It then broadcasts RECONNECT_SCANNER_STATE_CHANGLE and sets
        // isOpenReconnectScanner back to true.
        super.onDestroy();
        BleManage.getInstance().getMyBleScannerDriver().removeBleScannerLister(this);
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        controllerSwitch(false);
        handler.removeCallbacksAndMessages(null);
        BleManage.getInstance().getMyBleScannerDriver().stop();
        sendBroadcast(new Intent(BleConstants.RECONNECT_SCANNER_STATE_CHANGLE));
        BleConstants.isOpenReconnectScanner = true;
    }

    /**
     * 定义点击事件的接口
     */
    public interface OnBleClickedListener {
        void onViewClicked(int viewId);
    }

    private OnBleClickedListener mListener; // 定义接口的监听器

    // 注册点击事件的监听器
    public void setOnBleClickListener(OnBleClickedListener mListener) {
        this.mListener = mListener;
    }

    private Timer mControlTimer;

    /**
     * Enabling while a timer exists does nothing, so repeated calls create one timer whose first
     * run is immediate and then every 100 ms. Disabling cancels and clears the timer, because a
     * cancelled java.util.Timer cannot be scheduled again and a later enable needs a new one.
     */
    public void controllerSwitch(boolean enable) {
        if (enable) {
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

    /**
     * Callbacks from ControlTimerTask run on the Timer's background thread, not on the UI thread.
     */
    public interface HeartListener {
        void heart();

        void reSend();

        void deviceUpdate();
    }

    /**
     * May be null; each callback is skipped while no listener is set.
     */
    HeartListener listener;

    public HeartListener getListener() {
        return listener;
    }

    public void setListener(HeartListener listener) {
        this.listener = listener;
    }

    /**
     * Counted in timer runs of 100 ms: heart comes every 30 runs (about 3 s), and the cycle of 600
     * runs (about 60 s) restarts reSend.
     */
    private int heartValue = 30;
    private int timerValue = 0;
    private int reSend = 600;

    /**
     * Runs on the Timer thread every 100 ms. If Bluetooth is already on at the first run, this run
     * cancels the timer after calling deviceUpdate and reSend once.
     */
    private class ControlTimerTask extends TimerTask {
        @Override
        public void run() {
            // Once Bluetooth is on it starts a scan, posts a toast to the UI thread and switches
            // this timer off; the rest of this run still completes.
            if (BleManage.getInstance().isEnableBluetooth()) {
                BleManage.getInstance().getMyBleScannerDriver().scan(null,
                        ScanNameType.ALL);
                // Toast needs a thread with a Looper, so it is posted through handler rather than
                // shown from the timer thread.
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(BleConnectionActivity.this, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                    }
                });
                controllerSwitch(false);
            }
            Log.e("timerValue", String.valueOf(timerValue));
            if (listener != null) {
                // deviceUpdate is called on every run, about ten times a second while the timer
                // lives.
                listener.deviceUpdate();
            }
            // timerValue counts the runs: heart fires on every heartValue-th run and reSend on
            // run 1 of each cycle.
            timerValue += 1;
            if ((timerValue % heartValue) == 0) {
                if (listener != null) {
                    listener.heart();
                }
            }
            if (timerValue == 1) {
                if (listener != null) {
                    listener.reSend();

                }
            }

            // Trace: runs 30, 60 and so on up to 600 call heart; at 600 timerValue resets to 0,
            // and the next run makes it 1, so reSend fires again.
            if (reSend <= timerValue) {
                timerValue = 0;
            }

        }
    }

}
