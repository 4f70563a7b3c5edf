/*
 * Input for a select-order task. It wraps the caller's SelectOrderRequest with the preload info to
 * choose from and a timeout, is filled through the setters, and is read through the
 * SelectOrderTaskRequest getters.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl;

import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;
import com.tencent.ams.fusion.service.splash.select.SelectOrderRequest;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTaskRequest;

public class SelectOrderTaskRequestImpl implements SelectOrderTaskRequest {
    private SelectOrderRequest mSelectOrderRequest;
    private SplashPreloadInfo mSplashPreloadInfo;
    /**
     * 0 until setTimeout is called.
     */
    private long mTimeout;

    @Override
    public SelectOrderRequest getSelectOrderRequest() {
        return mSelectOrderRequest;
    }

    @Override
    public SplashPreloadInfo getPreloadInfo() {
        return mSplashPreloadInfo;
    }

    @Override
    public long getTimeout() {
        return mTimeout;
    }

    public void setSelectOrderRequest(SelectOrderRequest selectOrderRequest) {
        mSelectOrderRequest = selectOrderRequest;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * only change the parameter.
     */
    public void setSplashPreloadInfo(SplashPreloadInfo mSplashPreloadInfo) {
        this.mSplashPreloadInfo = mSplashPreloadInfo;
    }

    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }
}
