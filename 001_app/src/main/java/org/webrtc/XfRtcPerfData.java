/*
 * Turns cumulative XfRtcStatsRecord snapshots into one record of per-interval rates, loss and FEC
 * figures, plus values copied straight across. calculate is the only way to get an instance: it
 * diffs the current snapshot against the previous one, measures play time from a base snapshot,
 * and rotates a caller-owned freeze history. calculateAverages and calculateBound then work
 * pairwise on a sequence of results, recomputing rates between neighbours and widening the min/max
 * fields that calculate seeded. update copies one result into another and keeps the target's
 * bounds and jitter fields.
 */
package org.webrtc;

/**
 * Performance data computed from {@link XfRtcStatsRecord} values.
 */
public class XfRtcPerfData {
    public long firstFrameRenderDelay;
    public int decodeTimeMs;
    public double decodeRate;
    public long bitrate;
    public long videoBitrate;
    public long framesDecoded;
    public long framesDropped;
    public long framesReceived;
    public int packetsLost;
    public long pliCount;
    public long accuPacketsLost;
    public long packetsRecoveryByFec;
    public double recoverRateTotal;
    public long packetsRecoveryByNack;
    public long packetsReceived;
    public long frameWidth;
    public long frameHeight;
    public long rtt;
    /**
     * calculate never assigns this, so a fresh instance keeps -1; update copies it across.
     */
    public int webrtcNetworkBandwidth = -1;
    /**
     * Starts at 5 and is not assigned by calculate; update copies it across.
     */
    public double webrtcNetworkQuality = 5;
    public double perfdogStutter = 0;
    public double perfdogJankDuration;
    public double perfdogPotentialJankDuration;
    public double fecRate = 0;
    public double fecEff = 0;
    public double recoverRateByFec = 0;
    public double recoverRateByNack = 0;
    public double lostRateNet = 0;
    public double lostRateFinal = 0;
    public double averageFrameRate;
    public long averageDecodeTimeMs;
    public long averageBitRate;
    public long averageRtt;
    public long bytesReceived;
    public long videoBytesReceived;
    public long playTime;
    public long freezeCount;
    public double totalFreezesDuration;
    public double freezeDuringLast10s;
    public long timestamp;
    public int audioPacketsLost;
    public long audioPacketsReceived;
    public int audioPacketsLossPercentage;
    public long audioBitrate;
    public long audioPacketsLost2;
    public long audioPacketsRecovered;
    public long audioPacketsFec;
    public long audioPacketsMedia;
    public long realConcealmentEvents;
    public long stutterLatency;
    public int tag;
    public String codecType;
    public String localIp;
    public String remoteIp;
    public short roundTripLatency;
    public double nackRate;
    public double minDecodeRate;
    public double maxDecodeRate;
    public long minVideoBitrate;
    public long maxVideoBitrate;
    /**
     * Neither jitter field is assigned in this class, so both stay 0; toString prints them and
     * update does not copy them.
     */
    private long maxVideoJitter;
    private long minVideoJitter;
    public long dataChannelRtt;

    /**
     * Private, so instances come only from calculate.
     */
    private XfRtcPerfData() {}

