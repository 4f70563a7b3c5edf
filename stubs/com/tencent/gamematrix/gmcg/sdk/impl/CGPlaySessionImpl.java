// Stand-in for the cloud-game SDK's play session on an allocated cloud device.
package com.tencent.gamematrix.gmcg.sdk.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tencent.gamematrix.gmcg.api.GmCgAuthRefreshListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPushEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameLoginInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

public class CGPlaySessionImpl implements GmCgPlaySession {
    private static final String TAG = "CGPlaySessionImpl";
    private final Activity activity;
    private final GmCgDeviceInfo deviceInfo;
    private final GmCgSessionCfg cfg;
    private final FrameLayout container;
    private GmCgPlayStatusListener statusListener;
    private GmCgPlayPerfListener perfListener;
    private GmCgPlayDcEventListener dcEventListener;
    private GmCgPlayPushEventListener pushEventListener;
    private GmCgAuthRefreshListener authRefreshListener;
    private boolean playing;
    private boolean remoteMediaEnabled = true;
    private boolean voiceOn;
    private int streamQuality;

    protected CGPlaySessionImpl(Activity activity, GmCgDeviceInfo deviceInfo, GmCgSessionCfg cfg, FrameLayout container) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.cfg = cfg;
        this.container = container;
    }

    public static CGPlaySessionImpl createFromDevice(Activity activity, GmCgDeviceInfo deviceInfo, GmCgSessionCfg cfg, FrameLayout container) {
        return new CGPlaySessionImpl(activity, deviceInfo, cfg, container);
    }

    @Override
    public void setPlayStatusListener(GmCgPlayStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void removePlayStatusListener() {
        statusListener = null;
    }

    @Override
    public void setPlayPerfListener(GmCgPlayPerfListener listener) {
        perfListener = listener;
    }

    @Override
    public void setPlayDcEventListener(GmCgPlayDcEventListener listener) {
        dcEventListener = listener;
    }

    @Override
    public void setPlayPushEventListener(GmCgPlayPushEventListener listener) {
        pushEventListener = listener;
    }

    @Override
    public void setAuthRefreshListener(GmCgAuthRefreshListener listener) {
        authRefreshListener = listener;
    }

    @Override
    public void startPlay() {
        CGLog.i(TAG, "startPlay on " + deviceInfo);
        playing = true;
        if (statusListener != null) statusListener.onGmCgPlayStatusUpdate(GmCgPlayStatus.StatusStarting, deviceInfo);
    }

    @Override
    public void stopPlay() {
        playing = false;
        if (statusListener != null) statusListener.onGmCgPlayStatusUpdate(GmCgPlayStatus.StatusStopped, deviceInfo);
    }

    @Override
    public void resumePlay() {
        playing = true;
    }

    @Override
    public void restartPlay() {
        stopPlay();
        startPlay();
    }

    @Override
    public void releasePlay() {
        playing = false;
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageDestroy() {
        releasePlay();
    }

    @Override
    public void sendRestartGameReq() {
        CGLog.i(TAG, "restart game requested");
    }

    @Override
    public void enableRemoteMediaStream(boolean enable) {
        remoteMediaEnabled = enable;
    }

    @Override
    public void switchOnVoice(boolean enable) {
        voiceOn = enable;
    }

    @Override
    public void setPlayStreamQuality(int qualityId) {
        streamQuality = qualityId;
    }

    @Override
    public void loginGameInZennoRio(GmCgGameLoginInfo loginInfo) {
        CGLog.i(TAG, "login game " + loginInfo);
    }

    public boolean isPlaying() {
        return playing;
    }
}
