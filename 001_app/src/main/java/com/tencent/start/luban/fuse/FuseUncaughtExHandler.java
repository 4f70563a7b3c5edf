/*
 * Default uncaught-exception handler. For each registered store, it increments the crash count
 * when the full stack trace text contains the store's key and the throwable is not in ExWhiteList.
 * It then passes the crash to the handler that was the default before it.
 */
package com.tencent.start.luban.fuse;

import com.tencent.start.luban.utils.LubanLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * 处理统计异常流程：
 *
 * 1. 堆栈关键字+异常类关键字判断是否为自己的异常
 *
 * 2. 白名单Filter, 过滤掉OutOfMemoryError等异常
 *
 */
public final class FuseUncaughtExHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Captured at construction, which CrashExceptionInstaller performs before installing this
     * handler, so it holds the previous default.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler =
            Thread.getDefaultUncaughtExceptionHandler();


    public final void incrementCrashCount(final SharedPreferenceFuseUtil prefUtil) {
        // Read-then-write of the stored count: a missing count starts from 0, giving 1.
        int times = prefUtil.getInt(SharedPreferenceFuseUtil.Type.CRASH_TIMES, 0) + 1;

        LubanLog.logTrace("FuseUtil " + "crash count： " + times);

        prefUtil.setInt(SharedPreferenceFuseUtil.Type.CRASH_TIMES, times);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // The printed trace includes every frame and any "Caused by" sections, so a key appearing
        // only in a cause still matches.
        StringWriter sw = new StringWriter();
        PrintWriter writer = new PrintWriter(sw);
        ex.printStackTrace(writer);
        writer.flush();
        writer.close();
        final String stack = sw.toString();

        LubanLog.logTrace("FuseUtil uncaughtException :" + ex.getMessage());

        for (Map.Entry<String, SharedPreferenceFuseUtil> entry : CrashExceptionInstaller.getFuseUtilMap().entrySet()) {

            final String appId = entry.getKey();
            final SharedPreferenceFuseUtil fuseUtil = entry.getValue();

            if (stack.contains(appId) // 崩溃在插件中
                    && !ExWhiteList.isWhiteListed(ex) // 白名单异常
            ) {
                LubanLog.logTrace("FuseUtil is our Exception and need handle");
                incrementCrashCount(fuseUtil);
            }
        }

        defaultHandler.uncaughtException(thread, ex);
    }
}