    /**
     * 计算XfRtcPerfData，包含各项性能数据。
     *
     * @param baseData        计算播放时长的基准值。
     * @param lastData        上一次的统计记录，解码帧率、码率、丢包率等差值以它为基准。
     * @param data            当前的数据值，值来自{@link XfRtcStatsRecord}
     * @param codecType       解码类型
     * @param freezeArray     最近10次的卡顿总时长记录，调用后会向后移位并写入当前值
     * @return 计算得到的性能数据
     */
    public static XfRtcPerfData calculate(XfRtcStatsRecord baseData, XfRtcStatsRecord lastData, XfRtcStatsRecord data, String codecType, double[] freezeArray) {
        XfRtcPerfData rtcPerfData = new XfRtcPerfData();
        rtcPerfData.codecType = codecType;
        rtcPerfData.framesReceived = data.framesReceived;
        rtcPerfData.framesDecoded = data.framesDecoded;
        rtcPerfData.framesDropped = data.framesDropped;
        rtcPerfData.packetsLost = data.packetsLost;
        rtcPerfData.packetsReceived = data.packetsReceived;
        rtcPerfData.audioPacketsLost = data.audioPacketsLost;
        rtcPerfData.audioPacketsReceived = data.audioPacketsReceived;
        rtcPerfData.frameWidth = data.frameWidth;
        rtcPerfData.frameHeight = data.frameHeight;
        rtcPerfData.pliCount = data.pliCount;
        rtcPerfData.bytesReceived = data.bytesReceived;
        rtcPerfData.videoBytesReceived = data.videoBytesReceived;
        // Integer division truncates, and the +1 keeps the value at least 1 when data and baseData
        // share a timestamp. Example: a difference of 2,500,000 gives 2 + 1 = 3.
        rtcPerfData.playTime = ((data.timestamp - baseData.timestamp) / 1000000L) + 1;

        rtcPerfData.freezeCount = data.freezeCount;
        rtcPerfData.totalFreezesDuration = data.totalFreezesDuration;
        // freezeArray needs at least ten slots or this throws ArrayIndexOutOfBoundsException. Slot
        // 9 is read before the shift below, so it holds the total written ten calls earlier.
        // Example: a total of 4.0 stored at call k is subtracted at call k+10. While the array is
        // still zero-filled, the whole total is reported.
        rtcPerfData.freezeDuringLast10s = rtcPerfData.totalFreezesDuration - freezeArray[9];
        rtcPerfData.perfdogStutter = data.perfdogStutter;
        rtcPerfData.perfdogJankDuration = data.perfdogJankDuration;
        rtcPerfData.perfdogPotentialJankDuration = data.perfdogPotentialJankDuration;
        rtcPerfData.localIp = data.localIp;
        rtcPerfData.remoteIp = data.remoteIp;
        // Moving from the top down copies each value before it is overwritten, drops the oldest
        // entry in slot 9, and frees slot 0 for the current total.
        for (int i = 9; i > 0; i--) {
            freezeArray[i] = freezeArray[i - 1];
        }
        freezeArray[0] = rtcPerfData.totalFreezesDuration;

        // Equal timestamps would divide by zero, so every rate in this block then stays 0. This
        // also covers passing the same record as lastData and data. Example: 30 more decoded
        // frames over a difference of 1,000,000 give decodeRate 30.0. 125,000 more bytes over the
        // same difference give bitrate 1000. averageFrameRate and averageBitRate use the same
        // formulas as decodeRate and bitrate.
        if (data.timestamp != lastData.timestamp) {
            long time = data.timestamp - lastData.timestamp;
            rtcPerfData.decodeRate = (data.framesDecoded - lastData.framesDecoded) * 1000000.0 / (double) time;
            // Long arithmetic, so the quotient truncates toward zero.
            rtcPerfData.bitrate = (data.bytesReceived - lastData.bytesReceived) * 8000 / time;
            rtcPerfData.videoBitrate = (data.videoBytesReceived - lastData.videoBytesReceived) * 8000 / time;
            rtcPerfData.audioBitrate = (data.audioBytesReceived - lastData.audioBytesReceived) * 8000 / time;
            rtcPerfData.averageFrameRate = (data.framesDecoded - lastData.framesDecoded) * 1000000.0 / (double) time;
            rtcPerfData.averageBitRate = (data.bytesReceived - lastData.bytesReceived) * 8000 / time;
        }

        // Divides the growth in decodeTimeMs by the number of frames decoded in the interval and
        // truncates to int. Example: 300 over 30 frames gives 10. The guard skips intervals with
        // no new frames and leaves 0.
        if (data.framesDecoded != lastData.framesDecoded) {
            rtcPerfData.decodeTimeMs = (int) ((data.decodeTimeMs - lastData.decodeTimeMs) / (data.framesDecoded - lastData.framesDecoded));
        }
        rtcPerfData.rtt = data.rtt;

        // The loss share uses integer math. Example: 5 lost and 95 received give 5, while 1 lost
        // and 2 received give 33. With no audio packets in the interval the field stays 0.
        long totalAudioPackets = (data.audioPacketsLost - lastData.audioPacketsLost) + (data.audioPacketsReceived - lastData.audioPacketsReceived);
        if (totalAudioPackets != 0) {
            rtcPerfData.audioPacketsLossPercentage = (int) (((data.audioPacketsLost - lastData.audioPacketsLost) * 100) / (totalAudioPackets));
        }
        long recvPktNum = data.packetsReceived - lastData.packetsReceived;
        if (recvPktNum > 0) {
            // The 1.0f factor makes the division floating point, so partial rates are kept rather
            // than truncated.
            rtcPerfData.nackRate = (data.nackCount - lastData.nackCount) * 1.0f / recvPktNum;
        }

        // loss is the advance of the highest media sequence number minus the media packets that
        // arrived, and lossFinal subtracts the FEC recoveries. Example: a sequence advance of 100
        // with 90 media packets, 10 FEC packets and 4 recoveries gives loss 10 and lossFinal 6.
        // That yields fecRate 0.1, fecEff 0.4, recoverRateByFec 0.4, lostRateNet 0.10 and
        // lostRateFinal 0.06.
        long mediaReceived = data.packetsMedia - lastData.packetsMedia;
        long deltaTotal = data.maxMediaSeq - lastData.maxMediaSeq;
        long fecReceived = data.packetsFec - lastData.packetsFec;
        long recovered = data.packetsRecovered - lastData.packetsRecovered;
        long loss = deltaTotal - mediaReceived;
        long lossFinal = loss - recovered;

        long totalRpkt = mediaReceived + fecReceived;
        // Each ratio below is written only when its denominator is positive; otherwise it keeps
        // its 0 initializer.
        if (totalRpkt > 0) {
            rtcPerfData.fecRate = (double) fecReceived / (double) totalRpkt;
        }

        if (fecReceived > 0) {
            rtcPerfData.fecEff = (double) recovered / (double) fecReceived;
        }

        if (loss > 0) {
            rtcPerfData.recoverRateByFec = (double) recovered / (double) loss;
            rtcPerfData.recoverRateByNack = (double) (data.nackPacketsRecovered - lastData.nackPacketsRecovered) / (double) loss;
        }

        if (deltaTotal > 0) {
            rtcPerfData.lostRateNet = (double) loss / (double) deltaTotal;
            rtcPerfData.lostRateFinal = (double) lossFinal / (double) deltaTotal;
        }

        // The new object starts with these sums at 0, so they hold only this interval's loss and
        // recoveries, and loss is added even when it is zero or negative. packetsRecoveryByNack is
        // instead the cumulative counter taken from data.
        rtcPerfData.accuPacketsLost += loss;
        rtcPerfData.packetsRecoveryByFec += recovered;
        rtcPerfData.packetsRecoveryByNack = data.nackPacketsRecovered;
        // With the interval-only sums above, this gives the same value as recoverRateByFec
        // whenever loss is positive.
        if (rtcPerfData.accuPacketsLost > 0) {
            rtcPerfData.recoverRateTotal = (double) rtcPerfData.packetsRecoveryByFec / (double) rtcPerfData.accuPacketsLost;
        }
        // Every audio figure here is a difference from lastData. audioPacketsLost2 uses the same
        // sequence-span method as the video loss above.
        rtcPerfData.realConcealmentEvents = data.realConcealmentEvents - lastData.realConcealmentEvents;
        rtcPerfData.audioPacketsMedia = data.audioPacketsMedia - lastData.audioPacketsMedia;
        rtcPerfData.audioPacketsFec = data.audioPacketsFec - lastData.audioPacketsFec;
        rtcPerfData.audioPacketsRecovered = data.audioPacketsRecovered - lastData.audioPacketsRecovered;
        rtcPerfData.audioPacketsLost2 = (data.audioMaxMediaSeq - lastData.audioMaxMediaSeq) - rtcPerfData.audioPacketsMedia;
        rtcPerfData.timestamp = data.timestamp;
        // Each bound starts at this sample's own value, so calculateBound can only widen it as
        // neighbours are compared.
        rtcPerfData.minDecodeRate = rtcPerfData.decodeRate;
        rtcPerfData.maxDecodeRate = rtcPerfData.decodeRate;
        rtcPerfData.minVideoBitrate = rtcPerfData.videoBitrate;
        rtcPerfData.maxVideoBitrate = rtcPerfData.videoBitrate;
        return rtcPerfData;
    }

