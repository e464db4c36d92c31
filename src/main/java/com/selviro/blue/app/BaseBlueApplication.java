package com.selviro.blue.app;

import android.app.Application;

import com.selviro.blue.BleManage;

/**
 * Application base of the BLE layer: sets up BleManage with the application context before any
 * activity runs.
 */
public class BaseBlueApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so a subclass that calls super first can use
        // BleManage.getInstance straight away.
        BleManage.init(this);
    }
}
