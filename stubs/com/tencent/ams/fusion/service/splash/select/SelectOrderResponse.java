// Stand-in for the splash SDK's answer of an order selection: the order chosen, or why none was.
package com.tencent.ams.fusion.service.splash.select;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventParam;

import java.util.List;

public interface SelectOrderResponse {
    SplashOrder getResult();

    int getFailReason();

    int getSelectOrderType();

    boolean needContinue();

    long getTimeCost();

    List<EventParam> getEvents();

    boolean isLoss();
}
