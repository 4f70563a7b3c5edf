/*
 * Parses a big-endian SEI payload with a 4-character tag, a 16-bit packet size, a message header,
 * an RTT detection header and a run of per-hop StRttInfo records. From the hop timestamps it then
 * derives client, CDN and server delays. Callers check the tag with is(), call init(bytes), then
 * parseDelay(now), then read the getters. Until parseDelay sets them, the deltas and clientStartMs
 * stay -1. The derived delay getters return -1 unless both of their inputs are known.
 */
package org.webrtc;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.utils.XfByteBufferHelper;
import com.tencent.gamematrix.xfcg.rtc.utils.XfMapHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * init appends to rttInfos without clearing it, so each instance is meant to parse a single
 * payload.
 */
class YjpSeiPacket {
    private static final String TAG = "SEI";
    private static final String UUID = "TXCG";

    private static final int UUID_LENGTH = 4;


    public String uuid;

    public short packetSize;

    public byte msgType;

    public byte which;

    public long msgTimestamp;

    public StRttDetectionHeader rttDetectionHeader;

    public List<StRttInfo> rttInfos = new ArrayList<StRttInfo>();

    /**
     * Here -1 means not computed: there were too few timestamps or the pairs did not match.
     */
    private int clientDelta = -1;

    private int cdnDelta = -1;

    private int serverDelta = -1;

    private long clientStartMs = -1;

    static public class StRttDetectionHeader {
        /**
         * The session id occupies a fixed 33 bytes.
         */
        private static final int SESSION_ID_LENGTH = 33;
        public String sessionId = "";
        public int uiDeviceId;
        public byte ucMaxHops;
        public byte ucCurrentHops;
        public byte ucProtocolType;
        public byte ucCurrentServiceId;
        public byte ucRttType;
        public short usExtLen;
        public String sExtendData = "";

        /**
         * Reads a 44-byte fixed part in the buffer's byte order. usExtLen counts its own 2 bytes,
         * so usExtLen 10 means 8 extension bytes follow, and values of 2 or less (including
         * negative ones) mean none.
         */
        public void init(ByteBuffer buffer) {
            sessionId = XfByteBufferHelper.getString(buffer, SESSION_ID_LENGTH);
            uiDeviceId = buffer.getInt();
            ucMaxHops = buffer.get();
            ucCurrentHops = buffer.get();
            ucProtocolType = buffer.get();
            ucCurrentServiceId = buffer.get();
            ucRttType = buffer.get();
            usExtLen = buffer.getShort();
            if (usExtLen > 2) {
                byte[] ext = new byte[usExtLen - 2];
                buffer.get(ext);
                sExtendData = new String(ext);
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "StRttDetectionHeader{" +
                    "sessionId='" + sessionId + '\'' +
                    ", uiDeviceId=" + uiDeviceId +
                    ", ucMaxHops=" + ucMaxHops +
                    ", ucCurrentHops=" + ucCurrentHops +
                    ", ucProtocolType=" + ucProtocolType +
                    ", ucCurrentServiceId=" + ucCurrentServiceId +
                    ", ucRttType=" + ucRttType +
                    ", usExtLen=" + usExtLen +
                    ", sExtendData='" + sExtendData + '\'' +
                    '}';
        }
    }

    static public class StRttInfo {
        /**
         * 1 + 4 + 8 + 1 + 1 + 1 + 2 bytes, i.e. a record with no extension data.
         */
        public static final int FIXED_SIZE = 18;
        public byte ucServiceId;
        public int uiServiceIp;
        public long ulTimestamp;
        public byte ucHops;
        public byte ucProtocolType;
        public byte ucRspServiceId;
        public short usExtLen;
        public String sExtendData = "";

