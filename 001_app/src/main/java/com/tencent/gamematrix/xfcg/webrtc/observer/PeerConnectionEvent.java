/*
 * Declares the callbacks a WebRTC peer connection layer raises towards its owner. These cover the
 * data channel lifecycle and messages, connection state and bandwidth changes, ICE candidates and
 * offer creation. They also cover feature notices such as voice, GPS, gallery, privilege, input
 * method, pass-through and virtual gamepad events. Methods prefixed handle receive raw ByteBuffer
 * or byte array payloads, whereas several on counterparts take String forms.
 */
package com.tencent.gamematrix.xfcg.webrtc.observer;

import java.nio.ByteBuffer;

import org.webrtc.PeerConnection;

public interface PeerConnectionEvent {

    void onDataChannelConnected(String label);

    void onDataChannelMessage(String msg);

    void onDataChannelDisconnected();

    void onVoiceSwitched(boolean needVoice);

    void onInputMethod(String data);

    void onGpsSwitched(boolean needGps);

    void onGalleryOpen();

    void onChannelPong(String customInfo);

    void onPriviledgeNotification(String priviledgeInfo);

    void onConnectionChange(PeerConnection.PeerConnectionState connectionState);

    void onSetWebrtcNetworkBandWidth(int bw, String msg);

    void handlePriviledgeNotification(byte[] data);

    void handlePassThrough(ByteBuffer buffer);

    /**
     * The length travels as a separate count next to the buffer.
     */
    void handleCumulativeDelayedInformation(ByteBuffer buffer, int len);

    void onPassThrough(String passThroughStr);

    void handleInputMethod(ByteBuffer buffer);

    void handleTVScenesMonitor(ByteBuffer buffer);

    /**
     * The three values mirror the fields of a WebRTC IceCandidate, passed as separate primitives.
     */
    void onIceCandidate(String sdpMid, String sdpCandidate, int sdpMLineIndex);

    void onCreateOfferSuccess(String sdp);

    void onConnectionNotification(int code, String serverIp);

    void switchSdkSendChannel(String msg);

    void onVirtualGamepadParamsResp(final byte[] pDataBuffer);

    /**
     * Overloaded: this form takes the type as a String, and the one below adds pressure and an int
     * type.
     */
    void onVirtualGamepadEvent(int btn, int state, String type);

    void onVirtualGamepadSdkData(final byte[] pDataBuffer);

    void onVirtualGamepadEvent(int btn, int state, int pressure, int type);
}
