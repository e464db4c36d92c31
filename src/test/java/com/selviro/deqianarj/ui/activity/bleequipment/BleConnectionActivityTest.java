/*
 * Opens the device connection screen the way a user does, by tapping Home's connection label, with
 * three advertising fake devices. The tests then drive rows, the title, link state changes and
 * leaving the screen. Assertions read the shared BleManage singletons, the single driver and the
 * scanner, so state set in one step carries into the next. The row helpers idle the main looper
 * before each read so adapter updates land first. The last two tests reopen the screen with a
 * counting heart listener and check its timer with Bluetooth on and off.
 */
package com.selviro.deqianarj.ui.activity.bleequipment;

import static com.selviro.deqianarj.FromHome.await;
import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.blue.BleManage;
import com.selviro.blue.BleScannerDriver;
import com.selviro.blue.BleSingleDriver;
import com.selviro.blue.enums.DeviceState;
import com.selviro.deqianarj.BleConstants;
import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.ble.BleListenerUtils;
import com.selviro.deqianarj.ui.activity.home.HomeActivity;
import com.selviro.deqianarj.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device connection screen, opened from Home, and the reconnect that leaving it allows.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConnectionActivityTest {
    /**
     * Address of the second listed device; the first uses FakeDevice.ADDRESS.
     */
    private static final String B = "C8:47:8C:00:33:44";
    private final Application app = RuntimeEnvironment.getApplication();
    private FakeDevice a;
    private FakeDevice b;
    private ActivityController<HomeActivity> home;
    private ActivityController<BleConnectionActivity> screen;
    private BleSingleDriver driver;
    private BleScannerDriver scanner;

    @Before
    public void setUp() {
        // 1 is the value the welcome screen stores once the user agrees.
        SpUtils.putInt(app, "agreement", 1);
        driver = BleManage.getInstance().getMySingleDriver();
        scanner = BleManage.getInstance().getMyBleScannerDriver();
        a = new FakeDevice().advertise(FakeDevice.RECORD);
        // A seen twice, B once, and C, whose record lacks 09FFAC.
        shadowOf(FakeDevice.adapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(a.device, ScanRecord.parseFromBytes(FakeDevice.RECORD), -70, 1));
        // B advertises once, while A also has the extra scan result added above, so A's single row
        // shows that repeated results are merged.
        b = new FakeDevice(B).advertise(FakeDevice.RECORD);
        // Third device, which must never be listed because of its record.
        new FakeDevice("C8:47:8C:00:55:66").advertise(new byte[]{0x02, 0x01, 0x06, 0x09, (byte) 0xFF, (byte) 0xAD, 1, 2, 3, 4, 5, 6, 7});
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Drops whatever Home started on opening, so the next started activity is the one the
        // label tap launches.
        shadowOf(home.get()).clearNextStartedActivities();
        tap(home.get().findViewById(R.id.tv_bluetooth_connect));
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // Built from Home's intent, so the screen gets what a real launch from Home would pass.
        screen = Robolectric.buildActivity(BleConnectionActivity.class, next).setup();
    }

    @After
    public void close() {
        if (screen != null) {
            // Null when a test has already left the screen itself.
            screen.pause().stop().destroy();
        }
        home.pause().stop().destroy();
    }

    private RecyclerView list() {
        return screen.get().findViewById(R.id.rlc_blue_device);
    }

    /** The row showing this address after a layout pass, or null when it is not listed. */
    private View row(String address) {
        // 50 ms of main-looper time lets pending adapter notifications and the layout pass run
        // before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (address.equals(((TextView) row.findViewById(R.id.tv_device_address)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private String state(String address) {
        // Throws NullPointerException when the row is missing, which fails the test at that point.
        return ((TextView) row(address).findViewById(R.id.tv_right_state)).getText().toString();
    }

    @Test
    public void listsOnlyMarkedDevicesOnceAndTitleTogglesScan() {
        // Waits until the scan lists exactly A and B.
        assertTrue(await(() -> list().getAdapter().getItemCount() == 2));
        assertEquals("连接", state(FakeDevice.ADDRESS));
        assertEquals("连接", state(B));
        assertTrue(scanner.isScanner());

        View title = screen.get().findViewById(R.id.tv_title);
        tap(title);
        assertFalse(scanner.isScanner());
        // Stopping must also end the platform scan, not just clear the flag.
        assertTrue(shadowOf(FakeDevice.adapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
        tap(title);
        assertTrue(scanner.isScanner());
        // Restarting the scan finds A and B again without adding duplicate rows.
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void rowTapsConnectAndDisconnectWithWaitToasts() {
        assertTrue(await(() -> list().getAdapter().getItemCount() == 2));
        tap(row(FakeDevice.ADDRESS));
        assertEquals(DeviceState.CONNECTING, driver.getDeviceState());
        assertEquals("连接中…", state(FakeDevice.ADDRESS));
        tap(row(B));
        // Tapping another row while a connection is in progress is refused with a toast, and the
        // target stays unchanged.
        assertTrue(ShadowToast.showedToast("正在连接，请等待连接完成"));
        assertEquals(FakeDevice.ADDRESS, driver.getConnectDevice().getAddress());

        a.link(BluetoothProfile.STATE_CONNECTED);
        assertEquals("已连接", state(FakeDevice.ADDRESS));
        assertEquals("连接", state(B));

        // Another row while connected switches to that device.
        tap(row(B));
        // While connected, tapping another row retargets the driver at once, before B links.
        assertEquals(B, driver.getConnectDevice().getAddress());
        b.link(BluetoothProfile.STATE_CONNECTED);
        assertEquals("连接", state(FakeDevice.ADDRESS));
        assertEquals("已连接", state(B));

        tap(row(B));
        // Tapping the connected row starts a disconnect, and a second tap during it is refused
        // with a toast.
        assertEquals(DeviceState.DISCONNECTING, driver.getDeviceState());
        assertEquals("断开连接", state(B));
        tap(row(B));
        assertTrue(ShadowToast.showedToast("正在断开，请等待断开完成"));
        b.link(BluetoothProfile.STATE_DISCONNECTED);
        assertEquals(DeviceState.DISCONNECT, driver.getDeviceState());
        assertEquals("连接", state(B));
    }

    @Test
    public void leavingAfterAUserDisconnectDoesNotReconnect() {
        assertTrue(await(() -> list().getAdapter().getItemCount() == 2));
        tap(row(B));
        b.link(BluetoothProfile.STATE_CONNECTED);
        tap(row(B));
        b.link(BluetoothProfile.STATE_DISCONNECTED);
        screen.pause().stop().destroy();
        screen = null;
        FakeDevice.idle();
        // A disconnect the user chose leaves nothing to reconnect, so leaving starts no scan and
        // the driver stays disconnected.
        assertFalse(scanner.isScanner());
        assertEquals(DeviceState.DISCONNECT, driver.getDeviceState());
    }

    @Test
    public void leavingTheScreenReconnectsTheSavedDevice() {
        assertTrue(await(() -> list().getAdapter().getItemCount() == 2));
        tap(row(FakeDevice.ADDRESS));
        a.link(BluetoothProfile.STATE_CONNECTED);
        // Kept so the test can check, after destroy, that the screen removed itself from
        // BleListenerUtils.bleSet.
        BleConnectionActivity left = screen.get();
        screen.pause().stop().destroy();
        screen = null;
        FakeDevice.idle();
        assertFalse(BleListenerUtils.bleSet.contains(left));
        // Leaving arms reconnect, but no scan runs while the device is still connected.
        assertTrue(BleConstants.isOpenReconnectScanner);
        assertFalse(scanner.isScanner());
        assertEquals(DeviceState.CONNECT, driver.getDeviceState());

        a.link(BluetoothProfile.STATE_DISCONNECTED);
        // With the flag off, the broadcast must change nothing after the link drops.
        BleConstants.isOpenReconnectScanner = false;
        app.sendBroadcast(new Intent(BleConstants.RECONNECT_SCANNER_STATE_CHANGLE));
        FakeDevice.idle();
        assertFalse(scanner.isScanner());
        assertEquals(DeviceState.DISCONNECT, driver.getDeviceState());

        BleConstants.isOpenReconnectScanner = true;
        app.sendBroadcast(new Intent(BleConstants.RECONNECT_SCANNER_STATE_CHANGLE));
        FakeDevice.idle();
        // With the flag on, the broadcast reconnects straight to the saved address without
        // scanning.
        assertEquals(DeviceState.CONNECTING, driver.getDeviceState());
        assertEquals(FakeDevice.ADDRESS, driver.getConnectDevice().getAddress());
        assertFalse(scanner.isScanner());
        a.link(BluetoothProfile.STATE_CONNECTED);
        assertEquals(DeviceState.CONNECT, driver.getDeviceState());
    }

    /** Counts the heart listener's calls, made on the screen's timer thread. */
    private static final class Beats implements BleConnectionActivity.HeartListener {
        /**
         * Atomic because the timer thread increments these while the test thread reads them.
         */
        final AtomicInteger updates = new AtomicInteger();
        final AtomicInteger hearts = new AtomicInteger();
        final AtomicInteger resends = new AtomicInteger();

        public void heart() { hearts.incrementAndGet(); }

        public void reSend() { resends.incrementAndGet(); }

        public void deviceUpdate() { updates.incrementAndGet(); }
    }

    /** Leaves the screen opened in setUp and opens it again with this listener set from the start. */
    private Beats reopen() {
        screen.pause().stop().destroy();
        Beats beats = new Beats();
        // Built without Home's intent, unlike the screen opened in setUp.
        screen = Robolectric.buildActivity(BleConnectionActivity.class);
        // Set before setup so the listener is in place from onCreate on.
        screen.get().setListener(beats);
        screen.setup();
        return beats;
    }

    @Test
    public void withBluetoothOnTheTimerRunsOnceThenStops() {
        Beats beats = reopen();
        // Expects one device update and one resend; 300 ms later the counts are unchanged and
        // heart was never called, so the timer stopped.
        assertTrue(await(() -> beats.updates.get() == 1));
        assertTrue(ShadowToast.showedToast("蓝牙已开启"));
        FromHome.sleep(300);
        assertEquals(1, beats.updates.get());
        assertEquals(1, beats.resends.get());
        assertEquals(0, beats.hearts.get());
    }

    @Test
    public void withBluetoothOffTheTimerBeatsEveryThirdSecondUntilLeaving() {
        // With Bluetooth off the timer keeps running: deviceUpdate is called repeatedly, but
        // resend only once and heart never.
        shadowOf(FakeDevice.adapter()).setEnabled(false);
        Beats beats = reopen();
        assertTrue(await(() -> beats.updates.get() >= 5));
        assertEquals(0, beats.hearts.get());
        assertEquals(1, beats.resends.get());
        screen.pause().stop().destroy();
        screen = null;
        // 200 ms lets a tick already under way finish; after that the count must hold.
        FromHome.sleep(200);
        int updates = beats.updates.get();
        FromHome.sleep(300);
        assertEquals(updates, beats.updates.get());
    }
}
