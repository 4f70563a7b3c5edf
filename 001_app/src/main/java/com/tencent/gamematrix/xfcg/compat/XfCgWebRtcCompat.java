/*
 * Declares the operations the app uses to drive a cloud-game RTC session. These include sending
 * mouse, key, touch and gamepad input to the remote side and starting, pausing, stopping or
 * restarting the stream. They also cover toggling features such as voice, GPS, audio, IME and
 * performance reporting, pushing JSON configuration, and querying connection and audio state. Only
 * skipArchive has a default body, so implementations must supply every other method.
 */
package com.tencent.gamematrix.xfcg.compat;

import android.location.Location;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.xfcg.api.GmCgClientType;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;

import java.nio.ByteBuffer;

import org.json.JSONObject;
import org.webrtc.RTCStatsCollectorCallback;

/**
 * Implementations decide how each call reaches the remote side. Methods returning boolean report a
 * result the caller can check, while the rest give no feedback.
 */
public interface XfCgWebRtcCompat {

    void sendMouseLeftButtonUp(int screenX, int screenY);

    void sendMouseLeftButtonDown(int screenX, int screenY);

    void sendMouseRightButtonUp(int screenX, int screenY);

    void sendMouseRightButtonDown(int screenX, int screenY);

    void sendMouseMiddleButtonDown(int screenX, int screenY);

    void sendMouseMiddleButtonUp(int screenX, int screenY);

    void sendMouseWheel(int screenX, int screenY, int delta);

    /**
     * Takes both the screen position and the relative movement; the overload below takes a raw
     * MotionEvent and leaves it to the implementation to extract the values.
     */
    void sendMouseMove(int screenX, int screenY, int deltaX, int deltaY);

    void sendMouseMove(MotionEvent m);

    boolean sendVirtualGamepadEvent(int event_type, int content);

    boolean sendVirtualGamepadEvent(int event_type, String content);

    boolean sendVirtualGamepadRequest();

    void sendGamepadEvent(ByteBuffer json_buffer);

    /**
     * The KeyEvent may be null, so implementations must work from keyCode alone when it is absent.
     * sendKeyUp follows the same rule.
     */
    void sendKeyDown(int keyCode, @Nullable KeyEvent event);

    void sendKeyUp(int keyCode, @Nullable KeyEvent event);

    void setAudioVolume(double volume);

    void switchOnGps(boolean switchFlag);

    void sendCopiedText(String message);

    /**
     * Statistics are not returned directly; they arrive later through the supplied collector
     * callback.
     */
    void getRtcStats(RTCStatsCollectorCallback callback);

    void keepConnection(boolean isSend);

    void sendHeightRatio(float heightRatio);

    void sendPhoto(String mimeType);

    void setEncodeProperty(JSONObject message);

    void switchOnVoice(boolean switchFlag);

    void subscribePriviledge(JSONObject message);

    void unSubscribePriviledge(JSONObject message);

    void restart();

    void setClientType(GmCgClientType clientType);

    void ReportSDKInfo(JSONObject message);

    void switchOnAudio(boolean switchFlag);

    void enablePinchFace(boolean pinchFaceEnable);

    void setUserLocation(Location location);

    void kickOffline();

    /**
     * Takes the lower and upper bitrate bounds as two separate ints, minimum first.
     */
    void setVideoBitrate(int min, int max);

    /**
     * The keys and userData arrays are passed side by side, so implementations are likely to
     * expect them to line up by index.
     */
    void virtualGamepadSubscribeNotification(int type, int[] keys, int[] userData);

    void pause();

    void start();

    void stop();

    void sendChannelData(String luaParam);

    void sendClose();

    void setSurfaceView(FilterSurfaceViewRenderer surfaceViewRenderer);

    void setServerConfig(JSONObject selectConfig);

    void enableTouch(boolean isSend);

    void sendChannelDataToRemoteClient(int guid, String data);

    void updatePriviledges(JSONObject jsonObject);

    void enableIme(boolean isImeInput);

    boolean getAudioStatus();

    void enableLm(boolean isLm);

    void enableSeiExtension(boolean isSei);

    void switchToPreferredMode(int mode);

    void sendChannelAck(String data);

    void disableMediaEncryption(boolean isDisabled);

    void enablePerfReport(boolean isEnable);

    void enableTouchInterpolation(boolean isTouchInterpolation);

    void enablePassThrough(boolean isPassThrough);

    void enableRemoteMediaStream(boolean isRemoteMediaStream);

    /**
     * Mirrors the Android key-callback signature and returns a boolean, so the result can be
     * passed straight back from an Activity or View key handler.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    int getTouchEventCount();

    void registerSensors(int rate, int[] sensorTypes);

    boolean getDataChannelConnectedState();

    boolean getSignalServerConnectedState();

    void onDestroy();

    /**
     * Returns another XfCgWebRtcCompat, so callers can reach an underlying instance through the
     * same interface.
     */
    XfCgWebRtcCompat getRealRtc();

    void onStart();

    void sendTouchMsg(MotionEvent ev);

    void enableVoice(boolean b);

    void enableKeepSession(boolean b);

    void setNetworkCarrier(String simOp, boolean isBackground);

    void setMultiResolutionQuality(String mediaId, boolean enable);

    void enableStutterDetect(boolean b);

    void clearTouchEventCount();

    /**
     * Has an empty default body, so implementations that do not override it silently ignore
     * archive-skip requests.
     */
    default void skipArchive(int type) {

    }
}
