/*
 * Checks that the shared pool from ThreadUtils runs six never-ending tasks at once. Each task
 * counts the latch down and then spins on the flag, so the await passes only if all six start
 * together.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

/**
 * The pool the screens' endless loops (microphone, visualizer, playback) share.
 */
public class ThreadUtilsTest {

    @Test(timeout = 10000)
    public void endlessLoopsRunSideBySide() throws InterruptedException {
        AtomicBoolean run = new AtomicBoolean(true);
        CountDownLatch running = new CountDownLatch(6);
        try {
            for (int i = 0; i < 6; i++) {
                ThreadUtils.getThreadPool().execute(() -> {
                    running.countDown();
                    while (run.get()) {
                        LockSupport.parkNanos(1_000_000);
                    }
                });
            }
            assertTrue(running.await(5, TimeUnit.SECONDS));
        } finally {
            // The flag is cleared in finally so the spinning tasks end even when the await fails,
            // and do not keep pool threads busy for later tests.
            run.set(false);
        }
    }
}
