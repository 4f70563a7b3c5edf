// Stand-in for the cloud-game SDK's cloud device description, read from the platform's device JSON.
package com.tencent.gamematrix.gmcg.api.model;

import org.json.JSONObject;

public class GmCgDeviceInfo {
    public int streamType;
    /** How long the device stays kept for a paused session. */
    public int keepaliveLeftTime;
    public StreamParam streamParam = new StreamParam();
    private String deviceID = "";
    private String controlkey = "";
    private String identity = "";
    private String hardwareType = "";
    private int width;
    private int height;

    public static GmCgDeviceInfo fromJson(JSONObject json) {
        GmCgDeviceInfo info = new GmCgDeviceInfo();
        info.deviceID = json.optString("deviceID");
        info.controlkey = json.optString("controlkey");
        info.identity = json.optString("identity");
        info.hardwareType = json.optString("hardwareType");
        info.width = json.optInt("width");
        info.height = json.optInt("height");
        info.streamType = json.optInt("streamType");
        info.keepaliveLeftTime = json.optInt("keepaliveLeftTime");
        JSONObject param = json.optJSONObject("streamParam");
        if (param != null) {
            info.streamParam.instance_id = param.optString("instance_id");
            info.streamParam.appid = param.optString("appid");
            info.streamParam.room = param.optString("room");
            info.streamParam.stream_url_http = param.optString("stream_url_http");
            info.streamParam.stream_url_webrtc = param.optString("stream_url_webrtc");
        }
        return info;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getControlkey() {
        return controlkey;
    }

    public String getIdentity() {
        return identity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isX86() {
        return "x86".equalsIgnoreCase(hardwareType);
    }

    @Override
    public String toString() {
        return "GmCgDeviceInfo{" + deviceID + ", " + width + "x" + height + ", streamType=" + streamType + "}";
    }

    public static class StreamParam {
        public String instance_id = "";
        public String appid = "";
        public String room = "";
        public String stream_url_http = "";
        public String stream_url_webrtc = "";
    }
}
