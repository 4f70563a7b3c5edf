/*
 * Logs the results of creating and applying WebRTC session descriptions under a caller-chosen tag
 * and takes no further action; failures go to the error log and successes to the debug log.
 */
package com.tencent.gamematrix.xfcg.webrtc.observer;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class CustomSdpObserver implements SdpObserver {
    private String tag;

    public CustomSdpObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreateFailure(String error) {
        CGLog.e(tag, "onCreateFailure: " + error);
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Logs the whole SDP body, so sessionDescription must be non-null here.
        CGLog.d(tag, "onCreateSuccess: " + sessionDescription.description);
    }

    @Override
    public void onSetFailure(String error) {
        CGLog.e(tag, "onSetFailure:");
    }

    @Override
    public void onSetSuccess() {
        CGLog.d(tag, "onSetSuccess");
    }
}
