/*
 * Response for the preload resource-clean step that carries only a time cost and always reports
 * that no further step should run.
 */
package com.tencent.ams.fusion.service.splash.preload.task.impl.response;

import com.tencent.ams.fusion.service.task.TaskResponse;

public class PreloadResCleanTaskResponseImpl implements TaskResponse {

    private long mTimeCost;

    @Override
    public boolean needContinue() {
        return false;
    }

    @Override
    public long getTimeCost() {
        return mTimeCost;
    }

    public void setTimeCost(long timeCost) {
        mTimeCost = timeCost;
    }
}
