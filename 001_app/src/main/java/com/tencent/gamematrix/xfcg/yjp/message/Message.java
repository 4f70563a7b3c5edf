/*
 * Reassembles one message from a sequence of data segments. Segment wraps a little-endian buffer
 * and reads a 1-byte channel type and a 4-byte data type when it is built. add then reads the
 * total length, this segment's length and a last flag, and copies the payload into a buffer at the
 * running offset. The buffer is allocated on the first segment. isCompleted is true after the last
 * segment, false while more are expected, and null after any malformed segment.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Message {
    // 限制最大包长度为 256M
    private static final int MAX_PASS_THROUGH_LEN = 268435456;

    private byte[] mBytes;
    private int mOffset = 0;
    private Boolean mCompleted = false;

    /**
     * 根据 webrtc 消息格式拼接 segment
     *
     * @return 是否该 message 的最后一个 segment。
     */
    @Nullable
    public Boolean add(Segment segment) {
        final int commandDataLen = segment.getInt();
        // A zero or negative total is rejected as well as an oversized one.
        if (commandDataLen > MAX_PASS_THROUGH_LEN || commandDataLen <= 0) {
            CGLog.w("Message data length invalid: " + commandDataLen);
            mCompleted = null;
            return null;
        }

        // 4B 数据长
        final int realDataLen = segment.getInt();
        // The "- 4" leaves room for the last-flag int, which has not been read yet.
        if (realDataLen < 0 || realDataLen > segment.remaining() - 4) {
            CGLog.w("segment actual length (" + (segment.remaining()) + ") not match its signed length (" + realDataLen
                    + ")");
            mCompleted = null;
            return null;
        }

        if (mBytes == null) {
            // Sized from the first segment's total. Later segments' totals are read but not
            // compared with it.
            mBytes = new byte[commandDataLen];
        }

        // For example, a total of 10 at offset 8 leaves 2 bytes, so a segment of length 3 is
        // rejected.
        if (realDataLen > mBytes.length - mOffset) {
            CGLog.w("segment length (" + realDataLen + ") exceeds message data length (" + mBytes.length
                    + ") at offset " + mOffset);
            mCompleted = null;
            return null;
        }

        final int lastFlag = segment.getInt();

        if (realDataLen > segment.remaining()) {
            CGLog.w("segment actual length (" + (segment.remaining()) + ") not match its signed length (" + realDataLen
                    + ")");
            mCompleted = null;
            return null;
        }

        // All remaining bytes are read, but only realDataLen of them are copied; any trailing
        // bytes are dropped.
        byte[] bytesData = new byte[segment.remaining()];

        segment.getBytes(bytesData);
        System.arraycopy(bytesData, 0, mBytes, mOffset, realDataLen);
        mOffset += realDataLen;

        // Any flag value other than 1 means more segments follow.
        mCompleted = (lastFlag == 1);
        return mCompleted;
    }

    public byte[] getBytes() {
        return mBytes;
    }

    /**
     * 判断 message 是否完整，如果是解析错误导致的则其值为 null
     */
    @Nullable
    public Boolean isCompleted() {
        return mCompleted;
    }

    public static class Segment {
        private final int mDataType;
        private final byte mChannelType;
        private final ByteBuffer mData;

        /**
         * 为 bytes 赋予 bytes.length 个长度的值
         */
        public void getBytes(byte[] bytes) {
            mData.get(bytes);
        }

        /**
         * @param dst    读出来的数据放在 dst 的 offset 到 length 位置上。
         * @param offset dst 的偏移量。
         * @param length 要读出的长度。
         */
        public void getBytes(byte[] dst, int offset, int length) {
            mData.get(dst, offset, length);
        }

        public Segment(final ByteBuffer data) {
            // Sets the order on the caller's buffer itself, and marks the header start so reset
            // can return there.
            mData = data.order(ByteOrder.LITTLE_ENDIAN);
            mData.mark();
            mChannelType = mData.get();
            // Keeps only the low 8 bits of the int, so 0x00000105 becomes 5.
            mDataType = mData.getInt() & 255;
        }

        public int capacity() {
            return mData.capacity();
        }

        public byte get() {
            return mData.get();
        }

        public byte getChannelType() {
            return mChannelType;
        }

        public ByteBuffer getData() {
            return mData;
        }

        public int getDataType() {
            return mDataType;
        }

        public int getInt() {
            return mData.getInt();
        }

        public long getLong() {
            return mData.getLong();
        }

        public int remaining() {
            return mData.remaining();
        }
    }
}
