// Stand-in for the splash SDK's preloaded orders of a day.
package com.tencent.ams.fusion.service.splash.model;

import java.util.List;

public interface SplashPreloadInfo {
    String getDate();

    SplashOrder getFirstPlayOrder();

    SplashOrder getPreviewOrder();

    List<SplashOrder> getBrandOrderList();

    List<SplashOrder> getEffectOrderList();
}
