/*
 * Mutable holder for the inputs of a preload task: a hot-launch flag, placement id, app id,
 * timeout and an opaque custom-parameter object. Callers fill it through the setters, and the
 * values are then read back through the PreloadTaskRequest getters.
 */
package com.tencent.ams.fusion.service.splash.preload.task.impl.request;

import com.tencent.ams.fusion.service.splash.preload.PreloadTaskRequest;

public class PreloadTaskRequestImpl implements PreloadTaskRequest {
    private boolean isHotLaunch;
    private String placementId;
    private String appId;
    /**
     * Stays 0 when setTimeout is never called.
     */
    private long timeout;
    /**
     * Stored exactly as given and returned unchanged by getCustomRequestParams; null until set.
     */
    private Object mCustomRequestParams;

    @Override
    public boolean isHotLaunch() {
        return isHotLaunch;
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
        return timeout;
    }

    public void setHotLaunch(boolean hotLaunch) {
        isHotLaunch = hotLaunch;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public Object getCustomRequestParams() {
        return mCustomRequestParams;
    }

    public void setCustomRequestParams(Object customRequestParams) {
        mCustomRequestParams = customRequestParams;
    }
}
