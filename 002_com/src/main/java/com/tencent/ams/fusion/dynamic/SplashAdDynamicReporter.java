/*
 * Turns engine and splash-view milestones into ReportEvent objects and posts them through the
 * shared ServiceManager event service. Every event is posted with needMapping false and a fixed
 * event id per method. Most methods set customizedInfo.costTime to the wall-clock milliseconds
 * since the engine manager's last pre-warm start; if no pre-warm has run, that base is 0. Methods
 * that take a costTime argument put the duration of that single step, cut to int, in subCode.
 * Engine init and view creation each use one event id for both outcomes, told apart by errorCode,
 * while the library-load result uses two ids.
 */
package com.tencent.ams.fusion.dynamic;

import com.tencent.ams.fusion.service.ServiceManager;
import com.tencent.ams.fusion.service.event.impl.ReportEvent;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;

public class SplashAdDynamicReporter {

    /**
     * Posted from onWillCreateEngine and carries no timing fields.
     */
    public static void reportEngineInitStart() {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310900;
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Example: a pre-warm that started 900 ms ago, with the engine spending 600 ms initializing,
     * gives costTime 900 and subCode 600; errorCode is the engine's failure code.
     */
    public static void reportEngineInitFailed(int errorCode, long costTime) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310905;
        reportEvent.errorCode = errorCode;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.customizedInfo.subCode = (int) costTime;
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Uses the same event id as the failure report; errorCode 0 marks success.
     */
    public static void reportEngineInitSuccess(long costTime) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310905;
        reportEvent.errorCode = 0;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.customizedInfo.subCode = (int) costTime;
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Copies the order's cl and traceId when an order is given; a null order still posts the
     * event, just without ad info.
     */
    public static void reportViewCreateStart(SplashOrder order) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310907;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Shares its event id with reportViewCreateSuccess; here errorCode carries the failure.
     */
    public static void reportViewCreateFailed(SplashOrder order, int errorCode, long costTime) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310906;
        reportEvent.errorCode = errorCode;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.customizedInfo.subCode = (int) costTime;
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Leaves errorCode unset, unlike the engine-init success report, which sets it to 0.
     */
    public static void reportViewCreateSuccess(SplashOrder order, long costTime) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310906;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.customizedInfo.subCode = (int) costTime;
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Sends only the error code and the order identifiers, with neither costTime nor subCode.
     */
    public static void reportEngineRunError(SplashOrder order, int errorCode) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310908;
        reportEvent.errorCode = errorCode;
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * subCode is the render time passed in, while costTime again counts from the pre-warm start.
     */
    public static void reportViewRenderFinish(SplashOrder order, long costTime) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310901;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.customizedInfo.subCode = (int) costTime;
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * errorCode is reused to carry the interaction type rather than an error.
     */
    public static void reportSplashClicked(SplashOrder order, int interactionType) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310904;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.errorCode = interactionType;
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * errorCode is 1 for a user-initiated skip and 0 otherwise.
     */
    public static void reportSplashSkipped(SplashOrder order, boolean isUserSkip) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310903;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.errorCode = isUserSkip ? 1 : 0;
        if (order != null) {
            reportEvent.adInfo.cl = order.getCl();
            reportEvent.adInfo.traceId = order.getTraceId();
        }
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Posted from onSoLoadStart; only costTime is set.
     */
    public static void reportSoLoadStart() {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId = 1310909;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }

    /**
     * Picks one of two event ids by outcome; code is the retry count on success or the failure
     * reason on failure, as passed by the engine manager's listener.
     */
    public static void reportSoLoadFinish(boolean isSucc, int code, long costTime) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.needMapping = false;
        reportEvent.eventId =
                isSucc ? 1310910 : 1310911;
        reportEvent.customizedInfo.costTime = System.currentTimeMillis() - SplashAdDynamicEngineManager.getInstance()
                .getStartShowTimeMillis();
        reportEvent.customizedInfo.subCode = (int) costTime;
        reportEvent.errorCode = code;
        ServiceManager.getInstance().getEventService().postEvent(reportEvent);
    }
}
