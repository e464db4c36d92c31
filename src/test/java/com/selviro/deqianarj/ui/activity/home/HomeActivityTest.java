/*
 * Opens HomeActivity with the agreement stored and a fake device not yet linked. It checks Home's
 * label and battery icon as the shared BLE driver connects, reports battery and disconnects.
 * Without a connection every feature tile must refuse with a toast; once connected, each tile in
 * TILES must start the activity at the same index of SCREENS. The light tile is checked by the
 * command it writes and by its switch image. The permission test feeds results straight to
 * onRequestPermissionsResult.
 */
package com.selviro.deqianarj.ui.activity.home;

import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.deqianarj.BleConstants;
import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.ui.activity.musiccontrol.MusicControlListActivity;
import com.selviro.deqianarj.ui.activity.realtimecontrol.RealtimeControlActivity;
import com.selviro.deqianarj.ui.activity.shake.ShakeIngActivity;
import com.selviro.deqianarj.ui.activity.tgrtraining.TgrTrainingActivity;
import com.selviro.deqianarj.ui.activity.traditional.TtaditionalModleActivity;
import com.selviro.deqianarj.ui.activity.videocontrol.VideoControlListActivity;
import com.selviro.deqianarj.ui.activity.voicecontrol.VoiceControlActivity;
import com.selviro.deqianarj.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home's connection label and battery icon, its feature tiles and its light toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Parallel to SCREENS: entry i of one belongs with entry i of the other, so both arrays must
     * change together.
     */
    private static final int[] TILES = {R.id.rl_home_realtime, R.id.rl_home_video, R.id.rl_home_music,
            R.id.rl_home_voice, R.id.rl_home_shaking, R.id.rl_home_traditional, R.id.rl_home_training};
    private static final Class<?>[] SCREENS = {RealtimeControlActivity.class, VideoControlListActivity.class,
            MusicControlListActivity.class, VoiceControlActivity.class, ShakeIngActivity.class,
            TtaditionalModleActivity.class, TgrTrainingActivity.class};

    private final Application app = RuntimeEnvironment.getApplication();
    private FakeDevice device;
    private ActivityController<HomeActivity> home;

    @Before
    public void open() {
        device = new FakeDevice();
        // EleMap is static and would otherwise carry a battery value over from an earlier test.
        BleConstants.EleMap.clear();
        SpUtils.putInt(app, "agreement", 1);
        // Pins SKIN to 0 so every test starts from the same stored value.
        SpUtils.putInt(app, "SKIN", 0);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The permission request Home starts on opening.
        shadowOf(home.get()).clearNextStartedActivities();
    }

    @After
    public void close() {
        home.pause().stop().destroy();
    }

    private String label() {
        return ((TextView) home.get().findViewById(R.id.tv_bluetooth_connect)).getText().toString();
    }

    private int image(int id) {
        // Compares the resource id the drawable was created from, which Robolectric records.
        return shadowOf(((ImageView) home.get().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statusFollowsDriverAndBatteryNotifications() {
        assertEquals("连接设备", label());
        assertEquals(R.mipmap.nav_battery, image(R.id.iv_home_electricity));

        MyApplication.getBleDriver().connect(FakeDevice.ADDRESS, device.device, false);
        FakeDevice.idle();
        // Asking the driver to connect is not enough; the label changes only when the link reports
        // connected.
        assertEquals("连接设备", label());
        device.link(BluetoothProfile.STATE_CONNECTED);
        assertEquals("设备已连接", label());

        // A report of 75 shows the 60 icon, and 95 shows the 100 icon.
        device.notifyBattery(75);
        assertEquals(R.mipmap.nav_battery602x, image(R.id.iv_home_electricity));
        device.notifyBattery(95);
        assertEquals(R.mipmap.nav_battery1002x, image(R.id.iv_home_electricity));

        device.link(BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("连接设备", label());
    }

    @Test
    public void tilesNeedTheDeviceThenOpenTheirScreens() {
        HomeActivity a = home.get();
        // Nine tiles, including remote and heating, which TILES leaves out.
        for (int id : new int[]{R.id.rl_home_realtime, R.id.rl_home_video, R.id.rl_home_music, R.id.rl_home_voice,
                R.id.rl_home_shaking, R.id.rl_home_traditional, R.id.rl_home_training, R.id.rl_home_remote, R.id.rl_home_heating}) {
            ShadowToast.reset();
            tap(a.findViewById(id));
            assertEquals("设备未连接", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity also removes the intent it returns, so null here means this
            // tap started nothing.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // None of the refusals opened a dialog; only toasts were shown.
        assertNull(ShadowDialog.getLatestDialog());

        device.connect();
        for (int i = 0; i < TILES.length; i++) {
            tap(a.findViewById(TILES[i]));
            // Each call consumes one started intent, so tiles and screens are matched one per tap,
            // in order.
            assertEquals(SCREENS[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void heatingTogglesLightCommandAndSwitchImage() {
        device.connect();
        HomeActivity a = home.get();
        tap(a.findViewById(R.id.rl_home_heating));
        byte[] first = device.lastWrite();
        // The light's starting state is not fixed here, so the first write sets the expected value
        // and the second must be the opposite.
        boolean on = first[1] == 1;
        assertArrayEquals(new byte[]{(byte) 0xA3, (byte) (on ? 1 : 0)}, first);
        assertEquals(on ? R.mipmap.btn_a_open : R.mipmap.btn_a_close, image(R.id.img_home_heating_switch));

        tap(a.findViewById(R.id.rl_home_heating));
        assertArrayEquals(new byte[]{(byte) 0xA3, (byte) (on ? 0 : 1)}, device.lastWrite());
        assertEquals(on ? R.mipmap.btn_a_close : R.mipmap.btn_a_open, image(R.id.img_home_heating_switch));
    }

    @Test
    public void aLaterDenialIsNotAGrant() {
        String[] asked = shadowOf(home.get()).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // The other entries stay 0, which is PERMISSION_GRANTED, so only the second permission is
        // denied. This needs at least two requested permissions.
        results[1] = PackageManager.PERMISSION_DENIED;
        home.get().onRequestPermissionsResult(1, asked, results);
        // With one denial, no okPermissions log is written; the same call with that entry granted
        // writes exactly one.
        assertTrue(ShadowLog.getLogsForTag("okPermissions").isEmpty());
        results[1] = PackageManager.PERMISSION_GRANTED;
        home.get().onRequestPermissionsResult(1, asked, results);
        assertEquals(1, ShadowLog.getLogsForTag("okPermissions").size());
    }
}
