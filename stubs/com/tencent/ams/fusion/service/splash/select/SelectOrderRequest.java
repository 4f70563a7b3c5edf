// Stand-in for the splash SDK's request of an order selection.
package com.tencent.ams.fusion.service.splash.select;

import java.util.Map;

public interface SelectOrderRequest {
    boolean isHotLaunch();

    boolean isFirstView();

    boolean isOneShotNotShowFirstPlayAd();

    boolean isHotLaunchNotShowFirstPlayAd();

    int getBrandPlayIndex();

    int getEffectPlayIndex();

    boolean isOneShotNotShowWhenHotLaunch();

    int getTimeout();

    String getPlacementId();

    String getAppId();

    Map getReportParams();

    int getCallFrom();

    int getChid();

    long getSelectOrderStartTime();

    int getSettingsTimeout();

    Object getCustomRequestParams();
}
