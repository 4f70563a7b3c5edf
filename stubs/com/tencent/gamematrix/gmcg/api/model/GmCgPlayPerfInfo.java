// Stand-in for the cloud-game SDK's periodic stream statistics.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgPlayPerfInfo {
    public long pVideoRtt;
    public long pFps;
    public long pBitrate;
    public long pVideoStutterLatency;
    public float pLostRateNet;

    @Override
    public String toString() {
        return "GmCgPlayPerfInfo{rtt=" + pVideoRtt + ", fps=" + pFps + ", bitrate=" + pBitrate + "}";
    }
}
