package com.selviro.deqianarj.ui.activity.tgrtraining;

import static com.selviro.deqianarj.FromHome.await;
import static com.selviro.deqianarj.FromHome.is;
import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** Training from Home: intensity and level start the timer, which writes strength, counts and fills the ring. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TgrTrainingActivityTest {

    /**
     * Intensity 激烈 (60) and level 高级 (3 s phases) start: strength 60, "1秒" after a second and
     * the ring past a quarter; start/stop pauses (strength 0, count frozen) and resumes; leaving
     * removes the screen's Bluetooth state listener.
     */
    @Test
    public void intensityAndLevelStartTimerAndStartStopToggles() {
        FromHome app = new FromHome();
        ActivityController<TgrTrainingActivity> screen =
                app.open(R.id.rl_home_training, TgrTrainingActivity.class);
        TgrTrainingActivity a = screen.get();
        View ring = a.findViewById(R.id.tasks_view);
        // Before start, the ring's quarter point is not drawn opaque.
        assertTrue(ringAlphaAtQuarter(ring) < 100);

        // Row 1 of the intensity list is 激烈, strength 60.
        tap(intensity(a, 1));
        tap(a.btn_kgr_senior);
        assertTrue(is(app.device.lastWrite(), 0xA2, 60));
        assertTrue(await(() -> "1秒".equals(a.tv_kgr_timing.getText().toString())));
        // A second into the run, the ring has passed three o'clock, so that point is fully opaque.
        assertEquals(255, ringAlphaAtQuarter(ring));

        tap(a.img_kgr_star);
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));
        String shown = a.tv_kgr_timing.getText().toString();
        // A running timer would move the count within 1.2 s, so an unchanged text shows it is
        // frozen.
        FromHome.sleep(1200);
        FakeDevice.idle();
        assertEquals(shown, a.tv_kgr_timing.getText().toString());

        tap(a.img_kgr_star);
        assertTrue(is(app.device.lastWrite(), 0xA2, 60));
        app.close(screen);
        // Closing the screen while it runs writes strength 0.
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));
        assertFalse(FakeDevice.listens(a));
    }

    /**
     * Level 初级 gives 1 s phases: rest writes strength 0, which a level tap or a pause and start in
     * the rest keep, then the chosen intensity (轻柔, 20) comes back.
     */
    @Test
    public void phasesAlternateRestAndIntensity() {
        FromHome app = new FromHome();
        ActivityController<TgrTrainingActivity> screen =
                app.open(R.id.rl_home_training, TgrTrainingActivity.class);
        TgrTrainingActivity a = screen.get();
        tap(intensity(a, 0));
        tap(a.btn_kgr_primary);
        assertTrue(is(app.device.lastWrite(), 0xA2, 20));
        // With 1 s phases, the rest begins about a second in and writes 0.
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 0)));
        // A moment into the rest, so the level tap lands inside it.
        FromHome.sleep(50);
        // Choosing the level again during the rest must not bring the intensity back early.
        tap(a.btn_kgr_primary);
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));
        // A pause and a start inside the rest also keep 0.
        tap(a.img_kgr_star);
        tap(a.img_kgr_star);
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));
        // The intensity, 20, returns only when the rest phase ends.
        assertTrue(await(() -> is(app.device.lastWrite(), 0xA2, 20)));
        app.close(screen);
    }

    /** Start with no level or intensity chosen only asks for them; so does an intensity without a level. */
    @Test
    public void startWithoutLevelAsksForParameters() {
        FromHome app = new FromHome();
        ActivityController<TgrTrainingActivity> screen =
                app.open(R.id.rl_home_training, TgrTrainingActivity.class);
        TgrTrainingActivity a = screen.get();
        // Compared by identity below: the same array means nothing was written.
        byte[] before = app.device.lastWrite();
        tap(a.img_kgr_star);
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An intensity alone does not start either, because a level is still required.
        tap(intensity(a, 0));
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        assertSame(before, app.device.lastWrite());
        assertEquals("0秒", a.tv_kgr_timing.getText().toString());
        app.close(screen);
    }

    private static View intensity(TgrTrainingActivity a, int row) {
        // The row must already be laid out; findViewHolderForAdapterPosition returns null for an
        // unbound position.
        return a.rlc_kgr_training.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_tgr_model_name);
    }

    /** Alpha of the ring at three o'clock, a quarter of the way round from its start at the top. */
    private static int ringAlphaAtQuarter(View ring) {
        Bitmap drawn = FromHome.draw(ring);
        // Steps in from the right edge by a twelfth of the smaller side to land on the ring's
        // band.
        int stroke = Math.min(ring.getWidth(), ring.getHeight()) / 12;
        // >>> 24 keeps the top byte of the ARGB pixel, its alpha, as 0 to 255.
        return drawn.getPixel(ring.getWidth() - stroke, ring.getHeight() / 2) >>> 24;
    }
}
