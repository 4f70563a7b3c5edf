/*
 * Adapts callbacks from the XfRtcEvents interface onto an existing WebRTCEvents listener, so code
 * written against WebRTCEvents can receive events from the XfRtc engine. Most callbacks pass
 * straight through under a different method name. Where the target method takes extra arguments
 * that the source event lacks, fixed values such as empty strings or false are filled in. Two
 * performance paths carry different state: sampled perf data is copied into one shared PerfValue
 * that is reused on every update, while report perf data gets a fresh ReportPerfValue each time.
 * The last recognised video codec type is also kept between calls.
 */
package com.tencent.gamematrix.xfcg.compat;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.PerfValue;
import com.tencent.gamematrix.xfcg.api.ReportPerfValue;
import com.tencent.gamematrix.xfcg.api.VideoCodecType;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.yjp.XfRtcEvents;
import com.tencent.gamematrix.xfcg.api.yjp.YjpSignallingException;

import java.nio.ByteBuffer;

import org.webrtc.XfRtcPerfData;

/**
 * Each incoming event leads to one call on the wrapped listener, except a data-channel connect,
 * which leads to two; no event is dropped or filtered here.
 */
public class XfCgRtcEventsCompat implements XfRtcEvents {
    private static final String TAG = "XfCgRtcEventsCompat";

    /**
     * Receives every forwarded event and is fixed at construction. It is never null-checked, so a
     * null listener throws a NullPointerException on the first callback.
     */
    private final WebRTCEvents mWebRTCEvents;

    /**
     * Reused for every sample update rather than allocated per call. Anyone holding a reference
     * from an earlier delivery will see its fields overwritten by the next onPerfDataUpdate.
     */
    private final PerfValue perfValue = new PerfValue();
    /**
     * Holds the last codec recognised by onStatsCodecType. It stays UNKNOWN until an "H264" or
     * "H265" string arrives, and it persists across calls after that.
     */
    private VideoCodecType mVideoCodecType = VideoCodecType.UNKNOWN;

    public XfCgRtcEventsCompat(WebRTCEvents webRTCEvents) {
        mWebRTCEvents = webRTCEvents;
    }

    /**
     * Builds a new ReportPerfValue on every call by copying fields one at a time, so each report
     * delivered to the listener is its own object and later reports do not change it. Any
     * ReportPerfValue field not assigned here keeps its default.
     */
    private ReportPerfValue copyPerfData(final XfRtcPerfData d) {
        final ReportPerfValue p = new ReportPerfValue();
        p.firstFrameRenderDelay = d.firstFrameRenderDelay;
        p.decodeTimeMs = d.decodeTimeMs;
        p.decodeRate = d.decodeRate;
        p.bitrate = d.bitrate;
        p.videoBitrate = d.videoBitrate;
        p.framesDecoded = d.framesDecoded;
        p.framesDropped = d.framesDropped;
        p.framesReceived = d.framesReceived;
        p.packetsLost = d.packetsLost;
        p.pliCount = d.pliCount;
        p.accuPacketsLost = d.accuPacketsLost;
        p.packetsRecoveryByFec = d.packetsRecoveryByFec;
        p.packetsRecoveryByNack = d.packetsRecoveryByNack;

        p.packetsReceived = d.packetsReceived;
        p.frameWidth = d.frameWidth;
        p.frameHeight = d.frameHeight;
        p.rtt = d.rtt;
        p.webrtcNetworkBandwidth = d.webrtcNetworkBandwidth;
        p.webrtcNetworkQuality = d.webrtcNetworkQuality;
        p.perfdogStutter = d.perfdogStutter;
        p.perfdogJankDuration = d.perfdogJankDuration;
        p.perfdogPotentialJankDuration = d.perfdogPotentialJankDuration;
        p.fecRate = d.fecRate;
        p.fecEff = d.fecEff;

        p.recoverRateByFec = d.recoverRateByFec;
        p.recoverRateByNack = d.recoverRateByNack;
        p.lostRateNet = d.lostRateNet;
        p.lostRateFinal = d.lostRateFinal;
        p.averageFrameRate = d.averageFrameRate;
        p.averageDecodeTimeMs = d.averageDecodeTimeMs;
        p.averageBitRate = d.averageBitRate;
        p.averageRtt = d.averageRtt;
        p.bytesReceived = d.bytesReceived;
        p.videoBytesReceived = d.videoBytesReceived;
        p.playTime = d.playTime;
        p.freezeCount = d.freezeCount;
        p.totalFreezesDuration = d.totalFreezesDuration;
        p.freezeDuringLast10s = d.freezeDuringLast10s;
        p.timestamp = d.timestamp;
        p.audioPacketsLost = d.audioPacketsLost;
        p.audioPacketsReceived = d.audioPacketsReceived;
        p.audioPacketsLossPercentage = d.audioPacketsLossPercentage;
        p.audioBitrate = d.audioBitrate;
        p.audioPacketsLost2 = d.audioPacketsLost2;
        p.audioPacketsRecovered = d.audioPacketsRecovered;
        p.audioPacketsFec = d.audioPacketsFec;
        p.audioPacketsMedia = d.audioPacketsMedia;
        p.realConcealmentEvents = d.realConcealmentEvents;
        p.stutterLatency = d.stutterLatency;
        p.tag = d.tag;
        p.codecType = d.codecType;
        p.localIp = d.localIp;
        p.remoteIp = d.remoteIp;
        p.roundTripLatency = d.roundTripLatency;
        p.nackRate = d.nackRate;
        // dataChannelRtt is not read from the perf data; it is always reported as 0.
        p.dataChannelRtt = 0;

        p.minDecodeRate = d.minDecodeRate;
        p.maxDecodeRate = d.maxDecodeRate;
        p.minVideoBitrate = p.maxVideoBitrate = d.maxVideoBitrate;
        return p;
    }

