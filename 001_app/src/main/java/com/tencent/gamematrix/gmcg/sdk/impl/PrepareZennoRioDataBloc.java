/*
 * Sends two HTTP requests one after the other without waiting: game config for one game id, and
 * the media-lab cloud-control settings. It reports both outcomes to a single listener once both
 * have answered. Each callback stores its error, its result and an executed flag in the shared
 * fields, then calls onZennoRioDataReady. That method stays silent until both flags are true, so
 * the callback that arrives second is the one that reports.
 */
package com.tencent.gamematrix.gmcg.sdk.impl;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.sdk.service.CGBizHttpService;
import com.tencent.gamematrix.gmcg.sdk.service.CGGameConfigResp;
import com.tencent.gamematrix.gmcg.sdk.service.CGMediaLabCloudControlResp;

class PrepareZennoRioDataBloc {

    private CGMediaLabCloudControlResp.Result.MediaCloudControl mMediaCloudControl;
    private GmCgError mMediaCtrlError;
    private boolean mMediaCloudControlExecuted;

    private CGGameConfigResp mGameConfigResp;
    private GmCgError mGameConfigError;
    private boolean mGameConfigExecuted;

    public PrepareZennoRioDataBloc() {
    }

    /**
     * Until both flags are set this does nothing. A null listener drops the combined result. The
     * media value passed on is just the param string of the stored control, or null when no
     * control was extracted.
     */
    private void onZennoRioDataReady(OnListener onListener) {
        if (mGameConfigExecuted && mMediaCloudControlExecuted) {
            if (onListener != null) {
                onListener.onResult(
                        mGameConfigError,
                        mGameConfigResp,
                        mMediaCtrlError,
                        mMediaCloudControl != null ? mMediaCloudControl.param : null);
            }
        }
    }

    public void execute(CGBizHttpService httpService, String gmCgGameId, OnListener onListener) {
        httpService.requestGetGameConfig(gmCgGameId, new CGBizHttpService.ResultListener<CGGameConfigResp>() {
            @Override
            public void onResult(@NonNull GmCgError error, CGGameConfigResp result) {
                // Set the flag before the data so the readiness check that follows sees this
                // request as finished together with its stored error and response.
                mGameConfigExecuted = true;
                mGameConfigError = error;
                mGameConfigResp = result;
                onZennoRioDataReady(onListener);
            }
        });

        httpService.requestMediaLabCloudControl(new CGBizHttpService.ResultListener<CGMediaLabCloudControlResp>() {
            @Override
            public void onResult(@NonNull GmCgError error, CGMediaLabCloudControlResp result) {
                mMediaCloudControlExecuted = true;
                mMediaCtrlError = error;
                // Guards both levels of nesting. A null response, or a response whose result is
                // null, stores a null control, which the listener then receives as a null param.
                mMediaCloudControl = result != null && result.result != null ? result.result.media_cloud_control : null;
                onZennoRioDataReady(onListener);
            }
        });
    }

    public interface OnListener {
        void onResult(@NonNull GmCgError gameConfigError,
                      CGGameConfigResp gameConfigResp,
                      @NonNull GmCgError mediaCtrlError,
                      String mediaCtrlParam);
    }
}
