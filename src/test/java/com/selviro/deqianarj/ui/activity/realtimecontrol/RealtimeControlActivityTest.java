package com.selviro.deqianarj.ui.activity.realtimecontrol;

import static com.selviro.deqianarj.FromHome.is;
import static com.selviro.deqianarj.FromHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FromHome;
import com.selviro.deqianarj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import butterknife.BindView;
import butterknife.OnClick;

/** The real-time screen Home opens: its binding, the touch pad, the cycle replay and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeControlActivityTest {

    /**
     * Every @BindView field holds the view of its id and every @OnClick target has a listener; a
     * drag writes strength from the finger's height (a quarter from the top is 75, below the pad 0);
     * leaving removes the screen's Bluetooth state listener.
     */
    @Test
    public void opensBoundAndDragWritesStrengthFromHeight() throws Exception {
        FromHome app = new FromHome();
        ActivityController<RealtimeControlActivity> screen =
                app.open(R.id.rl_home_realtime, RealtimeControlActivity.class);
        RealtimeControlActivity a = screen.get();
        // The field name is the assertion message, so a wrong id names the field that holds it.
        for (Field f : RealtimeControlActivity.class.getDeclaredFields()) {
            if (f.isAnnotationPresent(BindView.class)) {
                int id = f.getAnnotation(BindView.class).value();
                assertSame(f.getName(), a.findViewById(id), f.get(a));
            }
        }
        // getMethod finds only public methods, so onViewClick must stay public.
        Method click = RealtimeControlActivity.class.getMethod("onViewClick", View.class);
        for (int id : click.getAnnotation(OnClick.class).value()) {
            assertTrue(a.findViewById(id).hasOnClickListeners());
        }
        assertEquals("实时互动", a.tv_title.getText().toString());

        // Touch points come from the pad's laid-out size, so the screen must be set up before
        // this.
        Pad pad = new Pad(a.mIvTouchView);
        pad.touch(MotionEvent.ACTION_DOWN, 0.5f);
        pad.touch(MotionEvent.ACTION_MOVE, 0.25f);
        // A quarter from the top gives (1 − 0.25) × 100 = 75.
        assertTrue(is(app.device.lastWrite(), 0xA2, 75));
        pad.touch(MotionEvent.ACTION_MOVE, 1.5f); // below the pad
        assertTrue(is(app.device.lastWrite(), 0xA2, 0));
        pad.touch(MotionEvent.ACTION_UP, 1.5f);
        app.close(screen);
        // Closing writes 0xA1 with 0 and removes the screen's device listener.
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        assertFalse(FakeDevice.listens(a));
    }

    /**
     * Cycle tab: a drag up then down is recorded while the finger is down and replayed in a loop
     * once it lifts (values under 5 as mode 0); pausing the screen ends the loop, resuming restarts it.
     */
    @Test
    public void cycleRecordsDragAndReplaysIt() {
        FromHome app = new FromHome();
        ActivityController<RealtimeControlActivity> screen =
                app.open(R.id.rl_home_realtime, RealtimeControlActivity.class);
        RealtimeControlActivity a = screen.get();
        // The cycle tab records drags instead of sending them only once.
        tap(a.findViewById(R.id.ll_cycle));
        Pad pad = new Pad(a.mIvTouchView);
        Predicate<byte[]> high = w -> is(w, 0xA2, 75);
        Predicate<byte[]> low = w -> is(w, 0xA2, 0);
        pad.touch(MotionEvent.ACTION_DOWN, 0.5f);
        pad.touch(MotionEvent.ACTION_MOVE, 0.25f);
        assertTrue(awaitWrites(app.device, high, high)); // two loop writes: at least four samples of 75
        pad.touch(MotionEvent.ACTION_MOVE, 1f);
        assertTrue(awaitWrites(app.device, low, low));
        pad.touch(MotionEvent.ACTION_UP, 1f);
        // The loop replays the high part and then the low part, which is sent as 0xA1 with 0. A
        // second high proves the recording loops.
        assertTrue(awaitWrites(app.device, high, w -> is(w, 0xA1, 0), high));

        screen.pause();
        assertTrue(is(app.device.lastWrite(), 0xA1, 0));
        // The sleep and idle let any replay still queued after pause reach the device.
        FromHome.sleep(200);
        FakeDevice.idle();
        byte[] last = app.device.lastWrite();
        FromHome.sleep(300);
        FakeDevice.idle();
        // Each write is a new array, so the same reference means nothing was written for 300 ms.
        assertSame(last, app.device.lastWrite());
        screen.resume();
        assertTrue(awaitWrites(app.device, high));
        app.close(screen);
    }

    /** Cycle tab: the second pad's recording (75) is replayed with its own strength. */
    @Test
    public void cycleReplaysSecondPadStrength() {
        FromHome app = new FromHome();
        ActivityController<RealtimeControlActivity> screen =
                app.open(R.id.rl_home_realtime, RealtimeControlActivity.class);
        RealtimeControlActivity a = screen.get();
        tap(a.findViewById(R.id.ll_cycle));
        Pad pad = new Pad(a.mIvTouchViewTwo);
        pad.touch(MotionEvent.ACTION_DOWN, 0.5f);
        pad.touch(MotionEvent.ACTION_MOVE, 0.25f);
        // Holding at 75 for 300 ms lets the recording take samples before the finger lifts.
        FromHome.sleep(300);
        FakeDevice.idle();
        pad.touch(MotionEvent.ACTION_UP, 0.25f);
        assertTrue(awaitWrites(app.device, w -> is(w, 0xA2, 75)));
        app.close(screen);
    }

    /** Tabs switch touch pads and sliders and their marks, the slider writes its strength; a mode button marks itself in the skin colour. */
    @Test
    public void tabsAndModeButtonsSwitchViewsAndMarks() {
        FromHome app = new FromHome();
        ActivityController<RealtimeControlActivity> screen =
                app.open(R.id.rl_home_realtime, RealtimeControlActivity.class);
        RealtimeControlActivity a = screen.get();
        int accent = a.getColor(R.color.tcolorR1);
        // With one device connected, the second pad stays invisible.
        assertEquals(View.INVISIBLE, a.mIvTouchViewTwo.getVisibility()); // one device connected

        tap(a.findViewById(R.id.ll_traditional));
        assertEquals(View.VISIBLE, a.mSeekBar.getVisibility());
        assertEquals(View.GONE, a.mSeekBarTwo.getVisibility());
        assertEquals(View.GONE, a.mIvTouchView.getVisibility());
        assertEquals(View.GONE, a.mNewLineView.getVisibility());
        assertEquals(View.VISIBLE, a.mViewTraditional.getVisibility());
        assertEquals(View.INVISIBLE, a.mViewRealTime.getVisibility());
        assertEquals(accent, a.mTvTraditional.getCurrentTextColor());
        // Touching the top of the slider gives full strength, 100.
        new Pad(a.mSeekBar).touch(MotionEvent.ACTION_DOWN, 0f);
        assertTrue(is(app.device.lastWrite(), 0xA2, 100));

        tap(a.findViewById(R.id.ll_real_time));
        assertEquals(View.VISIBLE, a.mIvTouchView.getVisibility());
        assertEquals(View.GONE, a.mSeekBar.getVisibility());
        assertEquals(View.VISIBLE, a.mViewRealTime.getVisibility());
        assertEquals(a.getColor(R.color.black_two_color), a.mTvTraditional.getCurrentTextColor());

        // Mode one is marked in the accent colour when the screen opens.
        assertEquals(accent, a.mTvOne.getCurrentTextColor());
        tap(a.mTvSix);
        assertEquals(accent, a.mTvSix.getCurrentTextColor());
        assertEquals(a.getColor(R.color.black_255), a.mTvOne.getCurrentTextColor());
        app.close(screen);
    }

    /** Runs main-looper tasks one by one, for up to 5 s, until new writes have matched the steps in order. */
    @SafeVarargs
    private static boolean awaitWrites(FakeDevice device, Predicate<byte[]>... steps) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Writes are compared by reference, so a write equal in content to the last one still
        // counts as new.
        byte[] last = device.lastWrite();
        int step = 0;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // While the looper has no tasks, the short sleep lets other threads post more.
            if (looper.isIdle()) {
                FromHome.sleep(5);
                continue;
            }
            looper.runOneTask();
            byte[] written = device.lastWrite();
            if (written != last) {
                last = written;
                // A write that does not match the current step is skipped, not failed. The step
                // advances only on a match, and the wait succeeds once every step has matched in
                // order.
                if (steps[step].test(written) && ++step == steps.length) {
                    return true;
                }
            }
        }
        // Returns false when 5 s pass first.
        return false;
    }

    /** Touches the pad at a fraction of its height from the top. */
    private static final class Pad {
        private final View pad;

        Pad(View pad) {
            this.pad = pad;
        }

        void touch(int action, float fromTop) {
            float y = pad.getHeight() * fromTop;
            // x is the pad's centre. y may exceed the height, so a fraction above 1 lands below
            // the pad.
            MotionEvent event = MotionEvent.obtain(0, 0, action, pad.getWidth() / 2f, y, 0);
            pad.dispatchTouchEvent(event);
            // The event is recycled after dispatch because obtain takes it from a shared pool.
            event.recycle();
        }
    }
}