    @Override
    public void onAnswerReceived() {
        mWebRTCEvents.onAnswerReceived();
    }

    @Override
    public void onBeforeConnected() {
        // The XfRtc event carries no arguments, so the two strings are sent empty and the flag
        // false; onConnecting and onConnected fill in the same three values.
        mWebRTCEvents.onEventBeforeConnected("", "", false);
    }

    @Override
    public void onBinaryPerfStats(ByteBuffer buffer, int length) {
        mWebRTCEvents.onCumulativeDelayedInformationReport(buffer, length);
    }

    @Override
    public void onCgsInfo(int err, int sub_err, int session_status) {
        mWebRTCEvents.onCgsInfo(err, sub_err, session_status);
    }

    @Override
    public void onChannelAck(String ack) {
        mWebRTCEvents.onEventChannelAck(ack);
    }

    @Override
    public void onChannelData(String data) {
        mWebRTCEvents.onEventChannelData(data);
    }

    @Override
    public void onChannelRawMessage(boolean b, String s) {
        // The boolean is turned into an int for the listener: true is sent as 3 and false as 1.
        mWebRTCEvents.onEventChannelRawMessage(b ? 3 : 1, s);
    }

    @Override
    public void onClientConnectionMsgData(int client_event, int client_type, String client_guid, String client_user, int common_conn_history) {
        mWebRTCEvents.onClientConnectionMsgData(client_event, client_type, client_guid, client_user, common_conn_history);
    }

    @Override
    public void onClipBoardDataRecved(String s) {
        mWebRTCEvents.onEventClipBoardDataRecved(s);
    }

    @Override
    public void onConnectFailed(WebRTCEvents.ConnectionState connectionState) {
        // The listener also takes a second string argument, which is always sent empty here.
        mWebRTCEvents.onEventConnectFailed(connectionState, "");
    }

    @Override
    public void onConnected() {
        mWebRTCEvents.onEventConnected("", "", false);
    }

    @Override
    public void onConnecting() {
        mWebRTCEvents.onEventConnecting("", "", false);
    }

    /**
     * Notifies the listener twice: first through the one-argument overload, then through the
     * two-argument overload with a fixed first argument and the same channel string.
     */
    @Override
    public void onDataChannelConnected(String s) {
        mWebRTCEvents.onEventDataChannelConnected(s);
        mWebRTCEvents.onEventDataChannelConnected("sessionId", s);
    }

