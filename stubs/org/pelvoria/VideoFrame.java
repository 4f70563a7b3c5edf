// Stand-in for the renamed WebRTC library: a decoded frame.
package org.pelvoria;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    public interface TextureBuffer extends Buffer {
        int getTextureId();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private byte[] latencyTimestamp;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public byte[] getLatencyTimestamp() {
        return latencyTimestamp;
    }

    public void setLatencyTimestamp(byte[] latencyTimestamp) {
        this.latencyTimestamp = latencyTimestamp;
    }
}
