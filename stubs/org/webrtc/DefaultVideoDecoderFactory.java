// Stand-in for the WebRTC library: the library's decoder factory; its static callback is shared by the decoders it makes.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    static VideoDecoder.DecodeCallback<?> callback;

    public static void setCallback(VideoDecoder.DecodeCallback<?> decodeCallback) {
        callback = decodeCallback;
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return new StandInDecoder("Default" + info.getName(), callback);
    }
}
