package com.selviro.blue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleDataListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.deqianarj.BleConstants;
import com.selviro.deqianarj.BleDeqianConstans;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Connects one device over GATT. Once the FFB0 service is discovered the state is CONNECT and
 * commands go to FFB1; notifications are then enabled on FFB2 and on the battery level, one
 * descriptor write after the other. States reach the listeners on the main thread, notified values
 * on the Bluetooth thread.
 */
public class BleSingleDriver {

    /** Client characteristic configuration descriptor, written to enable notifications. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /**
     * onDescriptorWrite compares against this to tell the FFB2 write from the battery write.
     */
    private static final UUID NOTIFY = UUID.fromString(BleDeqianConstans.BLE_CHA_NOTIFY);

    private final BleManage bleManage;
    private final List<BleStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<BleDataListener> dataListeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile because connect sets it under the lock, while the Bluetooth callback thread reads
     * it and clears it.
     */
    private volatile BluetoothGatt gatt;
    private volatile BluetoothDevice device;
    private volatile String address;
    private volatile boolean reConnect;
    private volatile BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Written from caller threads and the callback thread. Readers get the last value written,
     * which may be ahead of the last event a listener received.
     */
    private volatile DeviceState deviceState = DeviceState.UNKNOW;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Ignores a link that a later connect has replaced.
            if (g != gatt) {
                return;
            }
            // Only newState is acted on, whatever the status.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // CONNECT is not set here. It follows only once discovery finishes.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The client is closed once the link is down. Clearing gatt makes any later
                // callback for g return at the check above.
                g.close();
                gatt = null;
                device = null;
                // A drop while still CONNECTING counts as a failed connect. Any other drop,
                // including one after DISCONNECTING, is reported as DISCONNECT.
                setState(deviceState == DeviceState.CONNECTING ? DeviceState.CONNECT_FAIL : DeviceState.DISCONNECT);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(UUID.fromString(BleDeqianConstans.BLE_SERVICE_UUID));
            // Stored before CONNECT is posted, so a listener that writes when it sees CONNECT
            // finds the characteristic set.
            writeCharacteristic = service.getCharacteristic(UUID.fromString(BleDeqianConstans.BLE_CHA_WRITE));
            setState(DeviceState.CONNECT);
            if (reConnect) {
                String a = address;
                // The address is copied into a local, so the posted call reports this connection's
                // address even if connect changes the field first.
                postState(l -> l.reConnected(a));
            }
            // Starts the descriptor chain. Only one GATT operation may be pending at a time, so
            // the battery descriptor is written from onDescriptorWrite.
            enableNotify(g, service.getCharacteristic(NOTIFY));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // The FFB2 write leads to the battery write. Any other descriptor write ends the chain
            // and reports onNotifySuccess.
            if (descriptor.getCharacteristic().getUuid().equals(NOTIFY)) {
                enableNotify(g, g.getService(UUID.fromString(BleConstants.UUID_BATTERY_SERVICE))
                        .getCharacteristic(UUID.fromString(BleConstants.UUID_BATTERY_LEVEL_CHARACTERISTIC)));
            } else {
                String a = address;
                postState(l -> l.onNotifySuccess(a));
            }
        }

        /** Before Android 13 the value arrives in the characteristic. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            notifyData(characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // From Android 13 the value is passed in directly. Both overloads forward to
            // notifyData.
            notifyData(characteristic, value);
        }
    };

    BleSingleDriver(BleManage bleManage) {
        this.bleManage = bleManage;
    }

    /**
     * Connects device, dropping any earlier link. reConnect marks an automatic reconnect: the
     * listeners then also get reConnected(address) once it is connected.
     */
    public synchronized void connect(String address, BluetoothDevice device, boolean reConnect) {
        // The old link is removed from gatt before it is closed, so its late callbacks fail the g
        // != gatt check.
        BluetoothGatt old = gatt;
        gatt = null;
        if (old != null) {
            old.disconnect();
            old.close();
        }
        this.address = address;
        this.device = device;
        this.reConnect = reConnect;
        // CONNECTING is posted before the attempt starts. A drop before discovery turns it into
        // CONNECT_FAIL.
        setState(DeviceState.CONNECTING);
        // autoConnect false makes one direct attempt. LE transport is forced for devices that also
        // support classic Bluetooth.
        gatt = device.connectGatt(bleManage.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Starts closing the connection; DISCONNECT follows when the link is down. The flag is the
     * callers' (false, a user's disconnect) and does not change how the link is closed.
     */
    public void disConnect(boolean reConnect) {
        // DISCONNECTING is posted first. MyApplication treats this state as the user forgetting
        // the device.
        setState(DeviceState.DISCONNECTING);
        gatt.disconnect();
    }

    /** The device being connected, connected or disconnected; null when there is none. */
    public BluetoothDevice getConnectDevice() {
        return device;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    /** Writes data to FFB1; true when the system accepted the write. */
    public boolean writeData(byte[] data) {
        writeCharacteristic.setValue(data);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    public void addBleStateListener(BleStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeBleStateListener(BleStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addBleDataListener(BleDataListener listener) {
        dataListeners.add(listener);
    }

    public void removeBleDataListener(BleDataListener listener) {
        dataListeners.remove(listener);
    }

    private void enableNotify(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        // Both steps are needed. The local flag lets notifications be delivered, and the CCCD
        // write makes the device send them.
        g.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        g.writeDescriptor(descriptor);
    }

    private void notifyData(BluetoothGattCharacteristic characteristic, byte[] value) {
        for (BleDataListener l : dataListeners) {
            // Runs on the Bluetooth callback thread, unlike state events, so listeners must move
            // any UI work to the main thread themselves.
            l.notify(address, characteristic.getUuid().toString(), value);
        }
    }

    private void setState(DeviceState state) {
        // The field changes at once, while listeners hear about it later on the main thread.
        deviceState = state;
        String a = address;
        postState(l -> l.deviceStateChange(a, state));
    }

    private void postState(Consumer<BleStateListener> call) {
        // Each event is one posted task, so listeners receive events in the order they were set.
        bleManage.handler.post(() -> {
            for (BleStateListener l : stateListeners) {
                call.accept(l);
            }
        });
    }
}