    @Override
    public void onDataChannelDisconnected(String s) {
        mWebRTCEvents.onEventDataChannelDisconnected("", s);
    }

    @Override
    public void onDisconnected() {
        mWebRTCEvents.onEventDisconnect();
    }

    @Override
    public void onFinishInput() {
        mWebRTCEvents.onEventFinishInput();
    }

    @Override
    public void onFirstFrameRendered() {
        mWebRTCEvents.onEventFirstFrameRendered();
    }

    @Override
    public void onGalleryOpen() {
        mWebRTCEvents.onEventGalleryOpen();
    }

    @Override
    public void onGpsSwitched(boolean on) {
        mWebRTCEvents.onEventGpsSwitched(on);
    }

    @Override
    public void onJoystickMotorData(float left, float right) {
        // The left and right motor values are logged at debug level before they are forwarded, so
        // every rumble update shows up in the log.
        CGLog.d("onJoystickMotorData", "XfCgRtcEventsCompat onJoystickMotorData left = " + left + "," + right);
        mWebRTCEvents.onJoystickMotorData(left, right);
    }

    @Override
    public void onMouseCapture(boolean capture) {
        mWebRTCEvents.onEventMouseCapture(capture);
    }

    @Override
    public void onMouseCursor(String imageBase64, float width, float height, float hotX, float hotY) {
        mWebRTCEvents.onEventMouseCursor(imageBase64, width, height, hotX, hotY);
    }

    @Override
    public void onOfferCreated(String offer_sdp) {
        mWebRTCEvents.onEventOfferCreated(offer_sdp);
    }

    /**
     * Writes every field into the shared perfValue first and delivers it only at the end, so the
     * listener never sees a half-updated sample from this call.
     */
    @Override
    public void onPerfDataUpdate(XfRtcPerfData d) {
        perfValue.firstFrameRenderDelay = d.firstFrameRenderDelay;
        perfValue.decodeTimeMs = d.decodeTimeMs;
        perfValue.decodeRate = d.decodeRate;
        perfValue.bitrate = d.bitrate;
        perfValue.videoBitrate = d.videoBitrate;
        perfValue.framesDecoded = d.framesDecoded;
        perfValue.framesDropped = d.framesDropped;
        perfValue.framesReceived = d.framesReceived;
        perfValue.packetsLost = d.packetsLost;
        perfValue.pliCount = d.pliCount;
        perfValue.accuPacketsLost = d.accuPacketsLost;
        perfValue.packetsRecoveryByFec = d.packetsRecoveryByFec;
        perfValue.packetsRecoveryByNack = d.packetsRecoveryByNack;

        perfValue.packetsReceived = d.packetsReceived;
        perfValue.frameWidth = d.frameWidth;
        perfValue.frameHeight = d.frameHeight;
        perfValue.rtt = d.rtt;
        perfValue.webrtcNetworkBandwidth = d.webrtcNetworkBandwidth;
        perfValue.webrtcNetworkQuality = d.webrtcNetworkQuality;
        perfValue.perfdogStutter = d.perfdogStutter;
        perfValue.perfdogJankDuration = d.perfdogJankDuration;
        perfValue.perfdogPotentialJankDuration = d.perfdogPotentialJankDuration;
        perfValue.fecRate = d.fecRate;
        perfValue.fecEff = d.fecEff;

        perfValue.recoverRateByFec = d.recoverRateByFec;
        perfValue.recoverRateByNack = d.recoverRateByNack;
        perfValue.lostRateNet = d.lostRateNet;
        perfValue.lostRateFinal = d.lostRateFinal;
        perfValue.averageFrameRate = d.averageFrameRate;
        perfValue.averageDecodeTimeMs = d.averageDecodeTimeMs;
        perfValue.averageBitRate = d.averageBitRate;
        perfValue.averageRtt = d.averageRtt;
        perfValue.bytesReceived = d.bytesReceived;
        perfValue.videoBytesReceived = d.videoBytesReceived;
        perfValue.playTime = d.playTime;
        perfValue.freezeCount = d.freezeCount;
        perfValue.totalFreezesDuration = d.totalFreezesDuration;
        perfValue.freezeDuringLast10s = d.freezeDuringLast10s;
        perfValue.timestamp = d.timestamp;
        perfValue.audioPacketsLost = d.audioPacketsLost;
        perfValue.audioPacketsReceived = d.audioPacketsReceived;
        perfValue.audioPacketsLossPercentage = d.audioPacketsLossPercentage;
        perfValue.audioBitrate = d.audioBitrate;
        perfValue.audioPacketsLost2 = d.audioPacketsLost2;
        perfValue.audioPacketsRecovered = d.audioPacketsRecovered;
        perfValue.audioPacketsFec = d.audioPacketsFec;
        perfValue.audioPacketsMedia = d.audioPacketsMedia;
        perfValue.realConcealmentEvents = d.realConcealmentEvents;
        perfValue.stutterLatency = d.stutterLatency;
        perfValue.tag = d.tag;
        perfValue.codecType = d.codecType;
        perfValue.localIp = d.localIp;
        perfValue.remoteIp = d.remoteIp;
        perfValue.roundTripLatency = d.roundTripLatency;
        perfValue.nackRate = d.nackRate;

        // The same PerfValue instance is passed on every call, so a listener that needs to keep a
        // sample must copy it.
        mWebRTCEvents.onEventSamplePerfValueDelivered(perfValue);
    }

