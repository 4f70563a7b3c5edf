// Stand-in for the splash SDK's selection of an effect order: the first preloaded order whose resource is ready.
package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;
import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;

import java.util.List;

public class EffectOrderSelectTask extends AbstractSelectOrderTask {
    /** No effect order is ready. */
    public static final int NO_ORDER = 2;
    /** Selection by effect orders. */
    public static final int TYPE_EFFECT = 2;
    /** An order was chosen. */
    public static final int EVENT_SELECTED = 1;

    @Override
    protected SelectOrderResponse executeInternal() {
        SplashPreloadInfo info = getRequest().getPreloadInfo();
        List<SplashOrder> orders = info == null ? null : info.getEffectOrderList();
        if (orders != null) {
            for (SplashOrder order : orders) {
                if (order.isResourceReady()) {
                    postReportEvent(order, 0, EVENT_SELECTED, Integer.MIN_VALUE);
                    return generateSelectOrderResponse(order);
                }
            }
        }
        return generateIllegalSelectOrderResponse(NO_ORDER);
    }

    @Override
    public int getFailReason() {
        return NO_ORDER;
    }

    @Override
    public int getSelectOrderType() {
        return TYPE_EFFECT;
    }
}
