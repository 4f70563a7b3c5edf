// Stand-in for the splash SDK's request of a selection task: the selection request and the preloaded orders.
package com.tencent.ams.fusion.service.splash.select.task;

import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;
import com.tencent.ams.fusion.service.splash.select.SelectOrderRequest;

public interface SelectOrderTaskRequest {
    SelectOrderRequest getSelectOrderRequest();

    SplashPreloadInfo getPreloadInfo();

    long getTimeout();
}