    @Override
    public void onPrivilegeNotification(String notification) {
        mWebRTCEvents.onEventPriviledgeNotification(notification);
    }

    @Override
    public void onReportPerfDatDelivered(XfRtcPerfData xfRtcPerfData) {
        // Unlike the sample path, each report is delivered as a freshly built copy.
        mWebRTCEvents.onEventReportPerfValueDelivered(copyPerfData(xfRtcPerfData));
    }

    @Override
    public void onSignallingError(Exception exception) {
        // Prefers the cause's message over the exception's own. For example, a wrapper exception
        // around an I/O error reports the I/O error's text. The result can be null if the chosen
        // throwable has no message.
        String message = "";
        Throwable cause = exception.getCause();
        if (cause != null) {
            message = cause.getMessage();
        } else {
            message = exception.getMessage();
        }

        // Both codes stay 0 unless the exception is a YjpSignallingException, which supplies the
        // HTTP response code and its own error code.
        int httpCode = 0;
        int errCode = 0;
        if (exception instanceof YjpSignallingException) {
            YjpSignallingException e = (YjpSignallingException) exception;
            httpCode = e.getResponseCode();
            errCode = e.getErrorCode();
        }

        mWebRTCEvents.onEventPullStreamError(httpCode, errCode, message);
    }

    @Override
    public void onSkipArchiveIfUploading(int version, long currentUploadingArchiveTime, long recentUploadingArchiveTime) {
        mWebRTCEvents.onSkipArchiveIfUploading(version, currentUploadingArchiveTime, recentUploadingArchiveTime);
    }

    @Override
    public void onStart() {
        mWebRTCEvents.onEventStart();
    }

    @Override
    public void onStartInput() {
        mWebRTCEvents.onEventStartInput();
    }

    @Override
    public void onStatsCodecType(String s) {
        // Matching ignores case, so "h265" selects H265. An unrecognised string such as "VP8"
        // leaves the previous value in place, so after an earlier "H264" it reports H264 again.
        if ("H264".equalsIgnoreCase(s)) {
            mVideoCodecType = VideoCodecType.H264;
        } else if ("H265".equalsIgnoreCase(s)) {
            mVideoCodecType = VideoCodecType.H265;
        }
        // Reports on every call, even when the codec type has not changed.
        mWebRTCEvents.onEventCodecTypeReported(mVideoCodecType);
    }

    @Override
    public void onVirtualGamepadMsgData(int event, int status, int embedded_data, int player_index) {
        mWebRTCEvents.onVirtualGamepadMsgData(event, status, embedded_data, player_index);
    }

    @Override
    public void onVirtualGamepadMsgData(int event, int status, String additional_data) {
        mWebRTCEvents.onVirtualGamepadMsgData(event, status, additional_data);
    }

    @Override
    public void onVoiceSwitched(boolean on) {
        mWebRTCEvents.onEventVoiceSwitched(on);
    }
}
