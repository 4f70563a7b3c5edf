// Stand-in for the cloud-game SDK's session context: the device the session plays on, its parameters, the user and the game.
package com.tencent.gamematrix.xfcg.api;

import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;

public class CGSessionCtx {
    public DeviceConfig pDeviceConfig;
    public WebRTCParameters pWebRTCParameters;
    private final String userId;
    private final String cgGameId;
    private final XfExtraInfo xfExtraInfo;

    public CGSessionCtx(DeviceConfig deviceConfig, WebRTCParameters parameters, String userId, String cgGameId, XfExtraInfo xfExtraInfo) {
        this.pDeviceConfig = deviceConfig;
        this.pWebRTCParameters = parameters;
        this.userId = userId;
        this.cgGameId = cgGameId;
        this.xfExtraInfo = xfExtraInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getCgGameId() {
        return cgGameId;
    }

    public XfExtraInfo getXfExtraInfo() {
        return xfExtraInfo;
    }

    @Override
    public String toString() {
        return "CGSessionCtx{user=" + userId + ", game=" + cgGameId + ", device=" + (pDeviceConfig == null ? null : pDeviceConfig.getDeviceId()) + "}";
    }

    /** The allocated device: its id, control key and instance. */
    public static class DeviceConfig {
        private final String deviceId;
        private final String controlKey;
        private final String instanceId;

        public DeviceConfig(String deviceId, String controlKey, String instanceId) {
            this.deviceId = deviceId;
            this.controlKey = controlKey;
            this.instanceId = instanceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getControlKey() {
            return controlKey;
        }

        public String getInstanceId() {
            return instanceId;
        }
    }
}
