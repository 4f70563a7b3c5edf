// Stand-in for the splash SDK's preload request.
package com.tencent.ams.fusion.service.splash.preload;

public interface PreloadRequest {
    boolean isHotLaunch();

    String getPlacementId();

    String getAppId();

    long getTimeout();

    Object getCustomRequestParams();
}
