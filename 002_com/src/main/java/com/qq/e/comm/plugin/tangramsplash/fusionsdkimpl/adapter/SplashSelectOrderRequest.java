/*
 * Describes one order-selection request as public fields that callers assign directly and the
 * interface getters return unchanged. Some answers do not come from a field:
 * isOneShotNotShowWhenHotLaunch always returns false, getCallFrom always returns 5 and getChid
 * always returns 0. Unset fields keep Java defaults (false, 0 or null).
 */
package com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter;

import com.tencent.ams.fusion.service.splash.select.SelectOrderRequest;

import java.util.Map;

public class SplashSelectOrderRequest implements SelectOrderRequest {
    /**
     * Read back through the matching is... getters; each defaults to false when not assigned.
     */
    public boolean oneShotNotShowFirstPlayAd;
    public boolean hotLaunchNotShowFirstPlayAd;
    public boolean firstView;

    /**
     * Both play indices default to 0, and no range is checked here.
     */
    public int brandPlayIndex;

    public int effectPlayIndex;

    /*版位ID*/
    public String placementId;
    /*appId*/
    public String appId;
    public boolean hotLaunch;
    // 选单开始时间
    public long selectOrderStartTime;
    /**
     * Raw map that getReportParams returns as is; it is null unless a caller assigns it.
     */
    public Map reportParams;
    // 超时
    public int timeout;
    // 超时
    public int settingsTimeout;
    // 自定义参数
    public Object customRequestParams;

    @Override
    public boolean isHotLaunch() {
        return hotLaunch;
    }

    @Override
    public boolean isFirstView() {
        return firstView;
    }

    @Override
    public boolean isOneShotNotShowFirstPlayAd() {
        return oneShotNotShowFirstPlayAd;
    }

    @Override
    public boolean isHotLaunchNotShowFirstPlayAd() {
        return hotLaunchNotShowFirstPlayAd;
    }

    @Override
    public int getBrandPlayIndex() {
        return brandPlayIndex;
    }

    @Override
    public int getEffectPlayIndex() {
        return effectPlayIndex;
    }

    /**
     * Not backed by a field, so no caller can turn this on through this class.
     */
    @Override
    public boolean isOneShotNotShowWhenHotLaunch() {
        return false;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public Map getReportParams() {
        return reportParams;
    }

    @Override
    public int getCallFrom() {
        return 5;
    }

    @Override
    public int getChid() {
        return 0;
    }

    @Override
    public long getSelectOrderStartTime() {
        return selectOrderStartTime;
    }

    @Override
    public int getSettingsTimeout() {
        return settingsTimeout;
    }

    @Override
    public Object getCustomRequestParams() {
        return customRequestParams;
    }
}
