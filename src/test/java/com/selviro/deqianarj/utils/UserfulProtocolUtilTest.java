/*
 * Launches HomeActivity under Robolectric after storing the "agreement" int: 0 brings up the
 * agreement dialog and 1 brings up none. The tests tap the dialog's two links, its agree and
 * disagree buttons, and Home's connect entry. They check which screen each tap starts, whether the
 * dialog and Home stay open, and what value ends up stored. Every Home that is launched is
 * recorded so the @After step can tear it down.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.ui.activity.bleequipment.BleConnectionActivity;
import com.selviro.deqianarj.ui.activity.home.HomeActivity;
import com.selviro.deqianarj.ui.activity.setting.PrivacyActivity;
import com.selviro.deqianarj.ui.activity.setting.UserAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The agreement dialog Home shows until the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class UserfulProtocolUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<HomeActivity>> opened = new ArrayList<>();

    /**
     * Pauses, stops and destroys each Home a test built, so no activity outlives its test.
     */
    @After
    public void close() {
        for (ActivityController<HomeActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private Activity home(int agreement) {
        // The value is stored before setup() so that Home sees it while it starts.
        SpUtils.putInt(app, "agreement", agreement);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Clicks the view, runs the main looper and names the screen the click started, if any. */
    private static String tap(Activity screen, View v) {
        // The empty body is meant: getNextStartedActivity removes the intent it returns, so the
        // loop ends once the queue is empty.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drops what was started before, e.g. Home's permission request
        }
        v.performClick();
        // Runs the work the click posted to the main thread before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void linksOpenTheirPagesAndAgreeStoresConsent() {
        Activity home = home(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back must not close the dialog while consent is still missing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals(UserAgreementActivity.class.getName(), tap(home, dialog.findViewById(R.id.tv_agreement_user)));
        assertEquals(PrivacyActivity.class.getName(), tap(home, dialog.findViewById(R.id.tv_agreement_privacy)));
        assertTrue(dialog.isShowing());

        tap(home, dialog.findViewById(R.id.btn_agreement_agree));
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // The default 0 is the same as the unset state, so reading 1 shows that the agree button
        // wrote the value.
        assertEquals(1, SpUtils.getInt(app, "agreement", 0));
        // Agreed: the connect entry opens the connection screen instead of asking to agree.
        assertEquals(BleConnectionActivity.class.getName(), tap(home, home.findViewById(R.id.tv_bluetooth_connect)));
    }

    @Test
    public void disagreeClosesHomeAndAnAgreedHomeShowsNoDialog() {
        home(1);
        // With agreement 1, Home opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        Activity home = home(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Disagreeing must close both the dialog and Home and leave the stored value at 0.
        tap(home, dialog.findViewById(R.id.btn_agreement_disagree));
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertEquals(0, SpUtils.getInt(app, "agreement", 0));
    }
}