    /**
     * 计算平均数
     *
     * @param nextData 当前项的下一节点
     */
    public void calculateAverages(XfRtcPerfData nextData) {
        // Recomputes the two rates between this sample and nextData from their cumulative frame
        // and byte counters. Math.abs makes the result the same whichever of the two is earlier.
        // Equal timestamps would divide by zero, so nextData's rates are copied instead. Example:
        // 60 more frames over 2,000,000 give 30.0. videoBitrate is truncated by long division
        // before abs.
        if (nextData.timestamp - this.timestamp == 0) {
            this.decodeRate = nextData.decodeRate;
            this.videoBitrate = nextData.videoBitrate;
        } else {
            this.decodeRate = Math.abs((nextData.framesDecoded - this.framesDecoded) * 1000000.0 / (nextData.timestamp - this.timestamp));
            this.videoBitrate = Math.abs((nextData.videoBytesReceived - this.videoBytesReceived) * 8000 / (nextData.timestamp - this.timestamp));
        }
    }

    /**
     * 计算区间最小值与最大值
     *
     * @param nextData 当前项的下一节点
     */
    public void calculateBound(XfRtcPerfData nextData) {
        // Compares nextData's current rates, which may come from calculateAverages, against this
        // object's bounds. Applying it across a sequence leaves the range of all values seen.
        this.minDecodeRate = Math.min(nextData.decodeRate, this.minDecodeRate);
        this.maxDecodeRate = Math.max(nextData.decodeRate, this.maxDecodeRate);
        this.minVideoBitrate = Math.min(nextData.videoBitrate, this.minVideoBitrate);
        this.maxVideoBitrate = Math.max(nextData.videoBitrate, this.maxVideoBitrate);
    }

