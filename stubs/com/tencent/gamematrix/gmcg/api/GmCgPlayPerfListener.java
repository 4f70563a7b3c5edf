// Stand-in for the cloud-game SDK's performance callbacks.
package com.tencent.gamematrix.gmcg.api;

import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;

public interface GmCgPlayPerfListener {
    default void onGmCgPlayPerfUpdate(GmCgPlayPerfInfo perfInfo) {
    }

    default void onGmCgPlayPerfStreamQualityAdjust(boolean adaptiveMode, GmCgGameStreamQualityCfg qualityCfg) {
    }
}
