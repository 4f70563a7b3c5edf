/*
 * Defines the callback contract for real-time session events: data-channel state and messages,
 * connection progress, rendering and performance stats, clipboard, voice and GPS switches, and
 * virtual gamepad and client-connection messages. Every method has an empty default body, so an
 * implementation overrides only the callbacks it cares about and silently ignores the rest.
 */
package com.tencent.gamematrix.xfcg.rtc.observer;

import java.nio.ByteBuffer;

import org.webrtc.XfRtcPerfData;

public interface XfRtcEvents {
    default void onDataChannelConnected(String label) {
    }

    default void onDataChannelDisconnected(String label) {
    }

    default void onFinishInput() {
    }

    default void onStartInput() {
    }

    default void onChannelData(String msg) {
    }

    default void onBeforeConnected() {
    }

    default void onStart() {
    }

    default void onConnecting() {
    }

    default void onConnected() {
    }

    default void onFirstFrameRendered() {
    }

    default void onStatsCodecType(String codecType) {
    }

    default void onReportPerfDatDelivered(XfRtcPerfData xfRtcPerfData) {
    };

    default void onPerfDataUpdate(XfRtcPerfData xfRtcPerfData) {
    }

    default void onDisconnected() {
    }

    default void onConnectFailed() {
    }

    default void onPrivilegeNotification(String privilege) {
    }

    default void onSignallingError(Exception exception) {
    }

    default void onSessionIdReceived(String sessionId) {
    }

    default void onOfferCreated(String offerSdp) {
    }

    default void onChannelRawMessage(String msg) {
    }

    default void onChannelAck(String msg) {
    }

    /**
     * The payload arrives as a buffer plus a separate length argument, so an implementation should
     * take the byte count from that argument.
     */
    default void onBinaryPerfStats(final ByteBuffer byteBuffer, final int length) {
    }

    default void onClipBoardDataRecved(String clipboardText) {
    }

    default void onGalleryOpen() {
    }

    default void onStutter() {
    }

    default void onVoiceSwitched(boolean enable) {
    }

    /**
     * Two overloads share this name, one carrying player and key numbers and the other a direction
     * string; overriding one leaves the other as an empty default.
     */
    default void onVirtualGamepadMsgData(int operateType, int virtualType, int playerID, int keyData) {
    }

    default void onVirtualGamepadMsgData(int operateType, int virtualType, String direction) {
    }

    default void onClientConnectionMsgData(int clientSdkType, int clientId, String clientIDStr, String clientIDName, int connection_type) {
    }

    default void onGpsSwitched(boolean enable) {
    }
}
