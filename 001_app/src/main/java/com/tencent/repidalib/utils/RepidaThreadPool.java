/*
 * Runs submitted tasks one at a time, in order, on one background thread shared through an eagerly
 * built instance; each further constructed instance owns its own thread.
 */
package com.tencent.repidalib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RepidaThreadPool {
    public static RepidaThreadPool sInstance = new RepidaThreadPool();
    public ExecutorService mExecutor;

    public RepidaThreadPool() {
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public final AtomicInteger sCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Names carry a counter starting at 1, which rises only if the executor replaces
                // its thread.
                return new Thread(r, "start.net.java" + sCount.getAndIncrement());
            }
        });
    }

    public static RepidaThreadPool getInstance() {
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
