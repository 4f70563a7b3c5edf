// Stand-in for the ad SDK's thread pools.
package com.qq.e.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadUtils {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService BACKGROUND = Executors.newSingleThreadScheduledExecutor();
    private static final ExecutorService IMMEDIATE = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static ExecutorService getCachedExecutor() {
        return CACHED;
    }

    public static ScheduledExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }

    public static ExecutorService getImmediateExecutor() {
        return IMMEDIATE;
    }
}
