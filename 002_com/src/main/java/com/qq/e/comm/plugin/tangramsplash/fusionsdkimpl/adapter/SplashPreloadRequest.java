/*
 * Carries the parameters of a preload request. The setters store the hot-launch flag, placement
 * ID, app ID and custom load parameters, and the interface getters return them unchanged. A field
 * whose setter is never called stays at its default, which is false or null.
 */
package com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter;

import com.qq.e.comm.constants.LoadAdParams;
import com.tencent.ams.fusion.service.splash.preload.PreloadRequest;

public class SplashPreloadRequest implements PreloadRequest {
    private boolean hotLaunch;
    private String placementId;
    private String appId;
    private LoadAdParams customRequestParams;

    public void setHotLaunch(boolean hotLaunch) {
        this.hotLaunch = hotLaunch;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCustomRequestParams(LoadAdParams customRequestParams) {
        this.customRequestParams = customRequestParams;
    }

    @Override
    public boolean isHotLaunch() {
        return hotLaunch;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public long getTimeout() {
        // The timeout cannot be configured: it is always Integer.MAX_VALUE (2147483647), widened
        // to long.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getCustomRequestParams() {
        return customRequestParams;
    }
}
