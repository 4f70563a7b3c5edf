/*
 * Finds the first H.264 or HEVC SEI NAL unit with payload type 5 in an encoded frame and copies
 * its payload after the 16-byte identifier into a 64-byte record, dropping emulation-prevention
 * bytes. It then wraps that record in the shared XfSeiBuffer, stamps receiver-side decode data
 * into it and returns the buffer's bytes. If no such unit is found the record is empty, the
 * buffer's fields keep the previous frame's values, and flush writes nothing.
 */
package org.webrtc;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import java.nio.ByteBuffer;

class XfSeiExtractor implements SeiExtractor {
    private static final String TAG = "XfSei";
    private static final int UUID_LENGTH = 16;
    private static final int SEI_LENGTH = 48;
    private static final int SEI_EXTENDED_LENGTH = SEI_LENGTH + UUID_LENGTH;     // = 64
    private final XfSeiBuffer mSeiBuffer;
    private static final int DECODE_LENGTH = 16;

    public XfSeiExtractor(XfSeiBuffer buffer) {
        mSeiBuffer = buffer;
    }

    @Override
    public byte[] extractSei(String mime, EncodedImage encodedImage) {
        final long decodeStartTimestamp = System.currentTimeMillis();
        // Stops early enough that the header bytes read after a start code and a 48-byte payload
        // stay inside the frame.
        int lastPos = encodedImage.buffer.remaining() - (SEI_LENGTH + 6);
        int seiLength = 0;
        byte[] sei = new byte[0];
        for (int i = 0; i < lastPos; ) {
            // A start code ends in 00 00 01, so a byte above 1 at i+2 rules out start codes
            // beginning at i, i+1 or i+2 and the scan can jump 3.
            if (encodedImage.buffer.get(i + 2) > 1) {
                i += 3;
                continue;
            }
            if ((encodedImage.buffer.get(i + 2) != 1)
                    || encodedImage.buffer.get(i + 1) != 0
                    || encodedImage.buffer.get(i) != 0) {
                i++;
                continue;
            }

            byte seiSign = 0;
            if ("video/avc".equals(mime)) {
                short H264 = 0x1F;
                seiSign = (byte) (encodedImage.buffer.get(i + 3) & H264);
            } else if ("video/hevc".equals(mime)) {
                short H265 = 0x7E;
                seiSign = (byte) ((encodedImage.buffer.get(i + 3) & H265) >> 1);
                // HEVC NAL headers are two bytes, so shifting i by one makes i+4 and i+5 below
                // land on the payload type and size byte for both codecs.
                i += 1;
            }
            if (seiSign == 6 || seiSign == 0x27) {
                if (encodedImage.buffer.get(i + 4) == 5) {
                    seiLength = encodedImage.buffer.get(i + 5);
                    // Skips start code, NAL header, payload type, size byte and the 16-byte
                    // identifier: 3 + 1 + 1 + 1 + 16 = 22.
                    i += 22;
                    sei = new byte[SEI_EXTENDED_LENGTH];
                    int j = 0;
                    // The size byte counts the identifier, so a size of 64 gives 48 bytes to copy;
                    // the min keeps the copy inside the 64-byte array.
                    int copyLength = Math.min(seiLength - 16, sei.length);
                    int end = encodedImage.buffer.limit();
                    while (j + 2 < copyLength && i + 2 < end) { // seiLength包括了decodeTime这部分，decodeLength需要减掉
                        if (encodedImage.buffer.get(i + 2) > 3) {
                            sei[j++] = encodedImage.buffer.get(i++);
                            sei[j++] = encodedImage.buffer.get(i++);
                        } else if (encodedImage.buffer.get(i) == 0 && encodedImage.buffer.get(i + 1) == 0 && encodedImage.buffer.get(i + 2) == 3) {
                            sei[j++] = 0;
                            sei[j++] = 0;
                            i += 3;
                            continue;
                        }
                        sei[j++] = encodedImage.buffer.get(i++);
                    }

                    // Copies the last one or two bytes that the three-byte look-ahead loop cannot
                    // reach.
                    while (j < copyLength && i < end) {
                        sei[j++] = encodedImage.buffer.get(i++);
                    }
                    break;
                }
            }
            i += 3;
        }
        mSeiBuffer.wrap(sei);

        if (mSeiBuffer.clientStartMilliTime > 0) {
            XfCgRtcLog.v(TAG, "recv sei timestamp: " + mSeiBuffer.clientStartMilliTime);
        }

        // Written after wrap has parsed the stream bytes, so the returned record holds stream data
        // in bytes 0 to 47 and these receiver values in bytes 48 to 63.
        mSeiBuffer.frameSize = encodedImage.buffer.remaining();
        mSeiBuffer.recvToDecodeLatency = (short) encodedImage.recvToDecodeMs;
        mSeiBuffer.decodeStartTimestamp = decodeStartTimestamp;
        mSeiBuffer.flush();

        return mSeiBuffer.array();
    }
}
