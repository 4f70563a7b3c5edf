/*
 * Maps a big-endian timing record of five shorts, a long, an int, a short, a long and a short (34
 * bytes) onto public fields and back. wrap replaces the array sized at construction with the
 * caller's own array and reads the fields from it; flush writes every field back into that array
 * in the same order.
 */
package org.webrtc;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.xfcg.rtc.utils.XfClassHelper;

import java.nio.ByteBuffer;

class YjpSeiBuffer implements SeiBuffer {
    /**
     * Computed by XfClassHelper from this class's fields; it sizes the array used until the first
     * wrap.
     */
    private static final int sPrimitiveSeiByteCount = XfClassHelper.getPrimitiveFieldsByteCount(YjpSeiBuffer.class);

    /*
     * 不要在字节数组之间插入其他属性，必须紧挨着
     * */
    public short clientDelta;
    public short cdnDelta;
    public short clientCdnDelay;
    public short clientServerDelay;
    public short serverDelta;

    public long clientStartTimestampMs;
    public int frameSize;
    public short recvToDecodeMs;
    public long decodeStartTimestampMs;
    public short decodeTime;

    private byte[] mSei;

    public YjpSeiBuffer() {
        mSei = new byte[sPrimitiveSeiByteCount];
    }

    private void init(byte[] sei) {
        // No byte order is set, so values are big-endian, unlike XfSeiBuffer; each check is the
        // end offset of its field, e.g. 18 for the long at bytes 10 to 17.
        ByteBuffer buffer = ByteBuffer.wrap(sei);

        if (sei.length >= 2) {
            clientDelta = buffer.getShort();
        }
        if (sei.length >= 4) {
            cdnDelta = buffer.getShort();
        }
        if (sei.length >= 6) {
            clientCdnDelay = buffer.getShort();
        }
        if (sei.length >= 8) {
            clientServerDelay = buffer.getShort();
        }
        if (sei.length >= 10) {
            serverDelta = buffer.getShort();
        }
        if (sei.length >= 18) {
            clientStartTimestampMs = buffer.getLong();
        }
        if (sei.length >= 22) {
            frameSize = buffer.getInt();
        }
        if (sei.length >= 24) {
            recvToDecodeMs = buffer.getShort();
        }
        if (sei.length >= 32) {
            decodeStartTimestampMs = buffer.getLong();
        }
        if (sei.length >= 34) {
            decodeTime = buffer.getShort();
        }
    }

    @Override
    public byte[] array() {
        return mSei;
    }

    @Override
    public void flush() {
        ByteBuffer buffer = ByteBuffer.wrap(mSei);
        // Writes unconditionally, so the array must hold 34 bytes, or flush throws
        // BufferOverflowException after writing the fields that fit.
        buffer.putShort(clientDelta)
                .putShort(cdnDelta)
                .putShort(clientCdnDelay)
                .putShort(clientServerDelay)
                .putShort(serverDelta)

                .putLong(clientStartTimestampMs)
                .putInt(frameSize)
                .putShort(recvToDecodeMs)
                .putLong(decodeStartTimestampMs)
                .putShort(decodeTime);
    }

    @Override
    public void setDecodeElapsedTime(short decodeTimeMs) {
        // Reaches the bytes only at the next flush.
        decodeTime = decodeTimeMs;
    }

    @Override
    @NonNull
    public String toString() {
        return "YjpSeiBuffer{" +
                "clientDelta=" + clientDelta +
                ", cdnDelta=" + cdnDelta +
                ", clientCdnDelay=" + clientCdnDelay +
                ", clientServerDelay=" + clientServerDelay +
                ", serverDelta=" + serverDelta +
                ", clientStartTimestampMs=" + clientStartTimestampMs +
                ", frameSize=" + frameSize +
                ", recvToDecodeMs=" + recvToDecodeMs +
                ", decodeStartTimestampMs=" + decodeStartTimestampMs +
                ", decodeTime=" + decodeTime +
                '}';
    }

    @Override
    public void wrap(byte[] sei) {
        // The constructor's array is dropped; later flushes write into the caller's array.
        mSei = sei;
        init(mSei);
    }
}
