// Stand-in for the ad SDK's request information: placement and kind of ad.
package com.qq.e.comm.plugin.base.ad.model;

import com.qq.e.comm.plugin.base.ad.AdType;

public class AdRequestInfo {
    public final String placementId;
    public final AdType adType;
    public final Object extra;

    public AdRequestInfo(String placementId, AdType adType, Object extra) {
        this.placementId = placementId;
        this.adType = adType;
        this.extra = extra;
    }
}
