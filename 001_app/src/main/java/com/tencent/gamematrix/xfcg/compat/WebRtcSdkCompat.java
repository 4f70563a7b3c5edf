/*
 * Adapts a WebRTCSDK instance to the XfCgWebRtcCompat interface so callers can drive it through
 * that shared contract. Most methods pass their arguments unchanged to the wrapped SDK and return
 * its result, so state, threading and call order are whatever the SDK requires. Keep-session and
 * server config go to static SDK methods and are not tied to the wrapped instance. The keyboard
 * and mouse injection methods throw UnsupportedOperationException instead of forwarding. Several
 * setters have empty bodies, so calls to them have no effect through this adapter.
 */
package com.tencent.gamematrix.xfcg.compat;

import android.location.Location;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.gamematrix.xfcg.api.GmCgClientType;
import com.tencent.gamematrix.xfcg.api.webrtc.WebRTCSDK;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import java.nio.ByteBuffer;

import org.json.JSONObject;
import org.webrtc.RTCStatsCollectorCallback;

public class WebRtcSdkCompat implements XfCgWebRtcCompat {

    /**
     * The one SDK instance that all instance-level calls go to. It is set once in the constructor
     * and never replaced, so a null passed there shows up as a NullPointerException on the first
     * forwarded instance call.
     */
    private final WebRTCSDK mWebRTCSDK;

    public WebRtcSdkCompat(WebRTCSDK webRTCSDK) {
        mWebRTCSDK = webRTCSDK;
    }

    @Override
    public void ReportSDKInfo(JSONObject json) {
        mWebRTCSDK.ReportSDKInfo(json);
    }

    @Override
    public void clearTouchEventCount() {
        mWebRTCSDK.clearTouchEventCount();
    }

    @Override
    public void disableMediaEncryption(boolean disable) {
        mWebRTCSDK.disableMediaEncryption(disable);
    }

    @Override
    public void enableIme(boolean enable) {
        mWebRTCSDK.enableIme(enable);
    }

    @Override
    public void enableKeepSession(boolean enable) {
        // Goes through the static WebRTCSDK method, not mWebRTCSDK. The setting therefore does not
        // depend on which instance this adapter wraps, and it does not touch the wrapped field at
        // all.
        WebRTCSDK.enableKeepSession(enable);
    }

    @Override
    public void enableLm(boolean enable) {
        mWebRTCSDK.enableLm(enable);
    }

    @Override
    public void enablePassThrough(boolean enable) {
        mWebRTCSDK.enablePassThrough(enable);
    }

    @Override
    public void enablePerfReport(boolean enable) {
        mWebRTCSDK.enablePerfReport(enable);
    }

    @Override
    public void enablePinchFace(boolean enable) {
        mWebRTCSDK.enablePinchFace(enable);
    }

    @Override
    public void enableRemoteMediaStream(boolean enable) {
        mWebRTCSDK.enableRemoteMediaStream(enable);
    }

    /**
     * Empty body: the SEI extension flag is not passed to the SDK, so calling this changes
     * nothing.
     */
    @Override
    public void enableSeiExtension(boolean enable) {

    }

    @Override
    public void enableStutterDetect(boolean enable) {
        mWebRTCSDK.enableStutterDetect(enable);
    }

    /**
     * Empty body: this flag is not forwarded. Touch events still reach the SDK through
     * sendTouchMsg whatever value is passed here.
     */
    @Override
    public void enableTouch(boolean enable) {

    }

    /**
     * Empty body: the interpolation flag is not passed to the SDK.
     */
    @Override
    public void enableTouchInterpolation(boolean enable) {

    }

    @Override
    public void enableVoice(boolean enable) {
        mWebRTCSDK.enableVoice(enable);
    }

    @Override
    public boolean getAudioStatus() {
        return mWebRTCSDK.getAudioStatus();
    }

    @Override
    public boolean getDataChannelConnectedState() {
        return mWebRTCSDK.getDataChannelConnectedState();
    }

