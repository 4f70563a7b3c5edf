// Stand-in for the renamed WebRTC library: makes the decoder for a negotiated codec.
package org.pelvoria;

public interface VideoDecoderFactory {
    VideoDecoder createDecoder(VideoCodecInfo info);

    default VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
