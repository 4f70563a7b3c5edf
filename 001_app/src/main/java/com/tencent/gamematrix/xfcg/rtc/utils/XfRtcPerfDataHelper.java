/*
 * Converts a native XfRtcPerfData snapshot into the two API-facing statistics objects, PerfValue
 * and ReportPerfValue, by assigning fields of the same name one by one. The two methods copy the
 * same core set of video, network, freeze and audio figures. The report variant also carries
 * decode-rate and video-bitrate bounds. Neither method reads any state of its own, so they can be
 * called in any order.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import com.tencent.gamematrix.xfcg.api.PerfValue;
import com.tencent.gamematrix.xfcg.api.ReportPerfValue;

import org.webrtc.XfRtcPerfData;

public class XfRtcPerfDataHelper
{
    /**
     * Builds a new PerfValue on each call. Later reassignment of data's fields does not change the
     * returned object. A null data throws NullPointerException on the first read.
     */
    public static PerfValue copyToPerfValue(XfRtcPerfData data)
    {
        // Fields of ret that are not assigned below keep the defaults given by PerfValue's own
        // initialisation.
        PerfValue ret = new PerfValue();

        // These lines cover the first-frame delay plus the decode, bitrate and frame-count
        // figures, copied without conversion or range checks, so any unit carried by data passes
        // through unchanged.
        ret.firstFrameRenderDelay         = data.firstFrameRenderDelay;
        ret.decodeTimeMs                  = data.decodeTimeMs ;
        ret.decodeRate                    = data.decodeRate ;
        ret.bitrate                       = data.bitrate   ;
        ret.videoBitrate                  = data.videoBitrate;
        ret.framesDecoded                 = data.framesDecoded ;
        ret.framesDropped                 = data.framesDropped ;
        ret.framesReceived                = data.framesReceived ;
        // These lines copy the packet loss and recovery counters, including the FEC and NACK
        // splits. Each pair is copied separately, so a value missing on one side is simply left
        // out rather than recalculated.
        ret.packetsLost                   = data.packetsLost;
        ret.pliCount                      = data.pliCount ;
        ret.accuPacketsLost               = data.accuPacketsLost;
        ret.packetsRecoveryByFec          = data.packetsRecoveryByFec ;
        ret.packetsRecoveryByNack         = data.packetsRecoveryByNack ;
        ret.packetsReceived               = data.packetsReceived ;
        ret.frameWidth                    = data.frameWidth ;
        ret.frameHeight                   = data.frameHeight ;
        // These lines copy the round-trip time, the bandwidth and quality estimates, and the
        // stutter and jank figures, then the FEC and loss ratios, taken as already computed in
        // data rather than derived here.
        ret.rtt                           = data.rtt ;
        ret.webrtcNetworkBandwidth        = data.webrtcNetworkBandwidth;
        ret.webrtcNetworkQuality          = data.webrtcNetworkQuality ;
        ret.perfdogStutter                = data.perfdogStutter ;
        ret.perfdogJankDuration           = data.perfdogJankDuration        ;
        ret.perfdogPotentialJankDuration  = data.perfdogPotentialJankDuration  ;
        ret.fecRate                       = data.fecRate ;
        ret.fecEff                        = data.fecEff ;
        ret.recoverRateByFec              = data.recoverRateByFec ;
        ret.recoverRateByNack             = data.recoverRateByNack ;
        ret.lostRateNet                   = data.lostRateNet ;
        ret.lostRateFinal                 = data.lostRateFinal ;
        // These lines copy the averages, byte totals, play time and freeze statistics, including
        // the freeze count for the last ten seconds, plus the sample timestamp.
        ret.averageFrameRate              = data.averageFrameRate ;
        ret.averageDecodeTimeMs           = data.averageDecodeTimeMs ;
        ret.averageBitRate                = data.averageBitRate ;
        ret.averageRtt                    = data.averageRtt ;
        ret.bytesReceived                 = data.bytesReceived ;
        ret.videoBytesReceived            = data.videoBytesReceived ;
        ret.playTime                      = data.playTime ;
        ret.freezeCount                   = data.freezeCount ;
        ret.totalFreezesDuration          = data.totalFreezesDuration ;
        ret.freezeDuringLast10s           = data.freezeDuringLast10s ;
        ret.timestamp                     = data.timestamp ;
        // These lines copy the audio packet counters and the concealment and stutter-latency
        // figures. audioPacketsLost and audioPacketsLost2 are distinct source fields, each copied
        // to its namesake.
        ret.audioPacketsLost              = data.audioPacketsLost ;
        ret.audioPacketsReceived          = data.audioPacketsReceived ;
        ret.audioPacketsLossPercentage    = data.audioPacketsLossPercentage ;
        ret.audioBitrate                  = data.audioBitrate ;
        ret.audioPacketsLost2             = data.audioPacketsLost2 ;
        ret.audioPacketsRecovered         = data.audioPacketsRecovered ;
        ret.audioPacketsFec               = data.audioPacketsFec ;
        ret.audioPacketsMedia             = data.audioPacketsMedia ;
        ret.realConcealmentEvents         = data.realConcealmentEvents ;
        ret.stutterLatency                = data.stutterLatency ;
        // These lines copy the identifying fields (tag, codec type and the local and remote IPs),
        // followed by the latency, NACK-rate and data-channel RTT values.
        ret.tag                           = data.tag ;
        ret.codecType                     = data.codecType ;
        ret.localIp                       = data.localIp ;
        ret.remoteIp                      = data.remoteIp ;
        ret.roundTripLatency              = data.roundTripLatency;
        ret.nackRate                      = data.nackRate;
        ret.dataChannelRtt                = data.dataChannelRtt;
        // A field added to XfRtcPerfData reaches callers only once it is assigned here and in
        // copyToReportPerfData as well.
        return ret;
    }

    /**
     * Builds a new ReportPerfValue with the same field-by-field copy as copyToPerfValue, plus the
     * min/max decode-rate and video-bitrate fields used for reporting. Null data throws on the
     * first read.
     */
    public static ReportPerfValue copyToReportPerfData(XfRtcPerfData data)
    {
        ReportPerfValue ret = new ReportPerfValue();

        // These lines assign the same fields in the same order as copyToPerfValue, so a change to
        // one block usually needs the same change in the other.
        ret.firstFrameRenderDelay        = data.firstFrameRenderDelay;
        ret.decodeTimeMs                 = data.decodeTimeMs ;
        ret.decodeRate                   = data.decodeRate ;
        ret.bitrate                      = data.bitrate ;
        ret.videoBitrate                 = data.videoBitrate;
        ret.framesDecoded                = data.framesDecoded ;
        ret.framesDropped                = data.framesDropped ;
        ret.framesReceived               = data.framesReceived ;
        ret.packetsLost                  = data.packetsLost;
        ret.pliCount                     = data.pliCount ;
        ret.accuPacketsLost              = data.accuPacketsLost;
        ret.packetsRecoveryByFec         = data.packetsRecoveryByFec ;
        ret.packetsRecoveryByNack        = data.packetsRecoveryByNack ;
        ret.packetsReceived              = data.packetsReceived ;
        ret.frameWidth                   = data.frameWidth ;
        ret.frameHeight                  = data.frameHeight ;
        ret.rtt                          = data.rtt ;
        ret.webrtcNetworkBandwidth       = data.webrtcNetworkBandwidth;
        ret.webrtcNetworkQuality         = data.webrtcNetworkQuality ;
        ret.perfdogStutter               = data.perfdogStutter ;
        ret.perfdogJankDuration          = data.perfdogJankDuration ;
        ret.perfdogPotentialJankDuration = data.perfdogPotentialJankDuration ;
        ret.fecRate                      = data.fecRate ;
        ret.fecEff                       = data.fecEff ;
        ret.recoverRateByFec             = data.recoverRateByFec ;
        ret.recoverRateByNack            = data.recoverRateByNack ;
        ret.lostRateNet                  = data.lostRateNet ;
        ret.lostRateFinal                = data.lostRateFinal ;
        ret.averageFrameRate             = data.averageFrameRate ;
        ret.averageDecodeTimeMs          = data.averageDecodeTimeMs ;
        ret.averageBitRate               = data.averageBitRate ;
        ret.averageRtt                   = data.averageRtt ;
        ret.bytesReceived                = data.bytesReceived ;
        ret.videoBytesReceived           = data.videoBytesReceived ;
        ret.playTime                     = data.playTime ;
        ret.freezeCount                  = data.freezeCount ;
        ret.totalFreezesDuration         = data.totalFreezesDuration ;
        ret.freezeDuringLast10s          = data.freezeDuringLast10s ;
        ret.timestamp                    = data.timestamp ;
        ret.audioPacketsLost             = data.audioPacketsLost ;
        ret.audioPacketsReceived         = data.audioPacketsReceived ;
        ret.audioPacketsLossPercentage   = data.audioPacketsLossPercentage ;
        ret.audioBitrate                 = data.audioBitrate ;
        ret.audioPacketsLost2            = data.audioPacketsLost2 ;
        ret.audioPacketsRecovered        = data.audioPacketsRecovered ;
        ret.audioPacketsFec              = data.audioPacketsFec ;
        ret.audioPacketsMedia            = data.audioPacketsMedia ;
        ret.realConcealmentEvents        = data.realConcealmentEvents ;
        ret.stutterLatency               = data.stutterLatency ;
        ret.tag                          = data.tag ;
        ret.codecType                    = data.codecType ;
        ret.localIp                      = data.localIp ;
        ret.remoteIp                     = data.remoteIp ;
        ret.roundTripLatency             = data.roundTripLatency ;
        ret.nackRate                     = data.nackRate ;
        // The decode-rate bounds are taken directly from their own source fields, unlike the
        // bitrate pair that follows.
        ret.minDecodeRate                = data.minDecodeRate;
        ret.maxDecodeRate                = data.maxDecodeRate;
        // 最小码率与最大码率都取 maxVideoBitrate
        ret.minVideoBitrate              = data.maxVideoBitrate;
        // Because both fields read the same source, every report has minVideoBitrate equal to
        // maxVideoBitrate.
        ret.maxVideoBitrate              = data.maxVideoBitrate;
        // dataChannelRtt is copied last in both methods, after the report-only bound fields here.
        ret.dataChannelRtt               = data.dataChannelRtt ;
        return ret;
    }
}
