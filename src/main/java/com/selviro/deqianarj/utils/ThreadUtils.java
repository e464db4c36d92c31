package com.selviro.deqianarj.utils;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's background thread pool. Every task gets a thread at once (idle threads are reused), so
 * the endless loops of several screens can run side by side without waiting for each other.
 */
public class ThreadUtils {
    private static final ThreadPoolProxy threadPool = new ThreadPoolProxy();

    public static ThreadPoolProxy getThreadPool() {
        return threadPool;
    }

    /**
     * Cached pool with execute and cancel.
     */
    public static class ThreadPoolProxy {
        /**
         * With no core threads and a SynchronousQueue, a task goes to an idle thread or a new one
         * and is never queued; idle threads end after 60 s.
         */
        private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

        public void execute(Runnable task) {
            executor.execute(task);
        }

        /**
         * Drops the task if it has not started yet; a task already running is not stopped.
         */
        public void cancel(Runnable task) {
            // As tasks are never queued, remove usually finds nothing; a running loop has to stop
            // itself.
            executor.remove(task);
        }
    }
}
