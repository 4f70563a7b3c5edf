/*
 * Wraps a preload info object as a cache response whose error is always null. getResult and
 * getResponse both return the object passed to setResponse, so without that call both return null.
 */
package com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter;

import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataResponse;
import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;

public class SplashPreloadResponse implements SplashCacheDataResponse {

    private SplashPreloadInfo response;

    public void setResponse(SplashPreloadInfo response) {
        this.response = response;
    }

    @Override
    public Object getError() {
        return null;
    }

    @Override
    public Object getResult() {
        return response;
    }

    @Override
    public SplashPreloadInfo getResponse() {
        return response;
    }
}
