// Stand-in for the ad SDK's order: one ad as the ad service answered it.
package com.qq.e.comm.plugin.base.ad.model;

import org.json.JSONObject;

public class AdOrder {
    private final JSONObject data;

    public AdOrder(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public String getCl() {
        return data.optString("cl", data.optString("title"));
    }

    public String getTraceId() {
        return data.optString("traceId");
    }
}
