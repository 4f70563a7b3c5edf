// Stand-in for the splash SDK's order selection task.
package com.tencent.ams.fusion.service.splash.select.task;

public interface SelectOrderTask {
    SelectOrderTaskResponse execute();

    void cancel();

    long getCostTime();

    SelectOrderTaskResponse getResponseBeforeFinish();

    SelectOrderTaskResponse getResponse();

    int getFailReason();

    int getSelectOrderType();
}
