// Stand-in for the splash SDK's request of the preload tasks.
package com.tencent.ams.fusion.service.splash.preload;

public interface PreloadTaskRequest {
    boolean isHotLaunch();

    String getPlacementId();

    String getAppId();

    long getTimeout();
}
