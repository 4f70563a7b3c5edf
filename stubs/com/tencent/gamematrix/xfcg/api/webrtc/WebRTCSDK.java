// Stand-in for the cloud-game SDK's older WebRTC session (the signal-server path): the tree's XfRTCClient does its work; the members only this class had are added here.
package com.tencent.gamematrix.xfcg.api.webrtc;

import android.content.Context;

import com.tencent.gamematrix.xfcg.api.CGSessionCtx;
import com.tencent.gamematrix.xfcg.api.TextureViewRenderer;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.rtc.XfRTCClient;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import org.json.JSONObject;

public class WebRTCSDK extends XfRTCClient {

    public WebRTCSDK(Context context, CGSessionCtx sessionCtx, FilterSurfaceViewRenderer surface, WebRTCEvents events) {
        super(context, sessionCtx, surface, events);
    }

    /** A texture view has no surface renderer: the session runs without one. */
    public WebRTCSDK(Context context, CGSessionCtx sessionCtx, TextureViewRenderer texture, WebRTCEvents events) {
        super(context, sessionCtx, null, events);
    }

    public static void enableKeepSession(boolean enable) {
    }

    public static void setServerConfig(JSONObject config) {
    }

    public void ReportSDKInfo(JSONObject info) {
    }

    public void clearTouchEventCount() {
        resetTouchCount();
    }

    public void disableMediaEncryption(boolean disable) {
    }

    public void enableIme(boolean enable) {
        setEnableIme(enable);
    }

    public void enablePassThrough(boolean enable) {
    }

    public void enablePerfReport(boolean enable) {
    }

    public void enableStutterDetect(boolean enable) {
    }

    public boolean getAudioStatus() {
        return isAudioOn();
    }

    /** The signal server is this client's own signalling: connected while the session runs. */
    public boolean getSignalServerConnectedState() {
        return true;
    }

    public int getTouchEventCount() {
        return (int) getTouchCount();
    }

    public void keepConnection(boolean keep) {
    }

    public void onDestroy() {
        release();
    }

    public void onStart() {
    }

    public void pause() {
    }

    public void registerSensors(int sensorCount, int[] sensorTypes) {
    }

    public void sendClose() {
        closeInputMethod();
    }

    public void setSurfaceView(FilterSurfaceViewRenderer surfaceView) {
    }
}
