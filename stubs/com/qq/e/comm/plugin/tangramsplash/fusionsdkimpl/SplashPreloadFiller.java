// Stand-in for the ad SDK's filler of preload information: the orders become the effect orders of the day.
package com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl;

import com.qq.e.comm.plugin.base.ad.model.AdOrder;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter.SplashPreloadInfoData;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import java.util.ArrayList;
import java.util.List;

public final class SplashPreloadFiller {
    private SplashPreloadFiller() {
    }

    public static void fillPreloadInfo(List<AdOrder> orders, boolean backup, SplashPreloadInfoData data, boolean hotLaunch) {
        List<SplashOrder> effect = new ArrayList<>();
        for (AdOrder order : orders) {
            effect.add(new SplashOrder(order.getData(), order.getCl(), order.getTraceId(), true));
        }
        data.effectOrderList = effect;
    }
}
