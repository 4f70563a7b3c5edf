// Stand-in for the WebRTC library: one encoded frame.
package org.webrtc;

import java.nio.ByteBuffer;

public class EncodedImage {
    public enum FrameType { EmptyFrame, VideoFrameKey, VideoFrameDelta }

    public ByteBuffer buffer;
    public int encodedWidth;
    public int encodedHeight;
    public long captureTimeMs;
    public FrameType frameType;
    public int rotation;
    public boolean completeFrame;
    public long recvToDecodeMs;

    public EncodedImage(ByteBuffer buffer, int encodedWidth, int encodedHeight, FrameType frameType) {
        this.buffer = buffer;
        this.encodedWidth = encodedWidth;
        this.encodedHeight = encodedHeight;
        this.frameType = frameType;
        this.completeFrame = true;
    }
}
