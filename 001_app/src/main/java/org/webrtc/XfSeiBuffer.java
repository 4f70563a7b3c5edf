/*
 * Maps a 64-byte little-endian timing record onto public fields and back. wrap keeps a reference
 * to the given array and copies each field out of it in layout order; other code then changes
 * fields, and flush writes them all back into that same array, so the caller's array itself
 * changes. Both directions test cumulative end offsets, so a shorter array only fills or writes
 * the leading fields that fit and leaves the others as they were. wrap must come before array or
 * flush, since mSei starts null.
 */
package org.webrtc;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class XfSeiBuffer implements SeiBuffer {

    /*
    * byte[], sizeof == 64
    *
    * int, offset 0
    * int, offset 4
    * long, offset 8
    * short, offset 16
    * byte, offset 18
    * byte, offset 19
    * int, offset 20
    * long, offset 24
    * short, offset 32
    * short, offset 34
    * int, offset 36
    * long, offset 40
    * int, offset 48
    * short, offset 52
    * short, offset 54
    * long, offset 56
    * */

    public int renderNumber;
    public int encodeNumber;
    public long encodeStartTimestamp;
    public short encodeTime;
    public byte rotate;
    public byte recvToRenderStart;
    public int rgb2yuv;
    public long clientStartMilliTime;
    public short sceneId;
    public short recv2render;
    public int sessionId;
    public long reserved;

    /**
     * Bytes 48 to 63 carry receiver-side decode data; XfSeiExtractor overwrites frameSize,
     * recvToDecodeLatency and decodeStartTimestamp after wrapping, while decodeTime comes from the
     * bytes read or from setDecodeElapsedTime.
     */
    public int frameSize;
    public short recvToDecodeLatency;
    public short decodeTime;

    public long decodeStartTimestamp;

    /**
     * Array last passed to wrap, held as the same object and not copied; null until the first
     * wrap.
     */
    private byte[] mSei;

    public XfSeiBuffer() {
    }

    /**
     * Reads from position 0 with relative gets, so each check must be the end offset of its field
     * and the order must match flush; e.g. a 20-byte array fills renderNumber through
     * recvToRenderStart and leaves rgb2yuv onward at their old values, and an empty array changes
     * nothing.
     */
    private void initPrimitiveFields(byte[] sei) {
        ByteBuffer buffer = ByteBuffer.wrap(sei).order(ByteOrder.LITTLE_ENDIAN);

        if (sei.length >= 4) {
            renderNumber = buffer.getInt();
        }
        if (sei.length >= 8) {
            encodeNumber = buffer.getInt();
        }
        if (sei.length >= 16) {
            encodeStartTimestamp = buffer.getLong();
        }
        if (sei.length >= 18) {
            encodeTime = buffer.getShort();
        }
        if (sei.length >= 19) {
            rotate = buffer.get();
        }
        if (sei.length >= 20) {
            recvToRenderStart = buffer.get();
        }
        if (sei.length >= 24) {
            rgb2yuv = buffer.getInt();
        }
        if (sei.length >= 32) {
            clientStartMilliTime = buffer.getLong();
        }
        if (sei.length >= 34) {
            sceneId = buffer.getShort();
        }
        if (sei.length >= 36) {
            recv2render = buffer.getShort();
        }
        if (sei.length >= 40) {
            sessionId = buffer.getInt();
        }
        if (sei.length >= 48) {
            reserved = buffer.getLong();
        }

        if (sei.length >= 52) {
            frameSize = buffer.getInt();
        }
        if (sei.length >= 54) {
            recvToDecodeLatency = buffer.getShort();
        }
        if (sei.length >= 56) {
            decodeTime = buffer.getShort();
        }

        if (sei.length >= 64) {
            decodeStartTimestamp = buffer.getLong();
        }
    }

    @Override
    public byte[] array() {
        return mSei;
    }

    @Override
    public void flush() {
        // A new wrapper starts at position 0 each time, so flush rewrites the exact offsets
        // initPrimitiveFields read, in the same order and byte order.
        ByteBuffer buffer = ByteBuffer.wrap(mSei).order(ByteOrder.LITTLE_ENDIAN);
        if (mSei.length >= 4) {
            buffer.putInt(renderNumber);
        }
        if (mSei.length >= 8) {
            buffer.putInt(encodeNumber);
        }
        if (mSei.length >= 16) {
            buffer.putLong(encodeStartTimestamp);
        }
        if (mSei.length >= 18) {
            buffer.putShort(encodeTime);
        }
        if (mSei.length >= 19) {
            buffer.put(rotate);
        }
        if (mSei.length >= 20) {
            buffer.put(recvToRenderStart);
        }
        if (mSei.length >= 24) {
            buffer.putInt(rgb2yuv);
        }
        if (mSei.length >= 32) {
            buffer.putLong(clientStartMilliTime);
        }
        if (mSei.length >= 34) {
            buffer.putShort(sceneId);
        }
        if (mSei.length >= 36) {
            buffer.putShort(recv2render);
        }
        if (mSei.length >= 40) {
            buffer.putInt(sessionId);
        }
        if (mSei.length >= 48) {
            buffer.putLong(reserved);
        }

        if (mSei.length >= 52) {
            buffer.putInt(frameSize);
        }
        if (mSei.length >= 54) {
            buffer.putShort(recvToDecodeLatency);
        }
        if (mSei.length >= 56) {
            buffer.putShort(decodeTime);
        }

        if (mSei.length >= 64) {
            buffer.putLong(decodeStartTimestamp);
        }
    }

    /**
     * Only updates the field; the bytes change at the next flush.
     */
    @Override
    public void setDecodeElapsedTime(short decodeTimeMs) {
        decodeTime = decodeTimeMs;
    }

    @NonNull
    @Override
    public String toString() {
        return "XfSeiBuffer{" +
                "renderNumber=" + renderNumber +
                ", encodeNumber=" + encodeNumber +
                ", encodeStartTimestamp=" + encodeStartTimestamp +
                ", encodeTime=" + encodeTime +
                ", rotate=" + rotate +
                ", recvToRenderStart=" + recvToRenderStart +
                ", rgb2yuv=" + rgb2yuv +
                ", clientStartMilliTime=" + clientStartMilliTime +
                ", sceneId=" + sceneId +
                ", recv2render=" + recv2render +
                ", sessionId=" + sessionId +
                ", reserved=" + reserved +
                ", frameSize=" + frameSize +
                ", recvToDecodeLatency=" + recvToDecodeLatency +
                ", decodeTime=" + decodeTime +
                ", decodeStartTimestamp=" + decodeStartTimestamp +
                '}';
    }

    @Override
    public void wrap(byte[] sei) {
        this.mSei = sei;
        initPrimitiveFields(sei);
    }
}
