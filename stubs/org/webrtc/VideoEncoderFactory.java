// Stand-in for the WebRTC library: makes encoders; the client sends no video.
package org.webrtc;

public interface VideoEncoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
