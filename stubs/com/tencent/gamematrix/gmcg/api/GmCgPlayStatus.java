// Stand-in for the cloud-game SDK's play status values reported to GmCgPlayStatusListener.
package com.tencent.gamematrix.gmcg.api;

public enum GmCgPlayStatus {
    StatusStarting,
    StatusGameConfigGot,
    StatusStreamQualityConfigGot,
    StatusConnected,
    StatusFirstFramedRendered,
    StatusStopped;

    public boolean is(GmCgPlayStatus other) {
        return this == other;
    }
}
