package com.selviro.blue;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.listener.BleScannerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the LE scan; start, stop and every result (device, signal and raw advertising record) reach
 * the listeners on the main thread. May be called from any thread.
 */
public class BleScannerDriver {

    private final BleManage bleManage;
    private final List<BleScannerListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that isScanner, which takes no lock, sees the value written under the lock.
     */
    private volatile boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            // The scan record can be null, and then the device carries a null raw record.
            BlueDevice blueDevice = new BlueDevice(result.getDevice(), result.getRssi(), record == null ? null : record.getBytes());
            // The loop runs over a snapshot of the copy-on-write list, so a listener may remove
            // itself inside scan without disturbing the other listeners.
            bleManage.handler.post(() -> {
                for (BleScannerListener l : listeners) {
                    l.scan(blueDevice);
                }
            });
        }
    };

    BleScannerDriver(BleManage bleManage) {
        this.bleManage = bleManage;
    }

    /**
     * Starts scanning unless a scan is running or Bluetooth is off (the system then has no LE
     * scanner). With ScanNameType.ALL, the only type, no name is matched, so name is not used.
     */
    public synchronized void scan(String name, ScanNameType type) {
        BluetoothLeScanner scanner = bleManage.adapter.getBluetoothLeScanner();
        if (scanning || scanner == null) {
            return;
        }
        // START is posted before startScan. Every result is posted to the same main-thread queue,
        // so listeners see START ahead of any result.
        setScanning(true);
        scanner.startScan(scanCallback);
    }

    public synchronized void stop() {
        if (!scanning) {
            return;
        }
        // The scanner is looked up again because it is null once Bluetooth is off. The flag is
        // still cleared and STOP is still sent.
        BluetoothLeScanner scanner = bleManage.adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        setScanning(false);
    }

    public boolean isScanner() {
        return scanning;
    }

    public void addBleScannerLister(BleScannerListener listener) {
        listeners.add(listener);
    }

    public void removeBleScannerLister(BleScannerListener listener) {
        listeners.remove(listener);
    }

    /**
     * The state is captured here, so the posted task reports this call's value even if the flag
     * changes before the task runs.
     */
    private void setScanning(boolean scanning) {
        this.scanning = scanning;
        BleScannerState state = scanning ? BleScannerState.START : BleScannerState.STOP;
        bleManage.handler.post(() -> {
            for (BleScannerListener l : listeners) {
                l.scanState(state);
            }
        });
    }
}
