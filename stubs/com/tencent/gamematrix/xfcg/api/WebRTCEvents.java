// Stand-in for the cloud-game SDK's WebRTC session events: the RTC clients report to it; each callback does nothing unless the receiver overrides it.
package com.tencent.gamematrix.xfcg.api;

public interface WebRTCEvents {
    enum ConnectionState {
        STATE_BEGIN, STATE_FIRST_FRAME_RENDERED, STATE_OFFER_ANSWERED, STATE_WEBRTC_CONNECTED, STATE_WEBRTC_TIMEOUT
    }

    default void onAnswerReceived() {
    }

    default void onCgsInfo(int a0, int a1, int a2) {
    }

    default void onClientConnectionMsgData(int a0, int a1, String a2, String a3, int a4) {
    }

    default void onCumulativeDelayedInformationReport(java.nio.ByteBuffer a0, int a1) {
    }

    default void onDecodeErrCodeReport(boolean a0, int a1, int a2, String a3) {
    }

    default void onEventBeforeConnected(String a0, String a1, boolean a2) {
    }

    default void onEventChannelAck(String a0) {
    }

    default void onEventChannelData(String a0) {
    }

    default void onEventChannelRawMessage(int a0, String a1) {
    }

    default void onEventClipBoardDataRecved(String a0) {
    }

    default void onEventCodecTypeReported(com.tencent.gamematrix.xfcg.api.VideoCodecType a0) {
    }

    default void onEventConnected(String a0, String a1, boolean a2) {
    }

    default void onEventConnectFailed(ConnectionState a0, String a1) {
    }

    default void onEventConnectFailed(ConnectionState a0, String a1, String a2) {
    }

    default void onEventSessionConnClose(int a0) {
    }

    default void onEventSessionInfo(String a0) {
    }

    default void onEventConnecting(String a0, String a1, boolean a2) {
    }

    default void onEventDataChannelConnected(String a0) {
    }

    default void onEventDataChannelConnected(String a0, String a1) {
    }

    default void onEventDataChannelDisconnected(String a0, String a1) {
    }

    default void onEventDecoderCreated(String a0) {
    }

    default void onEventDisconnect() {
    }

    default void onEventFinishInput() {
    }

    default void onEventFirstFrameRendered() {
    }

    default void onEventGalleryOpen() {
    }

    default void onEventGpsSwitched(boolean a0) {
    }

    default void onEventMouseCapture(boolean a0) {
    }

    default void onEventMouseCursor(String a0, float a1, float a2, float a3, float a4) {
    }

    default void onEventOfferCreated(String a0) {
    }

    default void onEventPriviledgeNotification(String a0) {
    }

    default void onEventPullStreamError(int a0, int a1, String a2) {
    }

    default void onEventReportPerfValueDelivered(com.tencent.gamematrix.xfcg.api.ReportPerfValue a0) {
    }

    default void onEventSamplePerfValueDelivered(com.tencent.gamematrix.xfcg.api.PerfValue a0) {
    }

    default void onEventSessionIdReceived(String a0) {
    }

    default void onEventStart() {
    }

    default void onEventStartInput() {
    }

    default void onEventVoiceSwitched(boolean a0) {
    }

    default void onJoystickMotorData(float a0, float a1) {
    }

    default void onSkipArchiveIfUploading(int a0, long a1, long a2) {
    }

    default void onVirtualGamepadMsgData(int a0, int a1, int a2, int a3) {
    }

    default void onVirtualGamepadMsgData(int a0, int a1, String a2) {
    }
}
