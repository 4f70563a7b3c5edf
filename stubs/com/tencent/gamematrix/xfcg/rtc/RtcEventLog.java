// Stand-in for the cloud-game SDK's RTC event log of a peer connection; nothing is recorded, as the connection is the stand-in's.
package com.tencent.gamematrix.xfcg.rtc;

import org.webrtc.PeerConnection;

public class RtcEventLog {

    public RtcEventLog(PeerConnection peerConnection) {
    }

    public void start() {
    }

    public void stop() {
    }
}