    @Override
    public String toString() {
        // Unlike update, this includes the private jitter fields.
        return "XfRtcPerfData{" +
                "firstFrameRenderDelay=" + firstFrameRenderDelay +
                ", decodeTimeMs=" + decodeTimeMs +
                ", decodeRate=" + decodeRate +
                ", bitrate=" + bitrate +
                ", videoBitrate=" + videoBitrate +
                ", framesDecoded=" + framesDecoded +
                ", framesDropped=" + framesDropped +
                ", framesReceived=" + framesReceived +
                ", packetsLost=" + packetsLost +
                ", pliCount=" + pliCount +
                ", accuPacketsLost=" + accuPacketsLost +
                ", packetsRecoveryByFec=" + packetsRecoveryByFec +
                ", recoverRateTotal=" + recoverRateTotal +
                ", packetsRecoveryByNack=" + packetsRecoveryByNack +
                ", packetsReceived=" + packetsReceived +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                ", rtt=" + rtt +
                ", webrtcNetworkBandwidth=" + webrtcNetworkBandwidth +
                ", webrtcNetworkQuality=" + webrtcNetworkQuality +
                ", perfdogStutter=" + perfdogStutter +
                ", perfdogJankDuration=" + perfdogJankDuration +
                ", perfdogPotentialJankDuration=" + perfdogPotentialJankDuration +
                ", fecRate=" + fecRate +
                ", fecEff=" + fecEff +
                ", recoverRateByFec=" + recoverRateByFec +
                ", recoverRateByNack=" + recoverRateByNack +
                ", lostRateNet=" + lostRateNet +
                ", lostRateFinal=" + lostRateFinal +
                ", averageFrameRate=" + averageFrameRate +
                ", averageDecodeTimeMs=" + averageDecodeTimeMs +
                ", averageBitRate=" + averageBitRate +
                ", averageRtt=" + averageRtt +
                ", bytesReceived=" + bytesReceived +
                ", videoBytesReceived=" + videoBytesReceived +
                ", playTime=" + playTime +
                ", freezeCount=" + freezeCount +
                ", totalFreezesDuration=" + totalFreezesDuration +
                ", freezeDuringLast10s=" + freezeDuringLast10s +
                ", timestamp=" + timestamp +
                ", audioPacketsLost=" + audioPacketsLost +
                ", audioPacketsReceived=" + audioPacketsReceived +
                ", audioPacketsLossPercentage=" + audioPacketsLossPercentage +
                ", audioBitrate=" + audioBitrate +
                ", audioPacketsLost2=" + audioPacketsLost2 +
                ", audioPacketsRecovered=" + audioPacketsRecovered +
                ", audioPacketsFec=" + audioPacketsFec +
                ", audioPacketsMedia=" + audioPacketsMedia +
                ", realConcealmentEvents=" + realConcealmentEvents +
                ", stutterLatency=" + stutterLatency +
                ", tag=" + tag +
                ", codecType='" + codecType + '\'' +
                ", localIp='" + localIp + '\'' +
                ", remoteIp='" + remoteIp + '\'' +
                ", roundTripLatency=" + roundTripLatency +
                ", nackRate=" + nackRate +
                ", minDecodeRate=" + minDecodeRate +
                ", maxDecodeRate=" + maxDecodeRate +
                ", minVideoBitrate=" + minVideoBitrate +
                ", maxVideoBitrate=" + maxVideoBitrate +
                ", minVideoJitter=" + minVideoJitter +
                ", maxVideoJitter=" + maxVideoJitter +
                ", dataChannelRtt=" + dataChannelRtt +
                '}';
    }

