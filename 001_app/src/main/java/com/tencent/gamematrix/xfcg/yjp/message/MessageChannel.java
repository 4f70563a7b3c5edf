/*
 * Sets out the client's message layer over a WebRTC PeerConnection. It covers outbound input
 * (touch, keys, mouse, sensors, gamepad, text), stream control (bitrate, resolution, latency and
 * ping probes) and session data, with a nested Listener for what comes back. Of the channel
 * classes in this package, each reports through Listener only onDataChannelConnected and
 * onDataChannelDisconnected, passing its channel label.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.hardware.SensorEvent;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.tcg.protocol.InputProto;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

public interface MessageChannel {

    /**
     * BaseMessageChannelImpl.initDataChannel creates each data channel on the PeerConnection
     * passed in here.
     */
    void init(PeerConnection pc);

    void uninit();

    /**
     * CgPublisherMessageChannel.sendTouchEvent copies the event and packs it on the rtc handler
     * thread.
     */
    void sendTouchEvent(MotionEvent event);

    /**
     * The parameters match CgPublisherMessageChannel.sendBitrateRange, which packs level, min
     * bitrate, max bitrate and fps into an 8-byte packet.
     */
    void sendBitrateRange(final byte level, final short fps, final short minBitrate, final short maxBitrate);

    /**
     * Same values as the overload above, with an extra log string.
     */
    void sendBitrateRange(final String log, final byte level, final short fps, final short minBitrate,
        final short maxBitrate);

    /**
     * DetectionMessageChannel.startSendLatencyPing takes only peerId and gameId; this method also
     * takes liveFlowId.
     */
    void startSendLatencyPing(String peerId, String gameId, String liveFlowId);

    boolean isUseProtobuf();

    void sendKeyAction(int keyCode, final KeyEvent event, final byte actionType);

    void sendSensorEvent(SensorEvent event);

    void sendTouchMouseEvent(MotionEvent event);

    void sendMoveMouse(MotionEvent event);

    void sendMoveMouse(int x, int y, int width, int height);

    void sendMouseAction(int action, byte ext, int width, int height);

    void sendMouseWheel(int hScroll, int vScroll, int direction);

    void setCgInput();

    void setCgInputHeightRatio(float ratio);

    void sendCgInputText(String text);

    void sendCgInputKeyCode(int keyCode);

    void sendGamePadByteBuffer(ByteBuffer buffer);

    void setCgMultiResolutionQuality(String quality, boolean needForceIdr);

    void setParams(Map<String, Object> params);

    /**
     * CgPublisherMessageChannel uses 90 and 270 to rotate touch coordinates.
     */
    void setDegree(int degree);

    void sendChannelData(String channelData);

    void sendChannelAck(String data);

    /**
     * Takes the video size as well, while CgPublisherMessageChannel.setRendererSize takes only the
     * renderer size.
     */
    void setSize(int rendererWidth, int rendererHeight, int videoWidth, int videoHeight);

    /**
     * Has the same four values as Listener.onSendChannelPing.
     */
    void sendPing(int pingId, long appPingRecvTs, long appPingRspTs, long appPongTs);

    /**
     * Has the same signature as BaseMessageChannelImpl.setHandlerThread. The channel classes drop
     * touch and bitrate sends while no handler is set.
     */
    void setHandlerThread(HandlerThread ht);

    void sendPerfData(List<String> perfData, int imgCost, int imgCost2, int count, int count2);

    void sendCommonTypeNotify(int type, String data);

    void sendCopiedText(String text);

    void sendClientSei(String sei);

    void sendSdkInfo(JSONObject json);

    void skipArchive(int averageSpeed);

    void sendKickMyself();

    /**
     * Receives inbound data and channel events.
     */
    interface Listener {
        void onChannelData(String data);

        void onChannelRawMessage(String message);

        void onChannelAck(String channelAck);

        void onGsgInfo(int beginFrameId, int keyFrameId, int compressFrameId);

        void onJoystickMotorData(InputProto.JoystickMessage.JoystickMotorData data);

        void onStartGameScene(int type, int resX, int resY);

        void onMouseCursor(String pic, float xRatio, float yRatio, float imgWidthRatio, float imgHeightRatio);

        void enableTouch(boolean enable);

        void onPictureDownload(final String url, final byte[] data, final boolean isProtoDownData);

        void onVirtualGamePadMessageData(int type, int w, int h, int keyCode);

        void onVirtualGamePadMessageData(int padId, int column, String jsonStr);

        void onSwitchSendChannel(int message);

        void onClientConnectionMessageData(int connectionIndex, int connectionCount, String connectionMode,
            String reason, int callbackId);

        void onSetWebRtcNetworkBandWidth(int minBitrate, int maxBitrate, double tableRatio);

        void onInputStart();

        void onInputFinish();

        void onInputConnected();

        void onInputClipboard(String clipTxt);

        /**
         * channelName is the data channel label, "cg_publisher" or "detection" for the channel
         * classes here.
         */
        void onDataChannelConnected(String channelName);

        /**
         * The channel classes here call this only for a CLOSED state seen while their channel is
         * not marked closed.
         */
        void onDataChannelDisconnected(String channelName);

        void onGalleryOpen();

        void onSendTouchEvent(MotionEvent event);

        void onMouseCapture(boolean lock);

        void onPrivilegeNotification(String text);

        void onSendGamePadByteBuffer(ByteBuffer bt);

        void onSkipArchiveIfUploading(int nonArchiveSec, long timeBeginMs, long encoderFps);

        void onBinaryPerfStats(ByteBuffer buffer, int length);

        void onVoiceSwitch(boolean enable);

        void onSendChannelPing(int pingId, long appPingRecvTs, long appPingRspTs, long appPongTs);

        void onGpsSwitch(boolean enable);
    }
}
