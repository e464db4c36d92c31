package com.selviro.deqianarj.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detector: listens to the accelerometer from construction and reports a shake speed,
 * |change of (x, y, z)| / elapsed ms * 10000, so a still phone gives about 0 and a firm shake some
 * thousands.
 */
public class SensorManagerHelper implements SensorEventListener {
    /**
     * Samples closer together than this (ms) are skipped, so the speed is taken over a steady span.
     */
    private static final int UPDATE_INTERVAL = 50;

    private OnShakeListener onShakeListener;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public SensorManagerHelper(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /**
     * Uses the sensor's own timestamps (ns), so the speed does not depend on delivery delays.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // The sensor timestamp is in nanoseconds; this converts it to ms.
        long time = event.timestamp / 1000000;
        long interval = time - lastUpdateTime;
        // Returns before saving anything, so skipped samples do not move the baseline time or
        // axes.
        if (interval < UPDATE_INTERVAL) {
            return;
        }
        // On the first sample the previous time and axes are 0, so the interval is the whole
        // timestamp and the speed comes out near 0.
        lastUpdateTime = time;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Example: a change of (3, 4, 0) over 50 ms gives 5 / 50 * 10000 = 1000.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;
        if (onShakeListener != null) {
            onShakeListener.onShake(speed);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Receives the shake speed of each sample taken.
     */
    public interface OnShakeListener {
        void onShake(double speed);
    }
}
