package com.selviro.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the BLE layer: one instance per application, made by BaseBlueApplication with
 * the application context; holds the Bluetooth adapter and the single, more and scanner drivers.
 */
public class BleManage {

    /**
     * Set only by init and null until then, so getInstance is usable only after the application's
     * onCreate has run.
     */
    private static BleManage instance;

    final Context context;
    final BluetoothAdapter adapter;
    /** State and scan callbacks are posted here, so listeners run on the main thread. */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The drivers are built before the constructor body sets context and adapter. They only keep
     * this reference and read those fields later.
     */
    private final BleSingleDriver mySingleDriver = new BleSingleDriver(this);
    private final BleMoreDriver myMoreDriver = new BleMoreDriver(this);
    private final BleScannerDriver myBleScannerDriver = new BleScannerDriver(this);

    private BleManage(Context context) {
        this.context = context;
        // Read once. isEnableBluetooth asks this adapter on every call, so it gives the current
        // on/off state.
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public static void init(Context context) {
        // The application context is stored, so this long-lived instance never holds on to an
        // activity.
        instance = new BleManage(context.getApplicationContext());
    }

    public static BleManage getInstance() {
        return instance;
    }

    public BleSingleDriver getMySingleDriver() {
        return mySingleDriver;
    }

    public BleMoreDriver getMyMoreDriver() {
        return myMoreDriver;
    }

    public BleScannerDriver getMyBleScannerDriver() {
        return myBleScannerDriver;
    }

    public boolean isEnableBluetooth() {
        return adapter.isEnabled();
    }
}
