/*
 * Result of the top-level preload task, holding the unparsed origin data as a String together with
 * a fail reason, a time cost and a continue flag that defaults to true.
 */
package com.tencent.ams.fusion.service.splash.preload.task.impl.response;

import com.tencent.ams.fusion.service.splash.preload.PreloadTaskResponse;

public class PreloadTaskResponseImpl implements PreloadTaskResponse {

    /**
     * True by default, so the caller is told to go on unless setNeedContinue(false) is called.
     */
    private boolean mNeedContinue = true;
    private String mSplashPreloadOriginData;
    private int mFailReason;
    private long mTimeCost;

    /**
     * Keeps the raw string exactly as received; it is null until set.
     */
    public void setSplashPreloadOriginData(String resultInfo) {
        mSplashPreloadOriginData = resultInfo;
    }

    @Override
    public String getSplashPreloadOriginData() {
        return mSplashPreloadOriginData;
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
