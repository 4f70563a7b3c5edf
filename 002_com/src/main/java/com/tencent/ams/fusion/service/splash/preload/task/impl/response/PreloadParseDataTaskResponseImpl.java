/*
 * Result of the preload parse-data step, holding the parsed SplashPreloadParseData, a fail reason,
 * a time cost and a settable continue flag. Unlike the deserialize and download responses, it can
 * signal that processing should go on.
 */
package com.tencent.ams.fusion.service.splash.preload.task.impl.response;

import com.tencent.ams.fusion.service.splash.model.SplashPreloadParseData;
import com.tencent.ams.fusion.service.splash.preload.PreloadParseDataTaskResponse;

public class PreloadParseDataTaskResponseImpl implements
        PreloadParseDataTaskResponse {

    /**
     * Defaults to true, so an untouched response reports that processing should continue;
     * setNeedContinue(false) is needed to end the chain.
     */
    private boolean mNeedContinue = true;
    private SplashPreloadParseData mSplashPreloadParseData;
    private int mFailReason;
    private long mTimeCost;

    /**
     * The parameter is the parsed data despite its name; it is stored as given, and the field is
     * null until this is called.
     */
    public void setSplashPreloadParseData(SplashPreloadParseData resultInfo) {
        mSplashPreloadParseData = resultInfo;
    }

    @Override
    public SplashPreloadParseData getSplashPreloadParseData() {
        return mSplashPreloadParseData;
    }

    @Override
    public boolean needContinue() {
        return mNeedContinue;
    }

    @Override
    public long getTimeCost() {
        return mTimeCost;
    }

    public void setTimeCost(long timeCost) {
        mTimeCost = timeCost;
    }

    @Override
    public int getFailReason() {
        return mFailReason;
    }

    public void setFailReason(int failReason) {
        mFailReason = failReason;
    }

    public void setNeedContinue(boolean needContinue) {
        mNeedContinue = needContinue;
    }
}
