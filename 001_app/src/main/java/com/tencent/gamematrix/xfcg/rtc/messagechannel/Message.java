/*
 * Reassembles one message from a sequence of little-endian segments. Each Segment consumes its
 * channel-type byte on construction, and the caller reads the data type. add then reads the total
 * length, the segment length and a completion int, and appends the payload into a buffer sized by
 * the first segment. add returns true on a completed segment, false while more are expected, and
 * null on any header mismatch.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Message {
    private static final String TAG = "Message";
    private static final int MAX_PASS_THROUGH_LEN = 1024 * 1024 * 256; // 最大 256M 数据
    private int mOffset = 0;
    private byte[] mBytes;
    private Boolean mCompleted = false;

    /**
     * data type | total len | segment len | is completed | segment data
     *
     * @param segment 数据包描述
     * @return null: 数据错误, true: 收到一个完整的数据包, false: 不完整，还要继续接受
     */
    @Nullable
    public Boolean add(Segment segment) {
        // 读取这个数据包的总长度
        int totalLen = segment.getInt();
        CGLog.i(TAG, "segment total length: " + totalLen);
        // Rejects zero, negative or over-256 MiB totals before allocating, so a corrupt header
        // cannot force a huge array.
        if (totalLen > MAX_PASS_THROUGH_LEN || totalLen <= 0) { // 最大 256M 数据
            CGLog.w("Message data length invalid: " + totalLen);
            return mCompleted = null;
        }

        int len = segment.getInt(); // 这个包有多长

        // The 4 subtracted bytes are the completion int still to be read, so len must fit in what
        // follows it.
        if (len < 0 || len > segment.remaining() - 4) { // 再次校验
            CGLog.w(TAG, "segment actual length (" + segment.remaining() + ") not match its signed length (" + len + ")");
            return mCompleted = null;
        }

        // The first segment fixes the buffer size, and later segments must declare the same total.
        if (null == mBytes) {
            mBytes = new byte[totalLen];
        } else if (mBytes.length != totalLen) {
            CGLog.w(TAG, "segment total length (" + totalLen + ") not match message total length (" + mBytes.length + ")");
            return mCompleted = null;
        }

        // Example: with total 10, segments of 6 then 4 reach offsets 6 and 10 and pass. A further
        // 1-byte segment gives 11 and returns null.
        int offsetAdd = mOffset + len;
        // 校验最终长度是否能和参数协商的长度对上
        if (offsetAdd > totalLen) {
            CGLog.w(TAG, "message actual length(" + offsetAdd + ") not match its signed total length (" + totalLen + ")");
            return mCompleted = null;
        }

        int isCompleted = segment.getInt();

        // Drains everything left in the segment, but only the first len bytes are appended.
        byte[] bytes = new byte[segment.remaining()];
        segment.getBytes(bytes);

        System.arraycopy(bytes, 0, mBytes, mOffset, len);
        mOffset += len;

        mCompleted = 1 == isCompleted;
        return mCompleted;
    }

    @Nullable
    public Boolean isCompleted() {
        return mCompleted;
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public static class Segment {

        private final byte[] mBytes;
        private final ByteBuffer mData;
        private final byte mChannelType;
        private int mDataType;

        /**
         * Copies capacity bytes from the current position, rewinds to the mark, then consumes the
         * first byte as the channel type.
         */
        public Segment(ByteBuffer byteBuffer) {
            mData = byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            mData.mark();
            mBytes = new byte[mData.capacity()];
            mData.get(mBytes);
            mData.reset();
            mChannelType = mData.get();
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

        public byte[] getDataBytes() {
            return mBytes;
        }

        public int getDataType() {
            // Reads a four-byte little-endian int and keeps its low byte. For example, bytes 08 00
            // 00 00 give 8.
            return mDataType = mData.getInt() & 0x000000ff;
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

        public void getBytes(byte[] dst) {
            mData.get(dst);
        }

        public void getBytes(byte[] dst, int offset, int length) {
            mData.get(dst, offset, length);
        }
    }
}
