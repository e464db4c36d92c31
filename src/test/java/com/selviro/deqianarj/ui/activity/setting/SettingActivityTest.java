/*
 * Tests for the settings pages. Each test opens screens through Robolectric controllers that close
 * collects and tears down. tap clears any activity already started, clicks a view, runs the main
 * looper and returns the intent that click started, so the next screen can be built from it with
 * open. The tests cover the row-to-page mapping, the stored skin and the relaunch after a skin
 * change, the version page, and the two WebView pages loading bundled HTML.
 */
package com.selviro.deqianarj.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.ui.activity.home.HomeActivity;
import com.selviro.deqianarj.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings list Home opens and the skin, version, agreement and privacy pages behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open is kept here so close can pause, stop and destroy it after
     * the test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. Its class is loaded by name and checked to be an
        // Activity before it is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its views are laid out
        // when the test reads them.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Activity open(Class<? extends Activity> type) throws ClassNotFoundException {
        return open(new Intent(app, type));
    }

    /** Clicks the view, runs the main looper and gives the intent of the screen it started. */
    private static Intent tap(Activity screen, View v) {
        // getNextStartedActivity removes the intent it returns, so this empty loop drains the
        // queue until null and leaves only what the click starts.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drops what was started before, e.g. Home's permission request
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensSettingsWhoseRowsOpenTheirPages() throws Exception {
        // The agreement flag is stored before Home opens, as in the other Home tests.
        SpUtils.putInt(app, "agreement", 1);
        Activity home = open(HomeActivity.class);
        Activity setting = open(tap(home, home.findViewById(R.id.iv_home_setting)));
        assertEquals(SettingActivity.class, setting.getClass());
        assertEquals(app.getString(R.string.tv_setting), text(setting, R.id.tv_title));

        RecyclerView list = setting.findViewById(R.id.rlv_setting_list);
        int[] names = {R.string.tv_setting_skin, R.string.tv_setting_version_up, R.string.tv_setting_user_agreement, R.string.tv_setting_privacy};
        Class<?>[] pages = {SettingSkinActivity.class, SettingVersionActivity.class, UserAgreementActivity.class, PrivacyActivity.class};
        // Four rows are expected, matched by position to the names and pages arrays; row i must
        // show names[i] and start pages[i].
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            // Each row is found through findViewHolderForAdapterPosition, so it must already be
            // laid out by setup.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(app.getString(names[i]), ((TextView) row.findViewById(R.id.tv_settinglists_name)).getText().toString());
            assertEquals(pages[i].getName(), tap(setting, row).getComponent().getClassName());
        }
        tap(setting, setting.findViewById(R.id.img_title_return));
        // The title's return button must finish the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void choosingASkinStoresItAndRelaunchesTheAppInIt() throws Exception {
        SpUtils.putInt(app, "SKIN", 0);
        Activity skin = open(SettingSkinActivity.class);
        assertEquals(View.VISIBLE, skin.findViewById(R.id.img_skinlist_one).getVisibility());
        assertEquals(View.GONE, skin.findViewById(R.id.img_skinlist_tow).getVisibility());

        // The green choice stores SKIN 1 and moves the visible check mark from the first row to
        // the second.
        skin.findViewById(R.id.img_skinlist_green).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SpUtils.getInt(app, "SKIN", 0));
        assertEquals(View.GONE, skin.findViewById(R.id.img_skinlist_one).getVisibility());
        assertEquals(View.VISIBLE, skin.findViewById(R.id.img_skinlist_tow).getVisibility());
        assertEquals(View.GONE, skin.findViewById(R.id.img_skinlist_three).getVisibility());

        // The relaunch intent is only looked for after the main looper clock has moved on by 100
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent relaunch = shadowOf(skin).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), relaunch.getComponent());
        // The relaunch must target the package's launch component with FLAG_ACTIVITY_CLEAR_TOP
        // set.
        assertNotEquals(0, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The entry screen leads to Home, which now wears the green skin, as does the skin page.
        SpUtils.putInt(app, "agreement", 1);
        Activity home = open(HomeActivity.class);
        // A freshly opened Home reads SKIN 1 and shows its Bluetooth text in the green tcolorG2
        // colour.
        assertEquals(app.getColor(R.color.tcolorG2), ((TextView) home.findViewById(R.id.tv_bluetooth_connect)).getCurrentTextColor());
        assertEquals(View.VISIBLE, open(SettingSkinActivity.class).findViewById(R.id.img_skinlist_tow).getVisibility());
    }

    @Test
    public void versionPageIsUpToDateAndItsUpgradeButtonOpensTheUpdatePage() throws Exception {
        Activity version = open(SettingVersionActivity.class);
        assertEquals("当前已是最新版本", text(version, R.id.tv_versionn_current));
        assertEquals(View.GONE, version.findViewById(R.id.tv_versionn_new).getVisibility());
        View upgrade = version.findViewById(R.id.btn_version_up);
        // The up-to-date state hides both the new-version text and the upgrade button, but a click
        // on the hidden button still starts the update page.
        assertEquals(View.GONE, upgrade.getVisibility());

        Activity update = open(tap(version, upgrade));
        assertEquals(SettingVersionUpActivity.class, update.getClass());
        assertEquals(app.getString(R.string.tv_setting_version_up), text(update, R.id.tv_title));
        tap(update, update.findViewById(R.id.img_title_return));
        assertTrue(update.isFinishing());
    }

    @Test
    public void agreementAndPrivacyPagesLoadTheirBundledHtml() throws Exception {
        assertPageLoads(UserAgreementActivity.class, R.string.tv_setting_user_agreement, "web/user_agrment.html");
        assertPageLoads(PrivacyActivity.class, R.string.tv_setting_privacy, "web/privacy.html");
    }

    private void assertPageLoads(Class<? extends Activity> type, int title, String asset) throws Exception {
        Activity page = open(type);
        assertEquals(app.getString(title), text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.user_a_webview);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        // Links inside the page do not navigate away.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/"));
        // The same asset is read directly to prove it is bundled and holds an html tag.
        try (InputStream in = app.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
        }
    }
}
