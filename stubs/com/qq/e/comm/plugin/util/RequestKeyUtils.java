// Stand-in for the ad SDK's request key: its parts joined.
package com.qq.e.comm.plugin.util;

public final class RequestKeyUtils {
    private RequestKeyUtils() {
    }

    public static String build(String appId, String placementId, String deviceId) {
        return appId + "_" + placementId + "_" + deviceId;
    }
}