        public void init(ByteBuffer buffer) {
            ucServiceId = buffer.get();
            uiServiceIp = buffer.getInt();
            ulTimestamp = buffer.getLong();
            ucHops = buffer.get();
            ucProtocolType = buffer.get();
            ucRspServiceId = buffer.get();
            usExtLen = buffer.getShort();
            if (usExtLen > 2) {
                // The extension length excludes the 2-byte usExtLen field itself.
                sExtendData = XfByteBufferHelper.getString(buffer,  usExtLen - 2);
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "StRttInfo{" +
                    "ucServiceId=" + ucServiceId +
                    ", uiServiceIp=" + uiServiceIp +
                    ", ulTimestamp=" + ulTimestamp +
                    ", ucHops=" + ucHops +
                    ", ucProtocolType=" + ucProtocolType +
                    ", ucRspServiceId=" + ucRspServiceId +
                    ", usExtLen=" + usExtLen +
                    ", sExtendData='" + sExtendData + '\'' +
                    '}';
        }
    }

    /**
     * Exact, case-sensitive match against the expected tag; a null argument gives false.
     */
    static public boolean is(String uuid) {
        return UUID.equals(uuid);
    }

    public YjpSeiPacket() {
    }

    /**
     * uuid: 4字节, Char类型, 比如 “TXCG”
     * packetSize: 2字节, 大端, 整个packet的长度
     *
     * msgType: 1字节
     * which: 1字节
     * msgTimestamp: 8字节, 大端
     * StRttDetectionHeader： 探测消息的头
     *
     * StRttInfo： 每个节点的内容，连续存放，直到剩余不足 FIXED_SIZE 字节
     *
     * @param bytes SEI Bytes
     * @return 是否符合格式要求
     */
    public boolean init(byte[] bytes) {

        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);

        uuid = XfByteBufferHelper.getString(byteBuffer, UUID_LENGTH);

        packetSize = byteBuffer.getShort();
        // A 16-bit size above 32767 reads as negative and is rejected along with sizes longer than
        // the array; this is the only check that returns false.
        if (packetSize < 0 || packetSize > bytes.length) {
            return false;
        }

        // The rest of the fields are read from the buffer returned here for packetSize.
        byteBuffer = XfByteBufferHelper.subByteBuffer(byteBuffer, packetSize);

        msgType = byteBuffer.get();
        which = byteBuffer.get();
        msgTimestamp = byteBuffer.getLong();
        rttDetectionHeader = new StRttDetectionHeader();
        rttDetectionHeader.init(byteBuffer);

        // A record whose extension runs past the end throws a buffer underflow, which propagates
        // to the caller.
        while (byteBuffer.remaining() >= StRttInfo.FIXED_SIZE) {
            XfCgRtcLog.v(TAG, "sei packet remain size: " + byteBuffer.remaining());
            StRttInfo high_info = new StRttInfo();
            high_info.init(byteBuffer);
            rttInfos.add(high_info);
        }

        XfCgRtcLog.v(TAG, "last sei packet remain size: " + byteBuffer.remaining());

        // A packet with zero hop records still counts as valid.
        return true;
    }