    /**
     * Returns this adapter itself rather than the inner WebRTCSDK, so a caller that unwraps
     * through this method still gets an XfCgWebRtcCompat and never the raw SDK object.
     */
    @Override
    public XfCgWebRtcCompat getRealRtc() {
        return this;
    }

    @Override
    public boolean getSignalServerConnectedState() {
        return mWebRTCSDK.getSignalServerConnectedState();
    }

    @Override
    public int getTouchEventCount() {
        return mWebRTCSDK.getTouchEventCount();
    }

    @Override
    public void keepConnection(boolean keep) {
        mWebRTCSDK.keepConnection(keep);
    }

    @Override
    public void kickOffline() {
        mWebRTCSDK.kickOffline();
    }

    @Override
    public void onDestroy() {
        mWebRTCSDK.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mWebRTCSDK.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mWebRTCSDK.onKeyUp(keyCode, event);
    }

    @Override
    public void onStart() {
        mWebRTCSDK.onStart();
    }

    @Override
    public void pause() {
        mWebRTCSDK.pause();
    }

    @Override
    public void getRtcStats(RTCStatsCollectorCallback callback) {
        // Maps the interface's getRtcStats onto the SDK's getStats, passing the callback through
        // unchanged.
        mWebRTCSDK.getStats(callback);
    }

    @Override
    public void registerSensors(int num, int[] sensors) {
        mWebRTCSDK.registerSensors(num, sensors);
    }

    @Override
    public void restart() {
        mWebRTCSDK.restart();
    }

    @Override
    public void sendChannelAck(String ack) {
        mWebRTCSDK.sendChannelAck(ack);
    }

    @Override
    public void sendChannelData(String data) {
        mWebRTCSDK.sendChannelData(data);
    }

    @Override
    public void sendChannelDataToRemoteClient(int cmd, String data) {
        mWebRTCSDK.sendChannelDataToRemoteClient(cmd, data);
    }

    @Override
    public void sendClose() {
        mWebRTCSDK.sendClose();
    }

    @Override
    public void sendCopiedText(String copiedText) {
        mWebRTCSDK.sendCopiedText(copiedText);
    }

    @Override
    public void sendGamepadEvent(ByteBuffer byteBuffer) {
        // A null buffer is dropped here, so the SDK never receives one. Any other buffer,
        // including an empty one, is forwarded as it is, and this method leaves its position and
        // limit alone.
        if (byteBuffer != null) {
            mWebRTCSDK.sendGamepadEvent(byteBuffer);
        }
    }

    @Override
    public void sendHeightRatio(float ratio) {
        mWebRTCSDK.sendHeightRatio(ratio);
    }

    @Override
    public void sendKeyDown(int keyCode, KeyEvent event) {
        // Each keyboard and mouse injection method from here through sendMouseWheel throws
        // UnsupportedOperationException without reaching the SDK. Callers must avoid these methods
        // on this adapter or catch the exception.
        throw new UnsupportedOperationException("GMVE not support x86 keyboard");
    }

    @Override
    public void sendKeyUp(int keyCode, KeyEvent event) {
        throw new UnsupportedOperationException("GMVE not support x86 keyboard");
    }

    @Override
    public void sendMouseLeftButtonDown(int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse left button down");
    }

    @Override
    public void sendMouseLeftButtonUp(int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse left button up");
    }

    @Override
    public void sendMouseMiddleButtonDown(int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse middle button down");
    }

    @Override
    public void sendMouseMiddleButtonUp(int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse middle button up");
    }

