// Stand-in for the splash SDK's report event: the event, the order's ids, the request's placement and the selection's cost.
package com.tencent.ams.fusion.service.event.impl;

import java.util.Map;

public class ReportEvent {
    public int eventId;
    /** Whether the service maps the event to its report ids. */
    public boolean needMapping = true;
    public long errorCode;
    public final AdInfo adInfo = new AdInfo();
    public final SdkInfo sdkInfo = new SdkInfo();
    public final CustomizedInfo customizedInfo = new CustomizedInfo();

    public static class AdInfo {
        public String cl;
        public String traceId;
    }

    public static class SdkInfo {
        public String placementId;
        public boolean isHotLaunch;
    }

    public static class CustomizedInfo {
        public long costTime;
        public int subCode;
        public Map reportMap;
    }
}
