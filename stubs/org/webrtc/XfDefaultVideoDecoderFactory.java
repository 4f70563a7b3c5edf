// Stand-in for the WebRTC library: the hardware decoder factory, to a surface or a shared EGL context.
package org.webrtc;

import android.view.Surface;

public class XfDefaultVideoDecoderFactory implements VideoDecoderFactory {
    private final int streamType;
    private final VideoDecoder.DecodeCallback<?> decodeCallback;

    public XfDefaultVideoDecoderFactory(int streamType, Surface renderSurface, VideoDecoder.DecodeCallback<?> decodeCallback) {
        this.streamType = streamType;
        this.decodeCallback = decodeCallback;
    }

    public XfDefaultVideoDecoderFactory(int streamType, EglBase.Context sharedContext, VideoDecoder.DecodeCallback<?> decodeCallback) {
        this.streamType = streamType;
        this.decodeCallback = decodeCallback;
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return new StandInDecoder("XfHardware" + info.getName(), decodeCallback != null ? decodeCallback : DefaultVideoDecoderFactory.callback);
    }
}
