// Stand-in for the ad SDK's statistics: each event goes to the SDK's log (no statistics server).
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.util.GDTLogger;

import org.json.JSONObject;

public final class StatTracer {
    private StatTracer() {
    }

    public static void trackEvent(int eventId, JSONObject params, JSONObject extras) {
        GDTLogger.d("stat event " + eventId + " " + params + " " + extras);
    }
}
