/*
 * Writes primitive values into a wrapped ByteBuffer at a write index, mIndex, that is kept apart
 * from the buffer's own position. The typed put methods write at mIndex without moving the
 * position and then advance mIndex by the value's byte size. Only the byte-array put moves the
 * position. Byte order is whatever order the wrapped buffer already has.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RtcByteBuffer {

    private final ByteBuffer mByteBuffer;
    private int mIndex = 0;

    public RtcByteBuffer(ByteBuffer byteBuffer) {
        this.mByteBuffer = byteBuffer;
    }

    public ByteBuffer getByteBuffer() {
        return this.mByteBuffer;
    }

    public int getIndex() {
        return this.mIndex;
    }

    public Buffer position(int newPosition) {
        return ((Buffer) this.mByteBuffer).position(newPosition);
    }

    /**
     * The position is set to newPosition and the array is written from there. mIndex, though,
     * grows by the array length from its old value and is not reset from newPosition. For example,
     * mIndex 4, newPosition 10 and 3 bytes write at 10..12 and leave mIndex at 7.
     */
    public void put(int newPosition, byte[] sb) {
        ((Buffer) this.mByteBuffer).position(newPosition);
        this.mByteBuffer.put(sb);
        this.mIndex += sb.length;
    }

    public void put(byte b) {
        this.mByteBuffer.put(this.mIndex, b);
        this.mIndex++;
    }

    public void putShort(short s) {
        this.mByteBuffer.putShort(this.mIndex, s);
        this.mIndex += 2;
    }

    public void putInt(int i) {
        this.mByteBuffer.putInt(this.mIndex, i);
        this.mIndex += 4;
    }

    public void putFloat(float f) {
        this.mByteBuffer.putFloat(this.mIndex, f);
        this.mIndex += 4;
    }

    public void putLong(long l) {
        this.mByteBuffer.putLong(this.mIndex, l);
        this.mIndex += 8;
    }
}
