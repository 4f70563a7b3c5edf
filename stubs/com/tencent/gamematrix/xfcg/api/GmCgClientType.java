// Stand-in for the cloud-game SDK's client types of a WebRTC session.
package com.tencent.gamematrix.xfcg.api;

public enum GmCgClientType {
    WEBRTC_SESSION_INVALID(0), WEBRTC_SESSION_PHONE(1), WEBRTC_SESSION_TV(2), WEBRTC_SESSION_PC(3);

    private final int value;

    GmCgClientType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
