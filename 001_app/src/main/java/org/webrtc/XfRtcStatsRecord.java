/*
 * Holds one snapshot of cumulative receive statistics read from a WebRTC RTCStatsReport. init
 * walks every stats entry by type. The connected transport names the selected candidate pair, and
 * candidate-pair and candidate entries fill maps that later resolve the local and remote IPs.
 * Inbound-rtp, track, transport and candidate-pair entries fill the counters. Most fields are set
 * only when their member is present, so a record cloned from the previous one keeps old values for
 * anything a report omits; the video track fallbacks are the exception. Four static values shared
 * by all records serve as those fallbacks.
 */
package org.webrtc;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 采样统计数据实体
 */
class XfRtcStatsRecord implements Cloneable {
    /**
     * Id of the candidate pair used by a connected transport; used to pick that pair's RTT and the
     * local and remote IPs.
     */
    String selectedCandidatePair;
    /**
     * Microseconds, truncated from the double the report gives.
     */
    long timestamp;

    String localIp;
    String remoteIp;
    /**
     * Network types and protocols of local candidates seen in any candidate pair, de-duplicated in
     * first-seen order. Each record starts as a clone of the last and nothing here removes
     * entries, so the sets only grow over a session. A candidate with no networkType or protocol
     * adds a null entry.
     */
    Set<String> networkTypeSet = new LinkedHashSet<>();
    Set<String> protocolSet = new LinkedHashSet<>();

    // 当前 RTT 往返时延
    long rtt;
    // 总的 RTT 往返时延
    double totalRoundTripTime;

    // 音频数据包信息
    long audioPacketsReceived; // 接收的音频数据包个数
    /**
     * An int, unlike most counters, because the report member is read as an Integer.
     */
    int audioPacketsLost; // 丢包的音频数据包个数
    long audioBytesReceived; // 接收的音频总字节数

    // PLI(Picture Loss Indication) 视频
    long pliCount;

    // NACK(Negative Acknowledgement) 数量
    long nackCount;

    // 视频帧丢包数
    int packetsLost;

    // 视频帧接收总数
    long packetsReceived;

    // 总的接收字节数量
    long bytesReceived;

    // 接收的视频总字节数量
    long videoBytesReceived;

    // 接收的视频抖动值
    double videoJitter;

    // 视频帧宽
    long frameWidth;
    // 视频帧高
    long frameHeight;

    // 接收到的视频帧数量
    long framesReceived;
    // 解码的视频帧数量
    long framesDecoded;
    // 丢弃的视频帧数量
    long framesDropped;

    // 卡顿次数
    long freezeCount;
    // 总的卡顿时长
    double totalFreezesDuration;
    // perfdog卡顿评估率
    double perfdogStutter;
    // perfdog Jank 时长
    double perfdogJankDuration;
    // perfdog 潜在 Jank 时长
    double perfdogPotentialJankDuration;

    // 视频解码耗时
    long decodeTimeMs;

    // fec 包数量
    long packetsFec;

    // 恢复帧数量
    long packetsRecovered;

    // NACK 恢复的数量
    long nackPacketsRecovered;

    // 最大视频媒体数据包编号
    long maxMediaSeq;

    // 视频媒体数据包数量
    long packetsMedia;

    // 收到的响应数量
    long responsesReceived;

    // 异或修复音频的数量
    long audioPacketsFec;

    // 实际修复音频的数量
    long realConcealmentEvents;
    // 异或修复音频数据包数量
    long audioPacketsRecovered;
    // 异或修复源音频(接收端可播放音频)数据包数量
    long audioPacketsMedia;
    // 最大音频媒体数据包编号
    long audioMaxMediaSeq;