    @Override
    public void sendMouseMove(int x, int y, int offsetX, int offsetY) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse move");
    }

    /**
     * The MotionEvent overload of mouse move throws just like the coordinate overload above, so
     * neither form of mouse input is usable here.
     */
    @Override
    public void sendMouseMove(MotionEvent event) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse move");
    }

    @Override
    public void sendMouseRightButtonDown(int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse right button down");
    }

    @Override
    public void sendMouseRightButtonUp(int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse right button up");
    }

    @Override
    public void sendMouseWheel(int wheelDelta, int x, int y) {
        throw new UnsupportedOperationException("GMVE not support x86 mouse wheel");
    }

    @Override
    public void sendPhoto(String photo) {
        mWebRTCSDK.sendPhoto(photo);
    }

    @Override
    public void sendTouchMsg(MotionEvent event) {
        // The generic touch entry point is routed to the SDK's sendGamepadTouchEvent, so every
        // MotionEvent given here goes through that gamepad touch path rather than a separate touch
        // method.
        mWebRTCSDK.sendGamepadTouchEvent(event);
    }

    @Override
    public boolean sendVirtualGamepadEvent(int event, int value) {
        // Both overloads return the SDK's boolean result unchanged; this adapter adds no retry or
        // fallback when it is false.
        return mWebRTCSDK.sendVirtualGamepadEvent(event, value);
    }

    @Override
    public boolean sendVirtualGamepadEvent(int event, String strJson) {
        return mWebRTCSDK.sendVirtualGamepadEvent(event, strJson);
    }

    @Override
    public boolean sendVirtualGamepadRequest() {
        return mWebRTCSDK.sendVirtualGamepadRequest();
    }

    @Override
    public void setAudioVolume(double volume) {
        mWebRTCSDK.setAudioVolume(volume);
    }

    /**
     * Empty body: the client type is not passed to the SDK, so this call has no effect through
     * this adapter.
     */
    @Override
    public void setClientType(GmCgClientType clientType) {

    }

    @Override
    public void setEncodeProperty(JSONObject json) {
        mWebRTCSDK.setEncodeProperty(json);
    }

    @Override
    public void setMultiResolutionQuality(String quality, boolean vip) {
        mWebRTCSDK.setMultiResolutionQuality(quality, vip);
    }

    @Override
    public void setNetworkCarrier(String carrier, boolean proprietary) {
        mWebRTCSDK.setNetworkCarrier(carrier, proprietary);
    }

    @Override
    public void setServerConfig(JSONObject jsonObject) {
        // Like enableKeepSession, this uses the static SDK method, so the config is applied
        // through the class and not scoped to mWebRTCSDK.
        WebRTCSDK.setServerConfig(jsonObject);
    }

    @Override
    public void setSurfaceView(FilterSurfaceViewRenderer surfaceViewRenderer) {
        mWebRTCSDK.setSurfaceView(surfaceViewRenderer);
    }

    /**
     * Empty body: the location is discarded, so no location data reaches the SDK through this
     * method, even after switchOnGps(true) has been forwarded.
     */
    @Override
    public void setUserLocation(Location loc) {
    }

    @Override
    public void setVideoBitrate(int min, int max) {
        mWebRTCSDK.setVideoBitrate(min, max);
    }

    @Override
    public void start() {
        mWebRTCSDK.start();
    }

    @Override
    public void stop() {
        mWebRTCSDK.stop();
    }

    @Override
    public void subscribePriviledge(JSONObject json) {
        mWebRTCSDK.subscribePriviledge(json);
    }

    @Override
    public void switchOnAudio(boolean on) {
        mWebRTCSDK.switchOnAudio(on);
    }

    @Override
    public void switchOnGps(boolean on) {
        mWebRTCSDK.switchOnGps(on);
    }

    @Override
    public void switchOnVoice(boolean on) {
        mWebRTCSDK.switchOnVoice(on);
    }

    @Override
    public void switchToPreferredMode(int mode) {
        mWebRTCSDK.switchToPreferredMode(mode);
    }

    @Override
    public void unSubscribePriviledge(JSONObject json) {
        mWebRTCSDK.unSubscribePriviledge(json);
    }

    @Override
    public void updatePriviledges(JSONObject json) {
        mWebRTCSDK.updatePriviledges(json);
    }

    @Override
    public void virtualGamepadSubscribeNotification(int cmd, int[] clientType, int[] event) {
        mWebRTCSDK.virtualGamepadSubscribeNotification(cmd, clientType, event);
    }
}
