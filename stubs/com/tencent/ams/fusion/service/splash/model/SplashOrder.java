// Stand-in for the splash SDK's order: one splash ad (its image, click address and duration) and its trace ids.
package com.tencent.ams.fusion.service.splash.model;

import org.json.JSONObject;

public class SplashOrder {
    private final JSONObject ad;
    private final String cl;
    private final String traceId;
    private final boolean resourceReady;

    public SplashOrder(JSONObject ad, String cl, String traceId, boolean resourceReady) {
        this.ad = ad;
        this.cl = cl;
        this.traceId = traceId;
        this.resourceReady = resourceReady;
    }

    public JSONObject getAd() {
        return ad;
    }

    public String getCl() {
        return cl;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isResourceReady() {
        return resourceReady;
    }
}
