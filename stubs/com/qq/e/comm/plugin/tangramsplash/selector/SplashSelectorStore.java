// Stand-in for the ad SDK's store of preloaded splash orders: the ready ones and the backup ones.
package com.qq.e.comm.plugin.tangramsplash.selector;

import com.qq.e.comm.plugin.base.ad.model.AdOrder;
import com.qq.e.comm.plugin.base.ad.model.AdRequestInfo;

import java.util.List;

public final class SplashSelectorStore {
    public static volatile List<AdOrder> readyAdOrders;
    public static volatile List<AdOrder> backupAdOrders;

    private SplashSelectorStore() {
    }

    public static class SplashSelectorContext {
        public String requestKey;
        public String appId;
        public String placementId;
        public AdRequestInfo adRequestInfo;
    }
}
