/*
 * Application subclass that, at startup, sets up analytics and AutoSize screen adaptation, then
 * wires BLE persistence and automatic reconnection. onCreate runs initThirdPartyServices, initBle
 * and closeLog in that order. initBle keeps the last connected address in SharedPreferences and
 * BleConstants.mac1. A later broadcast of RECONNECT_SCANNER_STATE_CHANGLE makes reconnect scan for
 * that address and connect to it. Both pieces reach the BLE driver through getBleDriver, which
 * asks the BleManage singleton on every call.
 */
package com.selviro.deqianarj;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.ys.module.log.LogUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.BleScannerDriver;
import com.selviro.blue.BleSingleDriver;
import com.selviro.blue.app.BaseBlueApplication;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.blue.listener.BleStateListener;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class MyApplication extends BaseBlueApplication {

    /**
     * The system constructs the Application before calling onCreate, so setting instance here
     * makes getApplication return the real object even during that gap.
     */
    public MyApplication() {
        instance = this;
    }

    private static MyApplication instance = null;

    /**
     * If called before the system creates the application, this builds a bare MyApplication that has never
     * run onCreate and has no context attached.
     */
    public static MyApplication getApplication() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Nothing is cached here, so the listener and receiver below get whatever driver BleManage
     * holds at the moment they run.
     */
    public static BleSingleDriver getBleDriver() {
        return BleManage.getInstance().getMySingleDriver();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        initThirdPartyServices();

        initBle();
        closeLog();
    }

    //关闭log
    private void closeLog() {
        // Only turns off the com.ys LogUtils; the Log.e calls in this class go straight to
        // android.util.Log, and BaseActivity logs through AutoSize's LogUtils, a different class.
        LogUtils.setLog(false);
    }

    /**
     * Called once from onCreate: analytics init, AutoSize setup with an empty adapt listener, the
     * two empty hooks, then an error-level log of the package name.
     */
    private void initThirdPartyServices() {

        /******** 友盟 *********/
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "umneg"
                , UMConfigure.DEVICE_TYPE_PHONE
                , null);
        /******** 适配 *********/

        AutoSizeConfig.getInstance().setCustomFragment(false).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });


        // Lets AutoSize adapt in every process that creates this Application, not only the main
        // one.
        AutoSize.initCompatMultiProcess(this);

        customAdaptForExternal();

        /******** 音效 *********/
        initMusic();

        Log.e("packageName", getPackageName());
    }

    private void customAdaptForExternal() {
    }


    private void initMusic() {

    }


    /**
     * Each connected device becomes Home's battery address mac1 and is saved under SAVE_DEVICE;
     * a user's disconnect (DISCONNECTING, which only disConnect sets) forgets it.
     * When BleConnectionActivity's broadcast arrives with reconnecting on and nothing connected,
     * the saved device is scanned for and connected again.
     */
    private void initBle() {
        // The listener and the receiver below share this one preferences object, so a save from
        // one is seen by the other.
        SharedPreferences sp = getSharedPreferences(BleConstants.SAVE_DEVICE, MODE_PRIVATE);
        getBleDriver().addBleStateListener(new BleStateListener() {
            @Override
            public void deviceStateChange(String address, DeviceState state) {
                // Example: connecting device X sets mac1 and the saved value to X; a later CONNECT
                // from Y replaces both with Y.
                if (state == DeviceState.CONNECT) {
                    BleConstants.mac1 = address;
                    sp.edit().putString(BleConstants.SAVE_DEVICE, address).apply();
                } else if (state == DeviceState.DISCONNECTING) {
                    sp.edit().remove(BleConstants.SAVE_DEVICE).apply();
                }
            }

            @Override
            public void onNotifySuccess(String address) {
            }

            @Override
            public void reConnected(String address) {
            }
        });
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String address = sp.getString(BleConstants.SAVE_DEVICE, null);
                // The broadcast's extras are not read; all three checks must pass. An empty
                // preference, a switch set to false, or a device already connected each skip the
                // reconnect.
                if (BleConstants.isOpenReconnectScanner && address != null && getBleDriver().getConnectDevice() == null) {
                    // Each broadcast that passes adds one more scanner listener and starts another
                    // scan.
                    reconnect(address);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BleConstants.RECONNECT_SCANNER_STATE_CHANGLE);
        // From API 33 on, a runtime receiver can be flagged NOT_EXPORTED, so only this app's own
        // broadcasts reach it. It stays registered on the Application context for the life of the
        // process.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Scans until the device with this address shows up, then stops and connects it; a stop of the
     * scan from elsewhere (the connection screen, Home) ends the attempt.
     */
    private void reconnect(String address) {
        BleScannerDriver scanner = BleManage.getInstance().getMyBleScannerDriver();
        scanner.addBleScannerLister(new BleScannerListener() {
            @Override
            public void scanState(BleScannerState state) {
                // Removing on STOP keeps a listener that never found its device from lingering
                // after the scan ends.
                if (state == BleScannerState.STOP) {
                    scanner.removeBleScannerLister(this);
                }
            }

            @Override
            public void scan(BlueDevice device) {
                // The switch is re-checked for each result, so turning it off mid-scan prevents
                // the connect. The address match is an exact, case-sensitive string compare.
                if (BleConstants.isOpenReconnectScanner && device.getDevice().getAddress().equals(address)) {
                    // The listener is detached before stop() so it does not react to the STOP
                    // state that stopping may report, and it cannot connect twice.
                    scanner.removeBleScannerLister(this);
                    scanner.stop();
                    getBleDriver().connect(address, device.getDevice(), true);
                }
            }
        });
        // No name is passed and the type is ALL, so the address check in scan() alone picks the
        // device.
        scanner.scan(null, ScanNameType.ALL);
    }

}
