/*
 * Tracks the largest value seen for each of four per-stage frame latencies and for their sum,
 * along with the wall-clock time each maximum was reached. update reads the stage values from a
 * binary info buffer, and the getters report the current maxima. reset sets them all back to -1
 * for a new measuring period.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class XfRtcLatencyCalculator {
    /**
     * A value of -1 means no sample has been recorded yet; the matching timestamp stays -1 until
     * that maximum is first set.
     */
    private int mMaxRecvToPreDecodeLatency = -1;
    private long mMaxRecvToPreDecodeTs = -1L;

    private int mMaxPreDecodeToDecodedLatency = -1;
    private long mMaxPreDecodeToDecodedTs = -1L;

    private int mMaxDecodedToPreRenderLatency = -1;
    private long mMaxDecodedToPreRenderTs = -1L;

    private int mMaxPreRenderToRenderedLatency = -1;
    private long mMaxPreRenderToRenderedTs = -1L;

    private int mMaxLocalLatency = -1;
    private long mMaxLocalTs = -1L;

    public int getMaxDecodedToPreRenderLatency() {
        return mMaxDecodedToPreRenderLatency;
    }

    public long getMaxDecodedToPreRenderTs() {
        return mMaxDecodedToPreRenderTs;
    }

    public int getMaxLocalLatency() {
        return mMaxLocalLatency;
    }

    public long getMaxLocalTs() {
        return mMaxLocalTs;
    }

    public int getMaxPreDecodeToDecodedLatency() {
        return mMaxPreDecodeToDecodedLatency;
    }

    public long getMaxPreDecodeToDecodedTs() {
        return mMaxPreDecodeToDecodedTs;
    }

    public int getMaxPreRenderToRenderedLatency() {
        return mMaxPreRenderToRenderedLatency;
    }

    public long getMaxPreRenderToRenderedTs() {
        return mMaxPreRenderToRenderedTs;
    }

    public int getMaxRecvToPreDecodeLatency() {
        return mMaxRecvToPreDecodeLatency;
    }

    public long getMaxRecvToPreDecodeTs() {
        return mMaxRecvToPreDecodeTs;
    }

    public void reset() {
        mMaxRecvToPreDecodeLatency = -1;
        mMaxRecvToPreDecodeTs = -1L;

        mMaxPreDecodeToDecodedLatency = -1;
        mMaxPreDecodeToDecodedTs = -1L;

        mMaxDecodedToPreRenderLatency = -1;
        mMaxDecodedToPreRenderTs = -1L;

        mMaxPreRenderToRenderedLatency = -1;
        mMaxPreRenderToRenderedTs = -1L;

        mMaxLocalLatency = -1;
        mMaxLocalTs = -1L;
    }

    public void update(byte[] infoData) {
        // The buffer must be at least 44 bytes, since the last value is read at offset 42. Shorter
        // input throws IndexOutOfBoundsException.
        ByteBuffer buffer = ByteBuffer.wrap(infoData).order(ByteOrder.BIG_ENDIAN);

        // Each value is a signed big-endian 16-bit integer at a fixed absolute offset, so its
        // range is -32768 to 32767. Bytes 32 to 39 are not read.
        short recvToPreDecodeLatency = buffer.getShort(28);
        short preDecodeToDecodedLatency = buffer.getShort(30);
        short decodedToPreRenderLatency = buffer.getShort(40);
        short preRenderToRenderedLatency = buffer.getShort(42);

        // Summing four shorts as an int cannot overflow; for example, stages of 5, 10, 3 and 16
        // give 34.
        int localLatency = recvToPreDecodeLatency + preDecodeToDecodedLatency + decodedToPreRenderLatency + preRenderToRenderedLatency;

        // Only a strictly larger value replaces the maximum, so a tie keeps the earlier timestamp.
        if (mMaxRecvToPreDecodeLatency < recvToPreDecodeLatency) {
            mMaxRecvToPreDecodeLatency = recvToPreDecodeLatency;
            mMaxRecvToPreDecodeTs = System.currentTimeMillis();
        }

        if (mMaxPreDecodeToDecodedLatency < preDecodeToDecodedLatency) {
            mMaxPreDecodeToDecodedLatency = preDecodeToDecodedLatency;
            mMaxPreDecodeToDecodedTs = System.currentTimeMillis();
        }

        if (mMaxDecodedToPreRenderLatency < decodedToPreRenderLatency) {
            mMaxDecodedToPreRenderLatency = decodedToPreRenderLatency;
            mMaxDecodedToPreRenderTs = System.currentTimeMillis();
        }

        if (mMaxPreRenderToRenderedLatency < preRenderToRenderedLatency) {
            mMaxPreRenderToRenderedLatency = preRenderToRenderedLatency;
            mMaxPreRenderToRenderedTs = System.currentTimeMillis();
        }

        // With a stored maximum of 30, a sum of 34 replaces it and records the current time, while
        // a sum of 30 would not.
        if (mMaxLocalLatency < localLatency) {
            mMaxLocalLatency = localLatency;
            mMaxLocalTs = System.currentTimeMillis();
        }
    }
}
