// Stand-in for the cloud-game SDK's streaming summary: a line describing a session whose stream failed.
package com.tencent.gamematrix.xfcg.api;

public final class SummaryLog {
    private static final SummaryLog INSTANCE = new SummaryLog();

    public static SummaryLog get() {
        return INSTANCE;
    }

    public String onStreamingFail(CGSessionCtx sessionCtx) {
        return sessionCtx == null ? null : "streaming failed: " + sessionCtx;
    }
}
