package com.tencent.start.sdk.log;

import com.tencent.start.sdk.report.CGLogger;

/**
 * The SDK views' debug log; it writes through the SDK logger.
 */
public final class StartLog {

    private StartLog() {
    }

    public static void d(String log) {
        CGLogger.cglogd(log);
    }
}