    public void parseDelay(long now) {
        // Counts how often each hop IP appears, so that recv/send pairs can be recognised.
        Map<Integer, Integer> ipCount = new HashMap<>();
        for (StRttInfo info : rttInfos) {
            Integer count = ipCount.get(info.uiServiceIp);
            if (count == null) {
                count = 0;
            }
            count += 1;
            ipCount.put(info.uiServiceIp, count);
        }

        List<Pair<Integer, Long>> rttInfoFinals = new ArrayList<>();
        // Keeps every IP-0 entry and each entry whose IP occurs exactly twice, in original order.
        // IPs seen once or three times are dropped.
        for (StRttInfo info : rttInfos) {
            if (info.uiServiceIp == 0) {
                rttInfoFinals.add(new Pair<>(info.uiServiceIp, info.ulTimestamp));
            } else if (Objects.requireNonNull(XfMapHelper.get(ipCount, info.uiServiceIp, 0)) == 2) {
                rttInfoFinals.add(new Pair<>(info.uiServiceIp, info.ulTimestamp));
            }
        }

        // An odd count gets a closing entry stamped now under the first entry's IP. That entry
        // acts as the missing client send time, so 5 entries become 6.
        if (rttInfoFinals.size() % 2 > 0) {
            XfCgRtcLog.v(TAG, "add local timestamp: " + now + " for calculate");
            Pair<Integer, Long> cdn = rttInfoFinals.get(0);
            rttInfoFinals.add(new Pair<>(cdn.first, now));
        }

        StringBuilder debugInfo = new StringBuilder();
        debugInfo.append("rtt_infos: \n");
        for (Pair<Integer, Long> info : rttInfoFinals) {
            debugInfo.append(info.first);
            debugInfo.append(": ");
            debugInfo.append(info.second);
            debugInfo.append("\n");
        }

        XfCgRtcLog.v(TAG, debugInfo.toString());

        int size = rttInfoFinals.size();
        // Six entries nest as client, CDN and server receive times followed by server, CDN and
        // client send times. Each pair must share an IP and not go backwards, or the deltas stay
        // -1. Example: 100, 110, 120, 130, 140, 150 gives client 50, CDN 30 and server 10.
        if (size == 6) {
            Pair<Integer, Long> client_video_recv = rttInfoFinals.get(0);
            Pair<Integer, Long> cdn_video_recv = rttInfoFinals.get(1);
            Pair<Integer, Long> server_server_recv = rttInfoFinals.get(2);
            Pair<Integer, Long> server_server_send = rttInfoFinals.get(3);
            Pair<Integer, Long> cdn_video_send = rttInfoFinals.get(4);
            Pair<Integer, Long> client_video_send = rttInfoFinals.get(5);
            clientStartMs = client_video_recv.second;

            if (Objects.equals(client_video_recv.first, client_video_send.first)
                    && client_video_recv.second <= client_video_send.second
                    && Objects.equals(cdn_video_recv.first, cdn_video_send.first)
                    && cdn_video_recv.second <= cdn_video_send.second
                    && Objects.equals(server_server_recv.first, server_server_send.first)
                    && server_server_recv.second <= server_server_send.second) {
                clientDelta = (int)(client_video_send.second - client_video_recv.second);
                // toIntExact throws if the difference exceeds int range, whereas the casts beside
                // it truncate.
                cdnDelta = Math.toIntExact(cdn_video_send.second - cdn_video_recv.second);
                serverDelta = (int)(server_server_send.second - server_server_recv.second);
            } else {
                XfCgRtcLog.e(TAG, "parse delay error, time error!");
            }
        } else if (size == 4) {
            Pair<Integer, Long> client_video_recv = rttInfoFinals.get(0);
            Pair<Integer, Long> cdn_video_recv = rttInfoFinals.get(1);
            Pair<Integer, Long> server_server_recv = rttInfoFinals.get(2);
            Pair<Integer, Long> client_video_send = rttInfoFinals.get(3);
            clientStartMs = client_video_recv.second;
            clientDelta = (int)(client_video_send.second - client_video_recv.second);
            serverDelta = (int)(server_server_recv.second - cdn_video_recv.second);
        }
    }

    public int getClientDelta() {
        return clientDelta;
    }

    public long getClientStartMs() { return clientStartMs; }

    public int getCdnDelta() {
        return cdnDelta;
    }

    public int getServerDelta() {
        return serverDelta;
    }

    /**
     * Subtracts serverDelta from cdnDelta; with CDN 30 and server 10 this gives 20.
     */
    public int getCndServerDelay() {
        return serverDelta >= 0 && cdnDelta >= 0 ? cdnDelta - serverDelta : -1;
    }

    /**
     * Subtracts serverDelta from clientDelta; with client 50 and server 10 this gives 40.
     */
    public int getClientServerDelay() {
        return clientDelta >= 0 && serverDelta >= 0 ? clientDelta - serverDelta : -1;
    }

    /**
     * Subtracts cdnDelta from clientDelta; with client 50 and CDN 30 this gives 20.
     */
    public int getClientCdnDelay() {
        return clientDelta >= 0 && cdnDelta >= 0 ? clientDelta - cdnDelta : -1;
    }

    @NonNull
    @Override
    public String toString() {
        return "YjpSeiPacket{" +
                "uuid='" + uuid + '\'' +
                ", packetSize=" + packetSize +
                ", msgType=" + msgType +
                ", which=" + which +
                ", msgTimestamp=" + msgTimestamp +
                "\n" +
                ", rttDetectionHeader=" + rttDetectionHeader +
                "\n" +
                ", rttInfos=" + TextUtils.join("  \n", rttInfos) +
                '}';
    }
}