    /**
     * Copies the reported fields only. The min/max bounds and the jitter fields keep this
     * object's values.
     */
    public void update(XfRtcPerfData rtcPerfData) {
        // decodeRate and videoBitrate are overwritten here, so a rate that calculateAverages
        // stored on this object is replaced. The min/max values from calculateBound remain.
        this.firstFrameRenderDelay = rtcPerfData.firstFrameRenderDelay;
        this.decodeTimeMs = rtcPerfData.decodeTimeMs;
        this.decodeRate = rtcPerfData.decodeRate;
        this.bitrate = rtcPerfData.bitrate;
        this.videoBitrate = rtcPerfData.videoBitrate;
        this.framesDecoded = rtcPerfData.framesDecoded;
        this.framesDropped = rtcPerfData.framesDropped;
        this.framesReceived = rtcPerfData.framesReceived;
        this.packetsLost = rtcPerfData.packetsLost;
        this.accuPacketsLost = rtcPerfData.accuPacketsLost;
        this.packetsRecoveryByFec = rtcPerfData.packetsRecoveryByFec;
        this.packetsRecoveryByNack = rtcPerfData.packetsRecoveryByNack;
        this.recoverRateTotal = rtcPerfData.recoverRateTotal;
        this.packetsReceived = rtcPerfData.packetsReceived;
        this.frameWidth = rtcPerfData.frameWidth;
        this.frameHeight = rtcPerfData.frameHeight;
        this.rtt = rtcPerfData.rtt;
        this.webrtcNetworkBandwidth = rtcPerfData.webrtcNetworkBandwidth;
        this.webrtcNetworkQuality = rtcPerfData.webrtcNetworkQuality;
        this.perfdogStutter = rtcPerfData.perfdogStutter;
        this.perfdogJankDuration = rtcPerfData.perfdogJankDuration;
        this.perfdogPotentialJankDuration = rtcPerfData.perfdogPotentialJankDuration;
        this.fecRate = rtcPerfData.fecRate;
        this.fecEff = rtcPerfData.fecEff;
        this.recoverRateByFec = rtcPerfData.recoverRateByFec;
        this.recoverRateByNack = rtcPerfData.recoverRateByNack;
        this.lostRateNet = rtcPerfData.lostRateNet;
        this.lostRateFinal = rtcPerfData.lostRateFinal;
        this.averageFrameRate = rtcPerfData.averageFrameRate;
        this.averageDecodeTimeMs = rtcPerfData.averageDecodeTimeMs;
        this.averageBitRate = rtcPerfData.averageBitRate;
        this.averageRtt = rtcPerfData.averageRtt;
        this.bytesReceived = rtcPerfData.bytesReceived;
        this.videoBytesReceived = rtcPerfData.videoBytesReceived;
        this.playTime = rtcPerfData.playTime;
        this.freezeCount = rtcPerfData.freezeCount;
        this.totalFreezesDuration = rtcPerfData.totalFreezesDuration;
        this.freezeDuringLast10s = rtcPerfData.freezeDuringLast10s;
        this.timestamp = rtcPerfData.timestamp;
        this.audioPacketsLost = rtcPerfData.audioPacketsLost;
        this.audioPacketsReceived = rtcPerfData.audioPacketsReceived;
        this.audioPacketsLossPercentage = rtcPerfData.audioPacketsLossPercentage;
        this.audioBitrate = rtcPerfData.audioBitrate;
        this.audioPacketsLost2 = rtcPerfData.audioPacketsLost2;
        this.audioPacketsRecovered = rtcPerfData.audioPacketsRecovered;
        this.audioPacketsFec = rtcPerfData.audioPacketsFec;
        this.audioPacketsMedia = rtcPerfData.audioPacketsMedia;
        this.realConcealmentEvents = rtcPerfData.realConcealmentEvents;
        this.stutterLatency = rtcPerfData.stutterLatency;
        this.tag = rtcPerfData.tag;
        this.codecType = rtcPerfData.codecType;
        this.localIp = rtcPerfData.localIp;
        this.remoteIp = rtcPerfData.remoteIp;
        this.roundTripLatency = rtcPerfData.roundTripLatency;
        this.nackRate = rtcPerfData.nackRate;
        this.dataChannelRtt = rtcPerfData.dataChannelRtt;
    }
}
