/*
 * Scans an encoded video frame in Annex B layout for 3- or 4-byte start codes and picks out SEI
 * units, either H.264 (type 6) or H.265 (types 39 and 40). For each user-data-unregistered payload
 * (type 5), it strips emulation-prevention bytes and tests the first 4 bytes with YjpSeiPacket.is.
 * A matching payload is parsed with YjpSeiPacket.init and parseDelay. If the last such packet
 * parsed, its delays are copied into the shared YjpSeiBuffer along with frame timing, and that
 * buffer's array is returned; otherwise the result is null. All reads are absolute, and the buffer
 * position is reset before returning.
 */
package org.webrtc;

import android.util.Log;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Extracts timing SEI for a decoder; one instance writes every result into the same YjpSeiBuffer.
 */
class YjpSeiExtractor implements SeiExtractor {

    private static final String TAG = "YjpSei";
    private static final byte H264_TYPE_SEI = 0x6;
    private static final byte H265_TYPE1_SEI = 0x27;
    private static final byte H265_TYPE2_SEI = 0x28;
    private static final byte PAYLOAD_TYPE_USER_DATA_UNREGISTERED = 5;
    private static final int UUID_LENGTH = 4;

    /**
     * Shared output: each valid frame overwrites its fields before flush(), so the returned array
     * reflects only the latest frame.
     */
    private final YjpSeiBuffer mSeiBuffer;

    private static final int SEI_LENGTH = 64;
    private static final int SEI_DECODE_OFFSET = 48;

    public YjpSeiExtractor(YjpSeiBuffer seiBuffer) {
        mSeiBuffer = seiBuffer;
    }

    /**
     * Copies bytes from buffer at offset into seiBytes until the array is full or the buffer limit
     * is hit, dropping any 0x03 that follows two zero bytes already copied. Returns the number of
     * buffer bytes consumed, dropped bytes included, so the caller can skip the whole payload.
     * Example: buffer 00 00 03 01 into a 3-byte array copies 00 00 01 and returns 4.
     */
    private int removeEmulationPreventionBytes(ByteBuffer buffer, int offset, byte[] seiBytes) {
        int seiOffset = offset, bufferOffset = 0;
        while (bufferOffset < seiBytes.length && seiOffset < buffer.limit()) {
            if (bufferOffset >= 2 && seiBytes[bufferOffset - 2] == 0 && seiBytes[bufferOffset - 1] == 0
                    && buffer.get(seiOffset) == 3) {
                seiOffset++;
                // A trailing 0x03 at the limit ends the copy rather than reading past the buffer.
                if (seiOffset >= buffer.limit()) {
                    break;
                }
            }
            seiBytes[bufferOffset++] = buffer.get(seiOffset++);
        }
        return seiOffset - offset;
    }

