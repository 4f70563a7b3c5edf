/*
 * Task-level wrapper that forwards its continue flag and time cost to the inner
 * SelectOrderResponse, with fixed fallbacks while no inner response is set.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.response;

import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTaskResponse;

public class SelectOrderTaskResponseImpl implements SelectOrderTaskResponse {

    private SelectOrderResponse mSelectOrderResponse;

    public void setSelectOrderResponse(SelectOrderResponse orderResponse) {
        mSelectOrderResponse = orderResponse;
    }

    @Override
    public SelectOrderResponse getSelectOrderResponse() {
        return mSelectOrderResponse;
    }

    @Override
    public boolean needContinue() {
        // With no inner response, it returns true, so a missing result reads as "keep going"
        // instead of stopping.
        return mSelectOrderResponse == null || mSelectOrderResponse.needContinue();
    }

    @Override
    public long getTimeCost() {
        // Returns 0 instead of throwing when no inner response is set.
        return mSelectOrderResponse == null ? 0L : mSelectOrderResponse.getTimeCost();
    }
}
