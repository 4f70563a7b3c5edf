// Stand-in for the splash SDK's request of the cached orders of a placement.
package com.tencent.ams.fusion.service.splash.data.cache;

import com.tencent.ams.fusion.service.data.DataRequest;

public class SplashCacheDataRequest implements DataRequest {
    private final String appId;
    private final String placementId;

    public SplashCacheDataRequest(String appId, String placementId) {
        this.appId = appId;
        this.placementId = placementId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
