/*
 * Drives WelcomeActivity through both ways it can start. Without a stored agreement, the enter
 * view only shows a toast until the tick image is selected; then it stores agreement 1, starts
 * Home and finishes. With the agreement already stored, the agreement row is hidden and a
 * countdown opens Home unattended, unless back is pressed during it. The countdown tests wait in
 * real time with await and sleep.
 */
package com.selviro.deqianarj.ui.activity.home;

import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The welcome screen lets the user into Home only after agreeing; once agreed, a countdown
 * opens Home by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WelcomeActivity> welcome;

    @After
    public void close() {
        // Null when a test has already destroyed the screen.
        if (welcome != null) {
            welcome.pause().stop().destroy();
        }
    }

    @Test
    public void enterNeedsTheTick() {
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity a = welcome.get();
        View enter = a.findViewById(R.id.ad_tv);
        ImageView tick = a.findViewById(R.id.welcome_agreement_img);

        // No tick yet: refused with a toast and no activity started.
        tap(enter);
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        tap(tick);
        assertEquals(R.mipmap.sel_bg, shadowOf(tick.getDrawable()).getCreatedFromResId());
        // A second tap clears the tick, so the image toggles rather than only setting.
        tap(tick);
        assertEquals(R.mipmap.unsel_bg, shadowOf(tick.getDrawable()).getCreatedFromResId());
        // Reset so the next assertion sees a new toast, not the first one.
        ShadowToast.reset();
        tap(enter);
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Refused attempts store nothing.
        assertEquals(0, SpUtils.getInt(app, "agreement", 0));

        tap(tick);
        tap(enter);
        assertEquals(1, SpUtils.getInt(app, "agreement", 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Home is started and the welcome screen finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreedCountdownOpensHome() {
        SpUtils.putInt(app, "agreement", 1);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity a = welcome.get();
        assertFalse(a.findViewById(R.id.ll_agreement).isShown());
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it found for the checks below.
        assertTrue(FromHome.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(FromHome.await(a::isFinishing));
        // The countdown text ends at zero.
        assertTrue(FromHome.await(() -> "倒计时：0".contentEquals(((TextView) a.findViewById(R.id.ad_tv)).getText())));
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        SpUtils.putInt(app, "agreement", 1);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity a = welcome.get();
        // Back is pressed while the countdown is still running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        welcome.pause().stop().destroy();
        welcome = null;
        // After four seconds of real time nothing has been started, so back kept the countdown
        // from opening Home.
        FromHome.sleep(4000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