    @Override
    public byte[] extractSei(String easpMimeType, EncodedImage encodedImage) {

        ByteBuffer buffer = encodedImage.buffer;
        int oldPos = buffer.position();

        YjpSeiPacket seiPacket = null;
        boolean valid = false;
        try {
            int offset = oldPos;
            // Stops three bytes early because a 4-byte start code check reads offset + 3.
            while (offset < buffer.limit() - 3) {
                // a start code has 0 or 1 at offset + 2, so a larger byte lets us skip ahead
                if (buffer.get(offset + 2) > 1) {
                    offset += 3;
                    continue;
                }

                int startCodeLength = 0;
                // 00 00 01 gives a 3-byte start code and 00 00 00 01 a 4-byte one; anything else
                // advances one byte.
                if (buffer.get(offset) == 0 && buffer.get(offset + 1) == 0) {
                    if (buffer.get(offset + 2) == 1) {
                        startCodeLength = 3;
                    } else if (buffer.get(offset + 2) == 0 && buffer.get(offset + 3) == 1) {
                        startCodeLength = 4;
                    }
                }

                if (startCodeLength == 0) {
                    offset++;
                    continue;
                }
                int pos = offset + startCodeLength;

                byte byte1 = buffer.get(pos);
                // H.264 keeps the NAL type in the low 5 bits of a one-byte header. H.265 keeps it
                // in bits 1 to 6 of a two-byte header; for example 0x4E gives (0x4E & 0x7E) >> 1 =
                // 39.
                if ((byte1 & 0x1f) == H264_TYPE_SEI) {
                    pos++;
                } else {
                    if (((byte1 & 0x7e) >> 1) != H265_TYPE1_SEI && ((byte1 & 0x7e) >> 1) != H265_TYPE2_SEI) {
                        offset++;
                        continue;
                    } else {
                        pos += 2;
                    }
                }

                // The SEI payload type is a sum of bytes where 0xFF means another byte follows, so
                // FF 05 gives 260.
                int payloadType = 0;
                while (true) {
                    int b = Byte.toUnsignedInt(buffer.get(pos));
                    payloadType += b;
                    pos++;
                    if (b != 0xff) {
                        break;
                    }
                }

                if (payloadType == PAYLOAD_TYPE_USER_DATA_UNREGISTERED) {
                    // The payload size uses the same 0xFF continuation coding as the type.
                    int payloadSize = 0;
                    while (true) {
                        int b = Byte.toUnsignedInt(buffer.get(pos));
                        payloadSize += b;
                        pos++;
                        if (b != 0xff) {
                            break;
                        }
                    }

                    byte[] seiBytes = new byte[payloadSize];
                    // Moves offset past the whole payload, so the scan resumes after it and can
                    // find further SEI units in the frame.
                    offset = pos + removeEmulationPreventionBytes(buffer, pos, seiBytes);

                    // A payload shorter than 4 bytes makes this throw; the catch below then
                    // returns null.
                    String uuid = new String(seiBytes, 0, UUID_LENGTH);

                    XfCgRtcLog.v(TAG, "mimeType: " + easpMimeType
                          + " payloadType: " + payloadType + " payload size: " + payloadSize
                          + " uuid: " + uuid + " sei size: " + payloadSize);

                    // valid and seiPacket are overwritten by each matching packet, so only the
                    // last one in the frame is used.
                    if (YjpSeiPacket.is(uuid)) {
                        seiPacket = new YjpSeiPacket();
                        valid = seiPacket.init(seiBytes);
                        XfCgRtcLog.v(TAG, "sei bytes length: " + payloadSize + "\nsei packet: " + seiPacket);
                        seiPacket.parseDelay(System.currentTimeMillis());
                        XfCgRtcLog.v(TAG, "client_delta = " + seiPacket.getClientDelta()
                                + " cnd_delta = " + seiPacket.getCdnDelta()
                                + " server_delta = " + seiPacket.getServerDelta()
                                + "\nclient_cnd_delay = " + seiPacket.getClientCdnDelay()
                                + " server_cdn_delay = " + seiPacket.getCndServerDelay());
                    } else {
                        // dtui sei: the delay values are read but not used
                        ByteBuffer fullBuffer = ByteBuffer.wrap(seiBytes).order(ByteOrder.LITTLE_ENDIAN);
                        fullBuffer.position(UUID_LENGTH);
                        if (fullBuffer.remaining() >= 8) {
                            fullBuffer.getInt();
                            fullBuffer.getInt();
                        } else if (fullBuffer.remaining() >= 4) {
                            fullBuffer.getInt();
                        } else {
                            XfCgRtcLog.w(TAG, "dtui sei length(" + seiBytes.length + ") less than 12");
                        }
                    }
                } else {
                    // Non-user-data SEI is not skipped by size; the scan just steps one byte.
                    offset++;
                }
            }

            if (valid) {
                // The narrowing casts keep -1, which marks a delay that could not be computed.
                mSeiBuffer.clientDelta = (short) seiPacket.getClientDelta();
                mSeiBuffer.cdnDelta = (short) seiPacket.getCdnDelta();
                mSeiBuffer.clientCdnDelay = (short) seiPacket.getClientCdnDelay();
                mSeiBuffer.clientServerDelay = (short) seiPacket.getClientServerDelay();
                mSeiBuffer.serverDelta = (short) seiPacket.getServerDelta();
                mSeiBuffer.clientStartTimestampMs = seiPacket.getClientStartMs();
                // Position was never moved, so this is the frame size from oldPos to the limit.
                mSeiBuffer.frameSize = buffer.remaining();
                mSeiBuffer.recvToDecodeMs = (short)encodedImage.recvToDecodeMs;
                mSeiBuffer.decodeStartTimestampMs = System.currentTimeMillis();
                mSeiBuffer.flush();
                return mSeiBuffer.array();
            }
            return null;
        } catch (Exception ex) {
            // Covers reads past the limit in the type and size loops, short payloads and parse
            // failures; each yields null for this frame.
            XfCgRtcLog.e(TAG, Log.getStackTraceString(ex));
            return null;
        } finally {
            // Guarantees the caller sees the original position on every exit path.
            buffer.position(oldPos);
        }
    }
}
