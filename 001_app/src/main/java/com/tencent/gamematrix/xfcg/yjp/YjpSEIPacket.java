/*
 * Parses a binary SEI payload of RTT probe records and turns its timestamps into delay figures.
 * init strips H.264-style emulation-prevention bytes, then reads a 4-byte uuid and a short length.
 * Within that many bytes it reads a 10-byte message header, one StRttDetectionHeader and as many
 * StRttInfo records as fit. parseDelay must run after init: it pairs the records' timestamps by
 * service IP and fills the delta fields that the getters report, which stay -1 until computed.
 */
package com.tencent.gamematrix.xfcg.yjp;

import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGByteBufferUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class YjpSEIPacket {
    private static final int UUID_LENGTH = 4;
    public String uuid;
    public short packetSize;
    public byte msgType;
    public byte which;
    public long msgTimestamp;
    public StRttDetectionHeader rttDetectionHeader;
    /**
     * Filled by init in wire order; parseDelay relies on that order to pair timestamps.
     */
    public List<StRttInfo> rttInfos = new ArrayList<>();

    /**
     * -1 marks a value parseDelay has not set, and each delay getter returns -1 if either input
     * still holds it.
     */
    private int clientDelta = -1;
    private int cdnDelta = -1;
    private int serverDelta = -1;
    private long clientStartMs = -1;

    private static final String TAG = "SEI";

    /**
     * Copies the remaining bytes, dropping each 0x03 that follows two zero bytes, and returns them
     * as a big-endian buffer; the input buffer's position ends at its limit.
     */
    private ByteBuffer filterCompetitionBytes(ByteBuffer buffer) {
        int length = buffer.remaining();
        byte[] bytes = new byte[length];
        buffer.get(bytes);

        byte[] targetBytes = {0x00, 0x00, 0x03};
        List<Byte> filteredBytes = new ArrayList<>();
        // The first two bytes are always kept because no three-byte window fits before them, and
        // the loop stops before the last byte, so that byte is never copied; e.g. 00 00 03 01
        // becomes 00 00.
        for (int i = 0; i < length - 1; i++) {
            if (i<2 ||
                    !Arrays.equals(Arrays.copyOfRange(bytes, i - 2, i + 1), targetBytes)) {
                filteredBytes.add(bytes[i]);
            }
        }

        byte[] filteredArray = new byte[filteredBytes.size()];
        for (int i = 0; i < filteredArray.length; i++) {
            filteredArray[i] = filteredBytes.get(i);
        }
        return ByteBuffer.wrap(filteredArray).order(ByteOrder.BIG_ENDIAN);
    }

    public int getCdnDelta() {
        return cdnDelta;
    }

    /**
     * Client span minus CDN span, e.g. 80 - 60 = 20 with the six-stamp example in parseDelay.
     */
    public int getClientCdnDelay() {
        if (clientDelta < 0 || cdnDelta < 0) {
            return -1;
        }
        return clientDelta - cdnDelta;
    }

    public int getClientDelta() {
        return clientDelta;
    }

    public int getClientServerDelay() {
        if (clientDelta < 0 || serverDelta < 0) {
            return -1;
        }
        return clientDelta - serverDelta;
    }

    public long getClientStartMs() {
        return clientStartMs;
    }

    /**
     * CDN span minus server span; cdnDelta is set only in the six-entry case of parseDelay, so
     * after a four-entry parse this stays -1.
     */
    public int getCndServerDelay() {
        if (serverDelta < 0 || cdnDelta < 0) {
            return -1;
        }
        return cdnDelta - serverDelta;
    }

    public int getServerDelta() {
        return serverDelta;
    }

    /**
     * Fills every field from buffer and consumes all its remaining bytes; multi-byte reads are
     * big-endian because of the filtered buffer's order.
     */
    public void init(ByteBuffer buffer) {
        ByteBuffer mBuffer = filterCompetitionBytes(buffer);
        uuid = CGByteBufferUtil.getString(mBuffer, UUID_LENGTH);
        packetSize = mBuffer.getShort();
        // The header and records are parsed from remainData, which CGByteBufferUtil.subByteBuffer
        // derives using packetSize.
        ByteBuffer remainData = CGByteBufferUtil.subByteBuffer(mBuffer, packetSize);
        msgType = remainData.get();
        which = remainData.get();
        msgTimestamp = remainData.getLong();
        rttDetectionHeader = new StRttDetectionHeader();
        rttDetectionHeader.init(remainData);

        // FIXED_SIZE is the 18 bytes of an StRttInfo before its extension data (1 + 4 + 8 + 1 + 1
        // + 1 + 2); a shorter tail is left unread.
        while (remainData.remaining() >= StRttInfo.FIXED_SIZE) {
            CGLog.v(TAG, "sei packet remain size: " + remainData.remaining());
            StRttInfo rttInfo = new StRttInfo();
            rttInfo.init(remainData);
            rttInfos.add(rttInfo);
        }
        CGLog.v(TAG, "last sei packet remain size: " + remainData.remaining());
    }

    /**
     * Keeps only timestamps whose service IP is 0 or occurs exactly twice, in record order, so
     * each IP supplies a pair of stamps.
     */
    public void parseDelay(long localTimestamp) {
        Map<Integer, Integer> ipCount = new ArrayMap<>();
        for (StRttInfo rttInfo : rttInfos) {
            int uiServiceIp = rttInfo.uiServiceIp;
            Integer count = ipCount.get(uiServiceIp);
            if (count == null) {
                count = 0;
            }
            ipCount.put(uiServiceIp, count + 1);
        }

        List<Pair<Integer, Long>> packets = new ArrayList<>();
        for (StRttInfo rttInfo : rttInfos) {
            int uiServiceIp = rttInfo.uiServiceIp;
            if (uiServiceIp == 0 || ipCount.get(uiServiceIp) == 2) {
                packets.add(new Pair<>(uiServiceIp, rttInfo.ulTimestamp));
            }
        }

        // An odd count is padded with localTimestamp under the first entry's IP, e.g. five stamps
        // become six; an odd size is at least 1, so get(0) always exists here.
        if (packets.size() % 2 > 0) {
            CGLog.v(TAG, "add local timestamp: " + localTimestamp + " for calculate");
            Pair<Integer, Long> first = packets.get(0);
            packets.add(new Pair<>(first.first, localTimestamp));
        }

        StringBuilder sb = new StringBuilder();
        sb.append("rtt_infos: \n");
        for (Pair<Integer, Long> pair : packets) {
            sb.append(pair.first).append(": ").append(pair.second).append("\n");
        }
        CGLog.v(TAG, sb.toString());

        int size = packets.size();
        // Six entries nest as p0..p5, p1..p4 and p2..p3; e.g. stamps 100, 110, 120, 150, 170, 180
        // give clientDelta 80, cdnDelta 60 and serverDelta 30.
        if (size == 6) {
            Pair<Integer, Long> p0 = packets.get(0);
            Pair<Integer, Long> p1 = packets.get(1);
            Pair<Integer, Long> p2 = packets.get(2);
            Pair<Integer, Long> p3 = packets.get(3);
            Pair<Integer, Long> p4 = packets.get(4);
            Pair<Integer, Long> p5 = packets.get(5);

            // Set before validation, so it changes even when the check below rejects the packet
            // and leaves the deltas untouched.
            clientStartMs = p0.second;
            // Each nested pair must share an IP and be in non-decreasing time order.
            if (!Objects.equals(p0.first, p5.first) || p0.second > p5.second ||
                    !Objects.equals(p1.first, p4.first) || p1.second > p4.second ||
                    !Objects.equals(p2.first, p3.first) || p2.second > p3.second) {
                CGLog.e(TAG, "parse delay error, time error!");
                return;
            }
            clientDelta = (int) (p5.second - p0.second);
            // Math.toIntExact throws ArithmeticException if the span exceeds int range; the
            // neighbouring lines narrow with a plain cast instead.
            cdnDelta = Math.toIntExact(p4.second - p1.second);
            serverDelta = (int) (p3.second - p2.second);
        } else if (size == 4) {
            Pair<Integer, Long> p0 = packets.get(0);
            Pair<Integer, Long> p1 = packets.get(1);
            Pair<Integer, Long> p2 = packets.get(2);
            Pair<Integer, Long> p3 = packets.get(3);

            clientStartMs = p0.second;
            clientDelta = (int) (p3.second - p0.second);
            serverDelta = (int) (p2.second - p1.second);
        }
    }

    @Override
    public String toString() {
        return "YjpSeiPacket{" +
                "uuid='" + uuid + '\'' +
                ", packetSize=" + packetSize +
                ", msgType=" + msgType +
                ", which=" + which +
                ", msgTimestamp=" + msgTimestamp +
                "\n, rttDetectionHeader=" + rttDetectionHeader +
                "\n, rttInfos=" + TextUtils.join("  \n", rttInfos) +
                '}';
    }

    /**
     * Read straight after the message header: a 33-byte session id, an int device id, five single
     * bytes and a short extension length.
     */
    public static class StRttDetectionHeader {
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

        public void init(ByteBuffer buffer) {
            sessionId = CGByteBufferUtil.getString(buffer, SESSION_ID_LENGTH);
            uiDeviceId = buffer.getInt();
            ucMaxHops = buffer.get();
            ucCurrentHops = buffer.get();
            ucProtocolType = buffer.get();
            ucCurrentServiceId = buffer.get();
            ucRttType = buffer.get();
            usExtLen = buffer.getShort();
            // Extension bytes are read only when usExtLen exceeds 2, taking usExtLen - 2 of them,
            // e.g. 10 yields 8; the String uses the platform default charset.
            if (usExtLen > 2) {
                byte[] dst = new byte[usExtLen - 2];
                buffer.get(dst);
                sExtendData = new String(dst);
            }
        }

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

    /**
     * One timestamped probe record: 18 fixed bytes followed by optional extension data.
     */
    public static class StRttInfo {
        public byte ucServiceId;
        public int uiServiceIp;
        public long ulTimestamp;
        public byte ucHops;
        public byte ucProtocolType;
        public byte ucRspServiceId;
        public short usExtLen;
        public String sExtendData = "";
        public final static int FIXED_SIZE = 18;

        public void init(ByteBuffer buffer) {
            ucServiceId = buffer.get();
            uiServiceIp = buffer.getInt();
            ulTimestamp = buffer.getLong();
            ucHops = buffer.get();
            ucProtocolType = buffer.get();
            ucRspServiceId = buffer.get();
            usExtLen = buffer.getShort();
            // Same length rule as the header, but the text is read through
            // CGByteBufferUtil.getString.
            if (usExtLen > 2) {
                sExtendData = CGByteBufferUtil.getString(buffer, usExtLen - 2);
            }
        }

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
}
