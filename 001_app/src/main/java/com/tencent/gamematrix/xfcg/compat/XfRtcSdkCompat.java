/*
 * Adapts an XfRTCClient to XfCgWebRtcCompat, mostly by forwarding each call to the same or a
 * similarly named client method. Calls with no counterpart here are empty bodies. Every sendMouse*
 * and sendKey* method throws UnsupportedOperationException, while onKeyUp and onKeyDown forward.
 * Lifecycle maps start to start, stop to stop, restart to restart and onDestroy to release. The
 * single client field is set in the constructor and never replaced.
 */
package com.tencent.gamematrix.xfcg.compat;

import android.location.Location;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.gamematrix.xfcg.api.GmCgClientType;
import com.tencent.gamematrix.xfcg.api.rtc.XfRTCClient;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import java.nio.ByteBuffer;

import org.json.JSONObject;
import org.webrtc.RTCStatsCollectorCallback;

public class XfRtcSdkCompat implements XfCgWebRtcCompat {

    /**
     * Every forwarding method except start dereferences this without a null check, so a null
     * client fails on the first such call.
     */
    private final XfRTCClient mXfRTCSDK;

    public XfRtcSdkCompat(XfRTCClient xfRTCSDK) {
        mXfRTCSDK = xfRTCSDK;
    }

    @Override
    public void setSurfaceView(FilterSurfaceViewRenderer surfaceView) {
        // yjp 专用
    }

    @Override
    public boolean getSignalServerConnectedState() {
        // Returns true without asking the client, so callers that gate on signal-server state
        // always proceed with this wrapper.
        return true;
    }

    @Override
    public boolean getDataChannelConnectedState() {
        return mXfRTCSDK.getDataChannelConnectedState();
    }

    @Override
    public void enableSeiExtension(boolean enable) { }

    @Override
    public void enablePinchFace(boolean enable) {
        mXfRTCSDK.enablePinchFace(enable);
    }

    @Override
    public void disableMediaEncryption(boolean disable) {
        // 这个接口不实现
    }

    @Override
    public void enableTouch(boolean enable){
        // 暂时不实现，总是开启
    }

    @Override
    public void enablePassThrough(boolean enable){
        // yjp 专用
    }

    @Override
    public void enableTouchInterpolation(boolean enable) {
        mXfRTCSDK.enableTouchInterpolation(enable);
    }

    @Override
    public void enableIme(boolean enable) {
        mXfRTCSDK.setEnableIme(enable);
    }

    @Override
    public void enableVoice(boolean enableVoice) {
        mXfRTCSDK.enableVoice(enableVoice);
    }

    @Override
    public void setServerConfig(JSONObject params) {
        // 暂时不实现
    }

    @Override
    public void stop() { mXfRTCSDK.stop(); }

    @Override
    public void registerSensors(int sensorCount, int[] sensorTypes) {
        // 只有云机需要用到，其他不需要
    }

    @Override
    public void sendTouchMsg(MotionEvent event) {
      // Touch input reaches the client through its gamepad touch path, and that path is what the
      // touch counter below reports on.
      mXfRTCSDK.sendGamepadTouchEvent(event);
    }

    @Override
    public void sendMouseLeftButtonDown(int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse left button down");
    }

