/*
 * Contract for a message channel over a WebRTC PeerConnection. It has lifecycle calls: init with
 * the connection, uninit, and setHandlerThread for the worker. It also has many outbound sends,
 * covering input (touch, keys, mouse, gamepad, sensors, location, text), stream tuning (bitrate,
 * resolution, size), telemetry (perf data, pings, battery) and session control. The nested
 * Listener carries the inbound side as callbacks. Several sends pair with a Listener callback,
 * such as sendChannelAck with onChannelAck.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import android.hardware.SensorEvent;
import android.location.Location;
import android.os.HandlerThread;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

public interface IMessageChannel {

    void init(PeerConnection peerConnection);

    void uninit();

    void setHandlerThread(HandlerThread worker);

    boolean sendButtonEvent(int keyCode, int action);

    void sendSdkInfo(JSONObject json);

    void sendEncodeProperty(JSONObject json);

    void sendDataToCirrus(JSONObject json);

    void switchToPreferredMode(int mode);

    void sendCommonTypeNotify(int type, String msg);

    void setMultiResolutionQuality(String option, boolean state);

    void sendLocationEvent(Location location);

    /**
     * The two overloads differ only in value type, int or String. Listener has matching
     * onVirtualGamePadMessageData overloads that also carry a sequence number.
     */
    boolean sendVirtualGamepadEvent(int data_code, int data_value);

    void virtualGamepadSubscribeNotification(int opt, int[] notify_id_list, int[] tag_list);

    boolean sendVirtualGamepadEvent(int data_code, String data_value);

    boolean sendVirtualGamepadRequest();

    void sendTouchEvent(MotionEvent event);

    void sendKeyAction(int keyCode, byte status);

    void sendMoveMouse(int x, int y, int xAxis, int yAxis);

    void sendMouseAction(int button, byte action);

    void sendMouseWheel(int x, int y, int distance);

    void sendZennoRioWindowSize(int style, int version);

    void sendCgInputKeyCode(int kvKeyCode);

    void sendCgInputText(String text);

    /**
     * Takes a list of entries plus buffered durations and frame counts, each given separately for
     * input and output.
     */
    void sendPerfData(List<String> listData, int inputBufferedDuration, int outputBufferedDuration,
                      int inputBufferedFrames, int outputBufferedFrames);

    void setCgInputHeightRatio(float ratio);

    void setCgInput();

    void setParams(Map<String, Object> params);

    void sendKickMyself();

    void sendBatteryEvent(byte level, byte status, byte plugStatus);

    void startSendLatencyPing(String type, String playerId, String userId);

    void sendSensorEvent(final SensorEvent event);

    void sendVideoBitrate(final int b0, final int b1);

    void sendBitrateRange(final byte orientation, final short videoRangeMin, final short videoRangeMax, final short bandwidth);

    /**
     * Same as the previous overload, with a leading type string.
     */
    void sendBitrateRange(final String type, final byte orientation, final short videoRangeMin, final short videoRangeMax, final short bandwidth);

    void sendGamePadByteBuffer(ByteBuffer data);

    void sendChannelAck(String cmd);

    void sendChannelData(String cmd);

    void sendMessageViaDataChannel(ByteBuffer data);

    void sendClientSei(String json);

    void sendEnableSeiExtension(short en);

    void sendCopiedText(String text);

    void sendPhoto(String uuid);

    void setSize(int width, int height, int resize_width, int resize_height);

    /**
     * A sequence id followed by three timestamps. Inbound pings arrive through
     * Listener.onSendChannelPing with a session id and three timestamps.
     */
    void sendPing(int sequence_id, long ts, long ts_baidu, long ts_start);

    void subscribePriviledge(JSONObject data);

    void unSubscribePriviledge(JSONObject data);

    void updatePriviledges(JSONObject notification);

    /**
     * Carries the pgc, user, openID, token and connectType fields that
     * Listener.onClientConnectionMessageData reports, plus a room id.
     */
    void sendClientInfoAndRegisterConnection(int pgcID, int userID, String openID, String token, int connectType, String roomID);

    void enablePinchFace(boolean enable);

    void enableRemoteMediaStream(boolean enable);

    /**
     * Inbound side: callbacks for channel connect and disconnect by label, input and control
     * notifications, raw and binary payloads, and session close.
     */
    interface Listener {

        void onDataChannelDisconnected(String label);

        void onDataChannelConnected(String label);

        void onClientConnectionMessageData(int pgc_id, int userID, String openID, String token, int connectType);

        void onSessionInfo(String info);

        void onSetWebRtcNetworkBandWidth(int bandWidth, int b, double d);

        void onInputConnected();

        void onInputClipboard(String string);

        void onInputStart();

        void onInputFinish();

        void enableTouch(boolean enable);

        void onMouseCapture(boolean enabel);

        void onGpsSwitch(boolean enable);

        void onSendChannelPing(int sessionID, long baseTimeStamp, long cloudTimeStamp, long baeduTimeStamp);

        void onSendTouchEvent(MotionEvent event);

        /**
         * Image bytes arrive with their metadata and an isFinish flag.
         */
        void onPictureDownload(String metadata, byte[] rawImageBytes, boolean isFinish);

        void onChannelRawMessage(String string);

        void onSwitchSendChannel(int connectType);

        /**
         * dataLength is passed alongside the buffer rather than derived from it.
         */
        void onBinaryPerfStats(ByteBuffer message, int dataLength);

        void onPrivilegeNotification(String msg);

        void onVirtualGamePadMessageData(int seq, int data_code, String data_value);

        void onVirtualGamePadMessageData(int seq, int data_code, int data_value, int progress_v);

        void onSendGamePadByteBuffer(ByteBuffer buffer);

        void onGalleryOpen();

        void onVoiceSwitch(boolean enable);

        void onChannelAck(String ackMsg);

        void onChannelData(String dataMsg);

        void onSessionConnClose(int clientType);
    }
}
