/*
 * Writes primitives into a wrapped ByteBuffer at its own running index, mIndex, using absolute
 * puts, so only the array put moves the buffer's position.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RtcByteBuffer {

    private final ByteBuffer mByteBuffer;

    /**
     * The offset of the next write, advanced by each put by the bytes written. A write past the
     * limit throws from ByteBuffer.
     */
    private int mIndex = 0;

    public void put(byte unit) {
        mByteBuffer.put(mIndex, unit);
        ++mIndex;
    }

    /**
     * Writes at mIndex like the other puts, but through the buffer's position, which it moves to
     * mIndex and leaves just after the array.
     */
    public void put(byte[] unit) {
        mByteBuffer.position(mIndex);
        mByteBuffer.put(unit);
        mIndex = mIndex + unit.length;
    }

    public RtcByteBuffer(ByteBuffer byteBuffer) {
        mByteBuffer = byteBuffer;
    }

    public ByteBuffer getByteBuffer() {
        return mByteBuffer;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Moves only the buffer's position; mIndex is left unchanged, so the next put still writes at
     * mIndex.
     */
    public Buffer position(int start) {
        return mByteBuffer.position(start);
    }

    public void putFloat(float f) {
        mByteBuffer.putFloat(mIndex, f);
        mIndex += 4;
    }

    /**
     * Multi-byte values use the wrapped buffer's byte order, which is big-endian unless it has
     * been changed.
     */
    public void putInt(int i) {
        mByteBuffer.putInt(mIndex, i);
        mIndex += 4;
    }

    public void putLong(long l) {
        mByteBuffer.putLong(mIndex, l);
        mIndex += 8;

    }

    public void putShort(short s) {
        mByteBuffer.putShort(mIndex, s);
        mIndex += 2;
    }
}
