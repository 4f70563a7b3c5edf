/*
 * Builds a ReportEvent from a select request and an optional chosen order, then posts it through
 * the event service held by the ServiceManager singleton. The two shorter overloads both funnel
 * into the SplashOrder overload: the first adds an unset sub code, and the second pulls the order
 * out of the response.
 */
package com.tencent.ams.fusion.service.splash.select;

import com.tencent.ams.fusion.service.ServiceManager;
import com.tencent.ams.fusion.service.event.impl.ReportEvent;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.utils.LogUtil;

/**
 * 埋点上报器
 *
 */
public class SelectOrderReporter {

    public static void postReportEvent(SelectOrderRequest request, SelectOrderResponse response, int eventId, long errorCode, long costTime) {
        // Integer.MIN_VALUE serves as the "no sub code" value, the same default that EventParam
        // uses.
        postReportEvent(request, response, eventId, errorCode, costTime, Integer.MIN_VALUE);
    }

    public static void postReportEvent(SelectOrderRequest request, SelectOrderResponse response, int eventId, long errorCode, long costTime, int eventSubCode) {
        // A null response becomes a null order, so the ad fields are skipped but the event is
        // still posted.
        postReportEvent(request, response != null ? response.getResult() : null, eventId, errorCode, costTime, eventSubCode);
    }

    public static void postReportEvent(SelectOrderRequest request, SplashOrder order, int eventId, long errorCode, long costTime, int eventSubCode) {
        LogUtil.d("FusionAd，postReportEvent in " + eventId);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.eventId = eventId;
        reportEvent.errorCode = errorCode;
        reportEvent.customizedInfo.costTime = costTime;
        reportEvent.customizedInfo.subCode = eventSubCode;
        // The order and the request are each optional; a missing one only leaves its own fields at
        // the ReportEvent defaults.
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        if (request != null) {
            reportEvent.sdkInfo.placementId = request.getPlacementId();
            reportEvent.sdkInfo.isHotLaunch = request.isHotLaunch();
            // Assigns the map reference that the request returns.
            reportEvent.customizedInfo.reportMap = request.getReportParams();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

}
