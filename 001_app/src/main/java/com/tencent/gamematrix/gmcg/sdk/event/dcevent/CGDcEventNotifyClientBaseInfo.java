/*
 * Builds the outgoing base-info report for the cloud side. The constructor stores four
 * cloud-device strings in an immutable holder. Each call to generateDcEventDataToSend combines
 * them with the local Android version, brand and model into layered JSON and returns it as text.
 * Nothing is cached, so every call rebuilds the message.
 */
package com.tencent.gamematrix.gmcg.sdk.event.dcevent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.base.helper.CGNestedJsonBuilder;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGSystemUtil;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;

import org.json.JSONObject;

/**
 * 上报基础信息
 */
public class CGDcEventNotifyClientBaseInfo implements GmCgDcEventRequest {

    private static final String TAG = CGDcEventNotifyClientBaseInfo.class.getSimpleName();

    @NonNull
    private final CloudDeviceInfo cloudDeviceInfo;

    public CGDcEventNotifyClientBaseInfo(String cluster, String deviceID, String deviceType, String hardwareType) {
        cloudDeviceInfo = new CloudDeviceInfo(cluster, deviceID, deviceType, hardwareType);
    }

    @Override
    public String provideDcEventCmd() {
        return "CGSDK_NOTIFY_CLIENT_EVENT";
    }

    @Override
    public String generateDcEventDataToSend() {
        // Constructor arguments are not checked, so whatever the caller passed goes to the builder
        // as is.
        JSONObject cloudDeviceInfoJson = new CGNestedJsonBuilder()
                .put("cluster", cloudDeviceInfo.cluster)
                .put("deviceID", cloudDeviceInfo.deviceID)
                .put("deviceType", cloudDeviceInfo.deviceType)
                .put("hardwareType", cloudDeviceInfo.hardwareType)
                .build();
        // Read fresh from system and global config on every call rather than captured at
        // construction.
        JSONObject deviceInfoJson = new CGNestedJsonBuilder()
                .put("system", CGSystemUtil.getAndroidVersionString())
                .put("platform", "android")
                .put("brand", CGGlbConfig.getBuildBrand())
                .put("model", CGGlbConfig.getBuildModel())
                .build();
        JSONObject clientInfoJson = new CGNestedJsonBuilder()
                .put("clientType", "APP")
                .put("deviceInfo", deviceInfoJson)
                .build();
        // type and the two info objects end up grouped under content, which sits beside name in
        // the event object.
        JSONObject eventJson = new CGNestedJsonBuilder()
                .put("type", "base-info")
                .put("cloudDeviceInfo", cloudDeviceInfoJson)
                .put("clientInfo", clientInfoJson)
                .wrapUp("content", false)
                .put("name", "client-event-base-info")
                .build();
        JSONObject appJson = new CGNestedJsonBuilder()
                .put("event", eventJson.toString())
                .wrapUp("data", false)
                .put("cmd", "CGSDK_NOTIFY_CLIENT_EVENT")
                .wrapUp("androidEvent", false)
                .put("cmd", "CMD_ANDROID_EVENT")
                .build();
        CGLog.d(TAG, "generateDcEventDataToSend: " + appJson.toString());
        return appJson.toString();
    }

    /**
     * Immutable holder whose private fields are read directly by the enclosing class when building
     * cloudDeviceInfo.
     */
    public static class CloudDeviceInfo {

        private final String cluster;
        private final String deviceID;
        private final String deviceType;
        private final String hardwareType;

        public CloudDeviceInfo(String cluster, String deviceID, String deviceType, String hardwareType) {
            this.cluster = cluster;
            this.deviceID = deviceID;
            this.deviceType = deviceType;
            this.hardwareType = hardwareType;
        }
    }
}
