/*
 * Declares the listener interface for a WebRTC session's events: connection lifecycle, signalling
 * and SDP steps, input and IME changes, gamepad and motor feedback, mouse cursor updates,
 * clipboard text, data channel traffic and performance stats. Every method has an empty default
 * body, so an implementer overrides only the callbacks it needs. Adding a callback here needs no
 * change to existing listeners.
 */
package com.tencent.gamematrix.xfcg.api.yjp;

import com.tencent.gamematrix.xfcg.api.WebRTCEvents;

import java.nio.ByteBuffer;

import org.webrtc.XfRtcPerfData;

public interface XfRtcEvents {

    default void onJoystickMotorData(final float leftMotorValue, final float rightMotorValue) {

    }

    default void onVirtualGamepadMsgData(int msgType,int statusCode,int value,int param) {

    }

    default void onClientConnectionMsgData(int statusCode,int client_type,String sessionID,String id,int event) {

    }

    /**
     * Overloads the int-valued gamepad message callback with a string of parameters. Which of the
     * two fires is up to the caller, so a listener that wants every gamepad message should
     * override both.
     */
    default void onVirtualGamepadMsgData(int msgType,int statusCode,String strParams) {

    }

    default void onStart() {

    }

    default void onConnectFailed(WebRTCEvents.ConnectionState cs) {}

    default void onBeforeConnected() {}

    /**
     * Callback fired once offer SDP is created for the local peer connection.
     */
    default void onOfferCreated(String sdp) {
    }

    /**
     * Callback fired once answer SDP is received.
     */
    default void onAnswerReceived() {
    }

    /**
     * Callback fired once connection is established.
     */
    default void onConnected() {
    }

    default void onConnecting() {
    }

    /**
     * Callback fired once connection is closed.
     */
    default void onDisconnected() {
    }

    default void onFirstFrameRendered() {
    }

    default void onFinishInput() {
    }

    default void onStartInput() {
    }

    default void onGalleryOpen() {
    }

    default void onSignallingError(Exception exception) {}
    default void onStutter() {}
    default void  onCgsInfo(int mainCode, int subCode, int exCode) {}

    default void onGpsSwitched(boolean enable) {}

    default void onVoiceSwitched(boolean enable) {}

    /**
     * The cursor image arrives as a Base64 string, with its width, height and hot spot given as
     * floats alongside it.
     */
    default void onMouseCursor(String base64Img, float width, float height, float hotSpotX, float hotSpotY) {}

    default void onMouseCapture(boolean capture) {}

    default void onSkipArchiveIfUploading(final int version, final long currentUploadingArchiveTime, final long recentUploadingArchiveTime) {}

    default void onClipBoardDataRecved(final String clipData) {}

    default void onPerfDataUpdate(final XfRtcPerfData perfData) {}
    default void onReportPerfDatDelivered(final XfRtcPerfData perfData) {}

    default void onPrivilegeNotification(final String notification) {}

    default void onDataChannelConnected(String name) {}

    default void onDataChannelDisconnected(String name) {}

    default void onChannelRawMessage(boolean useProtobuf, String message) {}

    default void onChannelData(String data){}

    default void onChannelAck(String data){}

    default void onStatsCodecType(String codecType) {}

    default void onBinaryPerfStats(ByteBuffer data, int pos) {}
}
