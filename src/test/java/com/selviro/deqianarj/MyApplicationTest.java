/*
 * A Robolectric test that starts the app as the host does. It checks that the application object
 * is MyApplication and that its Bluetooth driver exists and is the driver held by the BleManage
 * singleton, with no device state yet. It then resolves the launcher activity from the manifest
 * and checks that the welcome screen shows.
 */
package com.selviro.deqianarj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.deqianarj.ui.activity.home.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host creates MyApplication and the launcher activity from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationSetsUpBleAndLauncherShowsWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getApplication());
        assertNotNull(MyApplication.getBleDriver());
        // Checks that both access paths return the same driver object, so code reaching it either
        // way shares one connection state.
        assertSame(BleManage.getInstance().getMySingleDriver(), MyApplication.getBleDriver());
        // UNKNOW is the enum constant's real spelling in the library.
        assertEquals(DeviceState.UNKNOW, MyApplication.getBleDriver().getDeviceState());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // isShown() is true only when the view and all its ancestors are visible and attached, so
        // this shows that setup() really displayed the welcome window.
        assertTrue(welcome.get().getWindow().getDecorView().isShown());
        assertTrue(welcome.get().findViewById(R.id.ad_tv).isShown());
        assertTrue(welcome.get().findViewById(R.id.ll_agreement).isShown());
        // Taking the activity through pause, stop and destroy ends its lifecycle before the next
        // test in the same host.
        welcome.pause().stop().destroy();
    }
}
