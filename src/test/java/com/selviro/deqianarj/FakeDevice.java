package com.selviro.deqianarj;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: the Bluetooth LE device, played by Robolectric's Bluetooth shadows. It offers the
 * FFB0 service (FFB1 write, FFB2 notify) and the battery service, advertises the 09FFAC record,
 * and is connected through the app's own single driver.
 */
public final class FakeDevice {
    public static final String ADDRESS = "C8:47:8C:00:11:22";
    /** Flags, then a manufacturer record of length 9 whose company byte is 0xAC. */
    public static final byte[] RECORD = {0x02, 0x01, 0x06, 0x09, (byte) 0xFF, (byte) 0xAC, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Standard Client Characteristic Configuration descriptor; the app writes it to turn
     * notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public final BluetoothDevice device;
    /** Every command the app set on FFB1 to write, oldest first. */
    public final List<byte[]> writes = new CopyOnWriteArrayList<>();
    /**
     * Kept so notifyBattery passes the same object the app discovered.
     */
    private final BluetoothGattCharacteristic battery = notifying(BleConstants.UUID_BATTERY_LEVEL_CHARACTERISTIC);

    public FakeDevice() {
        this(ADDRESS);
    }

    public FakeDevice(String address) {
        device = adapter().getRemoteDevice(address);
        BluetoothGattService custom = new BluetoothGattService(UUID.fromString(BleConstants.CUSTOM_SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        custom.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleConstants.CUSTOM_WRITE_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                writes.add(value);
                return super.setValue(value);
            }
        });
        custom.addCharacteristic(notifying(BleConstants.CUSTOM_NOTIFY_CHARACTERISTIC_UUID));
        BluetoothGattService batteryService = new BluetoothGattService(UUID.fromString(BleConstants.UUID_BATTERY_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        batteryService.addCharacteristic(battery);
        // Runs for every new connection, so each GATT the app opens discovers both services.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(custom);
            shadowOf(gatt).addDiscoverableService(batteryService);
        });
    }

    /** The phone's adapter, switched on. */
    public static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter()).setEnabled(true);
        return manager.getAdapter();
    }

    /** Makes the device show up in LE scans with this scan record. */
    public FakeDevice advertise(byte[] record) {
        // Signal -60 dBm, timestamp 0.
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(record), -60, 0));
        return this;
    }

    /** Connects through the app's driver, as the connection screen does, and brings the link up. */
    public FakeDevice connect() {
        // false connects directly instead of waiting for the device to appear.
        MyApplication.getBleDriver().connect(device.getAddress(), device, false);
        idle();
        link(BluetoothProfile.STATE_CONNECTED);
        return this;
    }

    /** Reports the link up or down to the app, then runs the main looper. */
    public void link(int state) {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, state);
        idle();
    }

    /** The bytes last written to the device (FFB1 once the app has sent a command). */
    public byte[] lastWrite() {
        return shadowOf(gatt()).getLatestWrittenBytes();
    }

    /** The device notifies its battery level on 2A19. */
    public void notifyBattery(int level) {
        BluetoothGatt gatt = gatt();
        // Levels above 127 wrap to a negative byte; the low 8 bits are kept.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, battery, new byte[]{(byte) level});
        idle();
    }

    private BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The newest GATT, the live one after a reconnect; a connect must have happened first.
        return gatts.get(gatts.size() - 1);
    }

    private static BluetoothGattCharacteristic notifying(String uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // Write permission lets the app set the descriptor when subscribing.
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** True while the screen is still among the driver's state listeners. */
    public static boolean listens(Object screen) {
        // Reads a private field by name; renaming it in the driver breaks this.
        return ReflectionHelpers.<List<?>>getField(MyApplication.getBleDriver(), "stateListeners").contains(screen);
    }

    public static void idle() {
        // Runs the tasks due now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