    @Override
    public void sendMouseMove(int x, int y, int z, int t) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse move");
    }

    @Override
    public void sendMouseRightButtonDown(int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse right button down");
    }

    @Override
    public void sendMouseLeftButtonUp(int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse left button up");
    }

    @Override
    public void sendMouseRightButtonUp(int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse right button up");
    }

    @Override
    public void sendMouseMiddleButtonDown(int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse middle button down");
    }

    @Override
    public void sendMouseMiddleButtonUp(int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse middle button up");
    }

    @Override
    public void sendMouseWheel(int mouseWheelValue, int x, int y) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse wheel");
    }

    @Override
    public void sendMouseMove(MotionEvent event) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 mouse move");
    }

    /**
     * Keyboard input for this client has to go through onKeyUp and onKeyDown, which forward,
     * rather than sendKeyUp and sendKeyDown.
     */
    @Override
    public void sendKeyUp(int keycode, KeyEvent event) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 keyboard");
    }

    @Override
    public void sendKeyDown(int keycode, KeyEvent event) {
        // GMVE的不支持，不实现
        throw new UnsupportedOperationException("GMVE not support x86 keyboard");
    }

    @Override
    public void sendChannelData(String params) {
        mXfRTCSDK.sendChannelData(params);
    }

    @Override
    public void sendChannelAck(String params) {
        mXfRTCSDK.sendChannelAck(params);
    }

    @Override
    public boolean sendVirtualGamepadEvent(int eventId, int value) {
        return mXfRTCSDK.sendVirtualGamepadEvent(eventId, value);
    }

    @Override
    public boolean sendVirtualGamepadEvent(int eventId, String value) {
        return mXfRTCSDK.sendVirtualGamepadEvent(eventId, value);
    }

    @Override
    public boolean sendVirtualGamepadRequest() {
        return mXfRTCSDK.sendVirtualGamepadRequest();
    }

    @Override
    public void virtualGamepadSubscribeNotification(int cmd, int[] clientTypeArray, int[] resultArray) {
        mXfRTCSDK.virtualGamepadSubscribeNotification(cmd, clientTypeArray, resultArray);
    }

    @Override
    public void sendChannelDataToRemoteClient(int notifyCmd, String notifyObj) {
        mXfRTCSDK.sendChannelDataToRemoteClient(notifyCmd, notifyObj);
    }

    @Override
    public void switchOnGps(boolean enableGps) {
        mXfRTCSDK.switchOnGps(enableGps);
    }

    @Override
    public void switchOnAudio(boolean enableAudio) {
        mXfRTCSDK.switchOnAudio(enableAudio);
    }

    @Override
    public void switchOnVoice(boolean enableAudio) {
        mXfRTCSDK.switchOnVoice(enableAudio);
    }

    @Override
    public void setUserLocation(Location location) {
        mXfRTCSDK.setUserLocation(location);
    }

    @Override
    public void kickOffline() {
        mXfRTCSDK.kickOffline();
    }

    @Override
    public void start() {
        // Unlike every other forwarding method, start tolerates a null client by doing nothing.
        if (mXfRTCSDK != null) {
            mXfRTCSDK.start();
        }
    }

    @Override
    public XfCgWebRtcCompat getRealRtc() {
        // Returns itself, since no further wrapper sits beneath this one.
        return this;
    }

    @Override
    public void onStart() {
        // yjp 专用，暂不实现
    }

    @Override
    public void onDestroy() {
        // onDestroy releases the client, which is a separate call from stop. Callers wanting both
        // must invoke each.
        mXfRTCSDK.release();
    }

    @Override
    public void restart() {
        mXfRTCSDK.restart();
    }

    @Override
    public void ReportSDKInfo(JSONObject params) {
        // yjp 专用，暂不实现
    }

    @Override
    public void enableKeepSession(boolean enable) {
        // yjp 专用，暂不实现
    }

    @Override
    public void keepConnection(boolean enable) {
        // yjp 专用，暂不实现
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The return value comes straight from the client and reports whether it consumed the key.
        return mXfRTCSDK.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mXfRTCSDK.onKeyDown(keyCode, event);
    }

    @Override
    public void pause() {
        // yjp 专用，暂不实现
    }

    @Override
    public void enableStutterDetect(boolean enable) {
        // yjp 专用，暂不实现
    }

    @Override
    public void clearTouchEventCount() {
        // Pairs with getTouchEventCount: resetting here makes later reads count touches from this
        // point on.
        mXfRTCSDK.resetTouchCount();
    }

    @Override
    public int getTouchEventCount() {
        // The cast to int keeps only the low 32 bits, so a count past the int range would read as
        // a wrong value.
        return (int) mXfRTCSDK.getTouchCount();
    }

    @Override
    public void enablePerfReport(boolean enable) {
        // yjp 专用，暂不实现
    }

    @Override
    public void enableLm(boolean enable) {
        mXfRTCSDK.enableLm(enable);
    }

    @Override
    public void setClientType(GmCgClientType clientType) {
        mXfRTCSDK.setClientType(clientType);
    }

    @Override
    public void enableRemoteMediaStream(boolean enable) {
        mXfRTCSDK.enableRemoteMediaStream(enable);
    }

    @Override
    public void sendCopiedText(String copiedText) {
        mXfRTCSDK.sendCopiedText(copiedText);
    }

    @Override
    public void sendClose() {
        // sendClose closes the remote input method rather than the connection.
        mXfRTCSDK.closeInputMethod();
    }

    @Override
    public void sendGamepadEvent(ByteBuffer obj) {
        // A null buffer is dropped silently instead of being passed to the client.
        if (null != obj) {
            this.mXfRTCSDK.sendGamepadEvent(obj);
        }
    }

    @Override
    public void sendHeightRatio(float ratio) {
        mXfRTCSDK.sendHeightRatio(ratio);
    }

    @Override
    public void sendPhoto(String path) {
        mXfRTCSDK.sendPhoto(path);
    }

    @Override
    public void setMultiResolutionQuality(String val, boolean bForceSWDecoder) {
        // The quality string and the software-decoder flag are passed through unchanged, and the
        // client interprets both.
        mXfRTCSDK.setMultiResolutionQuality(val, bForceSWDecoder);
    }

    @Override
    public void subscribePriviledge(JSONObject priviledges) {
        mXfRTCSDK.subscribePriviledge(priviledges);
    }

    @Override
    public void unSubscribePriviledge(JSONObject priviledges) {
        mXfRTCSDK.unSubscribePriviledge(priviledges);
    }

    @Override
    public void getRtcStats(RTCStatsCollectorCallback callback) {
        // Stats are delivered through the supplied callback rather than returned.
        mXfRTCSDK.getStats(callback);
    }

    @Override
    public void setAudioVolume(double percentage) {
        mXfRTCSDK.setAudioVolume(percentage);
    }

    @Override
    public boolean getAudioStatus() {
        // Reflects the client's current audio state, which switchOnAudio changes.
        return mXfRTCSDK.isAudioOn();
    }

    @Override
    public void setEncodeProperty(JSONObject property) {
        mXfRTCSDK.setEncodeProperty(property);
    }

    @Override
    public void setNetworkCarrier(String carrier, boolean isSale) {
        mXfRTCSDK.setNetworkCarrier(carrier, isSale);
    }

    @Override
    public void updatePriviledges(JSONObject priviledges) {
        mXfRTCSDK.updatePriviledges(priviledges);
    }

    @Override
    public void switchToPreferredMode(int quality) {
        mXfRTCSDK.switchToPreferredMode(quality);
    }

    @Override
    public void setVideoBitrate(int minBitrate, int maxBitrate) {
        // The bitrate bounds go to the client as given; no ordering or range check is made here.
        mXfRTCSDK.setVideoBitrate(minBitrate, maxBitrate);
    }
}
