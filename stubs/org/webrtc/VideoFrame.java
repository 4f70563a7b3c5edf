// Stand-in for the WebRTC library: a decoded frame.
package org.webrtc;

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
    private byte[] latencyTimestamp;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public byte[] getLatencyTimestamp() {
        return latencyTimestamp;
    }

    public void setLatencyTimestamp(byte[] latencyTimestamp) {
        this.latencyTimestamp = latencyTimestamp;
    }
}
