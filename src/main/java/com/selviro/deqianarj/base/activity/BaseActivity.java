/*
 * Abstract base for the app's screens. onCreate runs a fixed order: window flags, portrait lock,
 * layout inflation, ButterKnife binding, EventBus and analytics setup, the two init hooks, and
 * finally BLE listener registration. onDestroy undoes the registrations. Navigation helpers put
 * any extra under the key "value", which getValue reads back. requestPermission and
 * onRequestPermissionsResult funnel into the okPermissions or notPermissions hooks. onResume and
 * onPause bracket analytics page tracking.
 */
package com.selviro.deqianarj.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.ys.module.toast.ToastTool;
import com.selviro.blue.enums.DeviceState;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.ble.BleListener;
import com.selviro.deqianarj.ble.BleListenerUtils;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.utils.AppManager;

import java.io.Serializable;
import java.lang.reflect.Method;

import me.jessyan.autosize.utils.LogUtils;
import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SupportActivity implements BleListener {
    /**
     * Assigned in onCreate; null before that.
     */
    public LocalBroadcastManager lbm;

    /**
     * The returned layout is inflated before ButterKnife binds, so every bound view must exist in
     * it.
     */
    protected abstract int setLayoutId();

    protected abstract void init();

    /**
     * Called right after init() with the saved state, which is null on first creation.
     */
    protected void init(Bundle savedInstanceState) {

    }

    private boolean disableStatusBar = false;

    public void setDisableStatusBar(boolean disableStatusBar) {
        this.disableStatusBar = disableStatusBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initColor();
        super.onCreate(savedInstanceState);
        //管理activity
        AppManager.getInstance().addActivity(this);
        //设置布局文件
        setContentView(setLayoutId());
        //黄油刀初始化
        ButterKnife.bind(this);
        //广播
        lbm = LocalBroadcastManager.getInstance(this);

        EventBus.getDefault().register(this);

        //设置页面采集模式
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        init();
        init(savedInstanceState);

        LogUtils.e("Activity:onCreate" + toString());
        // The listener is added here after init, so BLE callbacks such as connState and eleChangle
        // can reach a subclass only after its views are bound; onDestroy removes it.
        BleListenerUtils.addListener(this);
    }

    /**
     * 设置颜色
     *
     * @return
     */
    protected int initColor() {
        return getResources().getColor(R.color.transparent);
    }

    /**
     * 启动Activity的简化方法
     *
     * @param clazz
     */
    public void showActivity(Class<?> clazz) {
        // A bare null matches both the String and Serializable overloads; Java picks String as the
        // more specific, so no extra is added.
        showActivity(clazz, null);
    }

    public void showActivity(Class<?> clazz, int intValue) {
        Intent intent = new Intent(this, clazz);
        // The int is boxed to Integer, which is Serializable, so getValue returns it.
        intent.putExtra("value", intValue);
        startActivity(intent);
    }

    public void showActivity(Class<?> clazz, String stringValue) {
        Intent intent = new Intent(this, clazz);
        // Skipping a null value means getValue at the target returns null.
        if (stringValue != null) {
            intent.putExtra("value", stringValue);
        }
        startActivity(intent);
    }

    public void showActivity(Class<?> clazz, Serializable serializable) {
        Intent intent = new Intent(this, clazz);
        if (serializable != null) {
            intent.putExtra("value", serializable);
        }
        startActivity(intent);
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    public void showActivityForResult(Class<?> clazz, final int requestCode, Serializable serializable) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("value", serializable);
        startActivityForResult(intent, requestCode);
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, Parcelable parcelable) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("value", parcelable);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取Activity传递过来的值
     *
     * @return Serializable
     */
    public Serializable getValue() {
        // Reads with getSerializableExtra, so it serves the int, String and Serializable senders;
        // a value sent as a Parcelable needs getParcelableExtra instead.
        return getIntent().getSerializableExtra("value");
    }

    public void showActivityForResult(Class<?> clazz, final int request_Code) {

        startActivityForResult(new Intent(this, clazz), request_Code);
    }

    public void showActivitySetResult(final int resultCode, String data) {
        Intent intent = new Intent();
        // The key is the data string itself: data "ok" stores extra "ok" = "ok", and null data
        // stores key "null" with a null value. The receiver must read with that same string.
        intent.putExtra("" + data, data);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Starts the target for a result like the Serializable showActivityForResult, except that a
     * null value adds no extra; it neither sets a result nor finishes.
     */
    public void showActivitySetResult(Class<?> clazz, final int requestCode, Serializable serializable) {
        Intent intent = new Intent(this, clazz);
        if (serializable != null) {
            intent.putExtra("value", serializable);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
        BleListenerUtils.removeListener(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        try {
            Class<?> immClz = InputMethodManager.class;
            // Reached through reflection because windowDismissed is not public API. Any exception,
            // such as NoSuchMethodException where the method is absent, is printed and destruction
            // continues.
            Method windowDismissed = immClz.getDeclaredMethod("windowDismissed", IBinder.class);
            windowDismissed.invoke(imm, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("Activity:onDestroy" + toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the subclass's simple name, matching the onPageStart in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        LogUtils.e("Activity:onPause" + toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        LogUtils.e("Activity:onResume" + toString());
    }

    protected void transparentStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR
            // switches its icons to dark so they stay visible on a light color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            SystemBarTintManager tm = new SystemBarTintManager(this);
            tm.setStatusBarTintColor(color);
        }
    }

    /**
     * 监听返回按钮，销毁自身
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen on key down; the event is still handed to the superclass, and
        // its return value is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    /**
     * Empty BleListener callbacks (this one and eleChangle) let subclasses override only what they
     * need; dispatch reaches a screen only from the end of onCreate until onDestroy.
     */
    @Override
    public void connState() {

    }

    public boolean isconnected() {
        // Returns true only for CONNECT; in any other state it toasts once and returns false, so
        // callers can guard an action with one if.
        if (MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT) {
            return true;
        } else {
            ToastTool.showNormalShort(BaseActivity.this, R.string.device_unconnect_text);
            return false;
        }
    }

    public void requestPermission(String[] permission) {

        // Request all permissions at once if any of them is not granted yet
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permission[i])
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permission, 1);
                return;
            }
        }
        okPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here; any other code goes no further than super.
        switch (requestCode) {
            case 1: {
                // okPermissions needs every result granted; any denial leads to notPermissions.
                boolean granted = grantResults.length > 0;
                // An empty result array, as when the request is interrupted, leaves granted false
                // and leads to notPermissions. Results {GRANTED, DENIED} give false.
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    // A finishing screen skips okPermissions; notPermissions has no such check.
                    if (!this.isFinishing()) {
                        okPermissions();
                    }
                } else {
                    notPermissions();
                }
            }
            return;
        }
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    public void okPermissions() {

        Log.e("okPermissions", "-------------");
    }

    public void notPermissions() {

    }

    public int initAlph() {
        return 0;
    }

    @Override
    public void eleChangle() {

    }
}
