/*
 * Holds one preload result as public fields that callers fill in directly, such as the date and
 * order lists set by the cache service. Each getter returns its field unchanged, with nothing
 * copied or checked.
 */
package com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;

import java.util.List;

public class SplashPreloadInfoData implements SplashPreloadInfo {

    public String date;

    public SplashOrder firstPlayOrder;

    public SplashOrder previewOrder;

    /**
     * Both lists are raw, so the getters return them as List<SplashOrder> without any check on the
     * element type.
     */
    public List brandOrderList;

    public List effectOrderList;

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public SplashOrder getFirstPlayOrder() {
        return firstPlayOrder;
    }

    @Override
    public SplashOrder getPreviewOrder() {
        return previewOrder;
    }

    @Override
    public List<SplashOrder> getBrandOrderList() {
        return brandOrderList;
    }

    @Override
    public List<SplashOrder> getEffectOrderList() {
        return effectOrderList;
    }

}
