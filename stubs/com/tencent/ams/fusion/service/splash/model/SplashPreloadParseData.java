// Stand-in for the splash SDK's parsed preload data: the orders the ad service answered.
package com.tencent.ams.fusion.service.splash.model;

import org.json.JSONArray;

public class SplashPreloadParseData {
    private final JSONArray orders;

    public SplashPreloadParseData(JSONArray orders) {
        this.orders = orders;
    }

    public JSONArray getOrders() {
        return orders;
    }
}