    /**
     * super.clone is shallow. Primitives and strings are copied, and networkTypeSet and
     * protocolSet are copied into new sets, so entries added by a later init stay out of earlier
     * records. Cloneable is implemented, so the catch is not reached.
     */
    @Override
    public XfRtcStatsRecord clone() {
        try {
            XfRtcStatsRecord copy = (XfRtcStatsRecord) super.clone();
            copy.networkTypeSet = new LinkedHashSet<>(networkTypeSet);
            copy.protocolSet = new LinkedHashSet<>(protocolSet);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static fallbacks shared by every record, read only in the video track branch of init; they
     * are 0 until assigned.
     */
    static long RenderSurfaceTotalDecodeTime;
    static long RenderSurfaceFrameDecoded;
    static long RenderSurfaceFrameWidth;
    static long RenderSurfaceFrameHeight;

    public XfRtcStatsRecord() {
    }

    /**
     * The collector calls this on a clone of the previous record, so the counters stay cumulative.
     * The six local maps live only for this call: they link pair ids to candidate ids, and
     * candidate ids to IP, network type and protocol.
     */
    public void init(RTCStatsReport rtcStatsReport) {
        // candidatePairId 到远端 candidateId 关系组
        Map<String, String> remoteCandidateIdMap = new HashMap<>();
        // candidatePairId 到本地 candidateId 关系组
        Map<String, String> localCandidateIdMap = new HashMap<>();
        // 远端 candidateId IP 关系组
        Map<String, String> remoteCandidateIP = new HashMap<>();
        // 本地 candidateId IP 关系组
        Map<String, String> localCandidate = new HashMap<>();
        // 本地 candidateId 网络类型组
        Map<String, String> localCandidateNetworkType = new HashMap<>();
        // 本地 candidateId 协议组
        Map<String, String> localCandidateProtocol = new HashMap<>();
        // 记录时间戳
        timestamp = (long) rtcStatsReport.getTimestampUs();
        // A separate pass finds the selected pair before the main loop, since the map may yield
        // candidate-pair entries before the transport, and the RTT match below would then miss. If
        // several transports are connected, the last one seen wins.
        for (RTCStats stats : rtcStatsReport.getStatsMap().values()) {
            if ("transport".equalsIgnoreCase(stats.getType())
                    && "connected".equals(stats.getMembers().get("dtlsState"))) {
                selectedCandidatePair = (String) stats.getMembers().get("selectedCandidatePairId");
            }
        }
        for (Map.Entry<String, RTCStats> entry : rtcStatsReport.getStatsMap().entrySet()) {
            Map<String, Object> members = entry.getValue().getMembers();
            String type = entry.getValue().getType();
            String kind = (String) members.get("kind");
            if ("transport".equalsIgnoreCase(type)
                    && "connected".equals(members.get("dtlsState"))) {
                selectedCandidatePair = (String) members.get("selectedCandidatePairId");
            }
            // Pairs are keyed by their stats id so the selected pair id can be resolved to
            // candidate ids after the loop. A side with no id is not recorded.
            if ("candidate-pair".equalsIgnoreCase(type)) {
                String candidatePairId = entry.getValue().getId();
                String remoteCandidateId = (String) members.get("remoteCandidateId");
                String localCandidateId = (String) members.get("localCandidateId");
                if (remoteCandidateId != null) {
                    remoteCandidateIdMap.put(candidatePairId, remoteCandidateId);
                }
                if (localCandidateId != null) {
                    localCandidateIdMap.put(candidatePairId, localCandidateId);
                }

            }
            // Each attribute is stored only if present, so a later lookup for a candidate lacking
            // it returns null.
            if ("local-candidate".equalsIgnoreCase(type)) {
                String localCandidateId = entry.getValue().getId();
                String ip = (String) members.get("ip");
                if (ip != null) {
                    localCandidate.put(localCandidateId, ip);
                }
                String networkType = (String) members.get("networkType");
                if (networkType != null) {
                    localCandidateNetworkType.put(localCandidateId, networkType);
                }
                String protocol = (String) members.get("protocol");
                if (protocol != null) {
                    localCandidateProtocol.put(localCandidateId, protocol);
                }
            }
            if ("remote-candidate".equalsIgnoreCase(type)) {
                String remoteCandidateId = entry.getValue().getId();
                String ip = (String) members.get("ip");
                if (ip != null) {
                    remoteCandidateIP.put(remoteCandidateId, ip);
                }
            }
            // 接收的视频信息
            if ("inbound-rtp".equalsIgnoreCase(type)
                    && "video".equalsIgnoreCase(kind)) {
                // Member values must match these casts (Long, Integer, BigInteger, Double); a
                // value of another type throws ClassCastException out of init.
                Long packetsReceived = (Long) members.get("packetsReceived");
                if (packetsReceived != null) {
                    this.packetsReceived = packetsReceived.longValue();
                }
                Integer packetsLost = (Integer) members.get("packetsLost");
                if (packetsLost != null) {
                    this.packetsLost = packetsLost.intValue();
                }
                // Video RTP bytes go to videoBytesReceived, while bytesReceived comes from the
                // transport branch below. BigInteger.longValue keeps only the low 64 bits.
                BigInteger bytesReceived = (BigInteger) members.get("bytesReceived");
                if (bytesReceived != null) {
                    this.videoBytesReceived = bytesReceived.longValue();
                }
                Long nackCount = (Long) members.get("nackCount");
                if (nackCount != null) {
                    this.nackCount = nackCount.longValue();
                }
                Long pliCount = (Long) members.get("pliCount");
                if (pliCount != null) {
                    this.pliCount = pliCount.longValue();
                }
                Double jitter = (Double) members.get("jitter");
                if (jitter != null) {
                    this.videoJitter = jitter.doubleValue();
                }
            }
            // Any transport entry with bytesReceived sets the total, whether connected or not;
            // with several transports, the last one iterated wins.
            if ("transport".equalsIgnoreCase(type)) {
                BigInteger bytesReceived = (BigInteger) members.get("bytesReceived");
                if (bytesReceived != null) {
                    this.bytesReceived = bytesReceived.longValue();
                }
            }
            // Audio packet, loss and byte counts have no fallback; a missing member keeps the
            // cloned value.
            if ("inbound-rtp".equalsIgnoreCase(type)
                    && "audio".equalsIgnoreCase(kind)) {
                Long packetsReceived = (Long) members.get("packetsReceived");
                if (packetsReceived != null) {
                    this.audioPacketsReceived = packetsReceived.longValue();
                }
                Integer packetsLost = (Integer) members.get("packetsLost");
                if (packetsLost != null) {
                    this.audioPacketsLost = packetsLost.intValue();
                }
                BigInteger bytesReceived = (BigInteger) members.get("bytesReceived");
                if (bytesReceived != null) {
                    this.audioBytesReceived = bytesReceived.longValue();
                }
            }
            // Width, height, decoded frames and decode time fall back to the static values when
            // the member is missing or 0, and the fallback replaces the cloned value. Example: a
            // report width of 0 with RenderSurfaceFrameWidth 1920 gives 1920, while 0 with the
            // static also 0 stores 0.
            if ("track".equalsIgnoreCase(type)
                    && "video".equalsIgnoreCase(kind)) {
                Long frameWidth = (Long) members.get("frameWidth");
                if (frameWidth != null && frameWidth != 0) {
                    this.frameWidth = frameWidth.longValue();
                }
                else {
                    // 尝试使用拓展设置的数据
                    this.frameWidth = RenderSurfaceFrameWidth;
                }
                Long frameHeight = (Long) members.get("frameHeight");
                if (frameHeight != null && frameHeight != 0) {
                    this.frameHeight = frameHeight.longValue();
                }
                else {
                    // 尝试使用拓展设置的数据
                    this.frameHeight = RenderSurfaceFrameHeight;
                }
                // No fallback here: a missing member keeps the cloned value, and 0 is stored as 0.
                Long framesReceived = (Long) members.get("framesReceived");
                if (framesReceived != null) {
                    this.framesReceived = framesReceived.longValue();
                }
                Long framesDecoded = (Long) members.get("framesDecoded");
                if (framesDecoded != null && framesDecoded != 0) {
                    this.framesDecoded = framesDecoded.longValue();
                }
                else {
                    // 尝试使用拓展设置的数据
                    this.framesDecoded = RenderSurfaceFrameDecoded;
                }
                Long framesDropped = (Long) members.get("framesDropped");
                if (framesDropped != null) {
                    this.framesDropped = framesDropped.longValue();
                }
                Long decodeTimeMs = (Long) members.get("decodeTimeMs");
                if (decodeTimeMs != null && decodeTimeMs != 0) {
                    this.decodeTimeMs = decodeTimeMs.longValue();
                }
                else {
                    // 尝试使用拓展设置的数据
                    this.decodeTimeMs = RenderSurfaceTotalDecodeTime;
                }
                Long freezeCount = (Long) members.get("freezeCount");
                if (freezeCount != null) {
                    this.freezeCount = freezeCount.longValue();
                }
                Double totalFreezesDuration = (Double) members.get("totalFreezesDuration");
                if (totalFreezesDuration != null) {
                    this.totalFreezesDuration = totalFreezesDuration.doubleValue();
                }
                Double perfdogStutter = (Double) members.get("perfdogStutter");
                if (perfdogStutter != null) {
                    this.perfdogStutter = perfdogStutter.doubleValue();
                }
                Double perfdogJankDuration = (Double) members.get("perfdogJankDuration");
                if (perfdogJankDuration != null) {
                    this.perfdogJankDuration = perfdogJankDuration.doubleValue();
                }
                Double perfdogPotentialJankDuration = (Double) members.get("perfdogPotentialJankDuration");
                if (perfdogPotentialJankDuration != null) {
                    this.perfdogPotentialJankDuration = perfdogPotentialJankDuration.doubleValue();
                }
               
                // When the report lacks these members, the cloned values stay, which is 0 on a
                // fresh record.
                BigInteger packetsFec = (BigInteger) members.get("videoPacketsFec");
                if (packetsFec != null) {
                    this.packetsFec = packetsFec.longValue();
                }
                BigInteger packetsRecovered = (BigInteger) members.get("videoPacketsRecovered");
                if (packetsRecovered != null) {
                    this.packetsRecovered = packetsRecovered.longValue();
                }
                Long nackPacketsRecovered = (Long) members.get("videoNackPacketsRecovered");
                if (nackPacketsRecovered != null) {
                    this.nackPacketsRecovered = nackPacketsRecovered.longValue();
                }

                BigInteger packetsMedia = (BigInteger) members.get("videoPacketsMedia");
                if (packetsMedia != null) {
                    this.packetsMedia = packetsMedia.longValue();
                }

                BigInteger maxMediaSeq = (BigInteger) members.get("videoMaxMediaSeq");
                if (maxMediaSeq != null) {
                    this.maxMediaSeq = maxMediaSeq.longValue();
                }
            }

            if ("track".equalsIgnoreCase(type)
                    && "audio".equalsIgnoreCase(kind)) {

                // FEC and concealment counts for audio come only from audio track entries, unlike
                // the audio packet and byte counts, which come from inbound-rtp.
                BigInteger packetsFec = (BigInteger) members.get("audioPacketsFec");
                if (packetsFec != null) {
                    this.audioPacketsFec = packetsFec.longValue();
                }
                BigInteger packetsRecovered = (BigInteger) members.get("audioPacketsRecovered");
                if (packetsRecovered != null) {
                    this.audioPacketsRecovered = packetsRecovered.longValue();
                }
                BigInteger packetsMedia = (BigInteger) members.get("audioPacketsMedia");
                if (packetsMedia != null) {
                    this.audioPacketsMedia = packetsMedia.longValue();
                }

                BigInteger maxMediaSeq = (BigInteger) members.get("audioMaxMediaSeq");
                if (maxMediaSeq != null) {
                    this.audioMaxMediaSeq = maxMediaSeq.longValue();
                }

                BigInteger realConcealmentEvents = (BigInteger) members.get("realConcealmentEvents");
                if (realConcealmentEvents != null) {
                    this.realConcealmentEvents = realConcealmentEvents.longValue();
                }
            }

            // Matched against selectedCandidatePair, read from the connected transport before this
            // loop. With no connected transport, the id from the previous record is used. On
            // a fresh record with no id yet, the RTT fields are left as they were.
            if ("candidate-pair".equalsIgnoreCase(type)
                    && entry.getKey().equals(selectedCandidatePair)) {
                Double currentRoundTripTime = (Double) members.get("currentRoundTripTime");
                if (currentRoundTripTime != null) {
                    // 转毫秒
                    this.rtt = (long) (currentRoundTripTime * 1000);
                }
                Double totalRoundTripTime = (Double) members.get("totalRoundTripTime");
                if (totalRoundTripTime != null) {
                    // Kept in seconds, unlike rtt.
                    this.totalRoundTripTime = totalRoundTripTime.doubleValue();
                }

                BigInteger responsesReceived = (BigInteger) members.get("responsesReceived");
                if (responsesReceived != null) {
                    this.responsesReceived = responsesReceived.longValue();
                }
            }
        }

        // 获取本地 IP 地址
        String localCandidateId = localCandidateIdMap.get(selectedCandidatePair);
        // Both lookups go through the selected pair. When it is null or absent from the maps, the
        // IPs keep their cloned values; HashMap returns null for a null key that was never stored.
        if (localCandidateId != null) {
            localIp = localCandidate.get(localCandidateId);
        }
        // 获取远端 IP 地址
        String remoteCandidateId = remoteCandidateIdMap.get(selectedCandidatePair);
        if (remoteCandidateId != null) {
            remoteIp = remoteCandidateIP.get(remoteCandidateId);
        }

        // Walks every candidate pair, not only the selected one, so the sets record the local
        // candidates of all pairs. A type reached through several pairs is stored once. Each
        // candidate is also logged at verbose level.
        for (Map.Entry<String, String> localCandidateIdMap_entry : localCandidateIdMap.entrySet()) {
            String localCandidate_id = localCandidateIdMap_entry.getValue();
            networkTypeSet.add(localCandidateNetworkType.get(localCandidate_id));
            protocolSet.add(localCandidateProtocol.get(localCandidate_id));
            XfCgRtcLog.v("localCandidate:" + localCandidate_id + ", Ip:" + localCandidate.get(localCandidate_id)
                    + ", networkType:" + localCandidateNetworkType.get(localCandidate_id)
                    + ", protocol:" + localCandidateProtocol.get(localCandidate_id));
        }
    }

}
