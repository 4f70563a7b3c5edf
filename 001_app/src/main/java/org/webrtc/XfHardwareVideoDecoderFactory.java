/*
 * Builds hardware video decoders that also carry an integer stream type. Each constructor hands
 * its output target, either a render surface or a shared EGL context, to the parent and then
 * stores the stream type. createDecoder finds a MediaCodec decoder for the requested codec and
 * passes the stream type to XfAndroidVideoDecoder.
 */
package org.webrtc;

import android.media.MediaCodecInfo;
import android.view.Surface;

import androidx.annotation.Nullable;

/***
 * Custom implementation of HardwareVideoDecoderFactory.
 */
public class XfHardwareVideoDecoderFactory extends HardwareVideoDecoderFactory {

    /**
     * Set once in either constructor and passed unchanged to every decoder this factory creates.
     */
    private final int mStreamType;

    public XfHardwareVideoDecoderFactory(int streamType, EglBase.Context sharedContext, @Nullable VideoDecoder.DecodeCallback decodeCallback) {
        super(sharedContext, decodeCallback);
        mStreamType = streamType;
    }


    public XfHardwareVideoDecoderFactory(int streamType, Surface renderSurface, @Nullable VideoDecoder.DecodeCallback decodeCallback) {
        super(renderSurface, decodeCallback);
        mStreamType = streamType;
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo codecType) {
        // Enum valueOf throws IllegalArgumentException if the codec name matches no VideoCodecType
        // constant.
        VideoCodecType type = VideoCodecType.valueOf(codecType.getName());
        MediaCodecInfo info = findDecoderForType(type);

        if (info == null) {
            return null; // No support for this type.
        }
        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type.mimeType());
        // A non-null render surface wins; otherwise the decoder uses the shared EGL context.
        if (null != renderSurface) {
            return new XfAndroidVideoDecoder(mStreamType, new MediaCodecWrapperFactoryImpl(), info.getName(), type,MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS, capabilities), renderSurface, decodeCallback);
        } else {
            return new XfAndroidVideoDecoder(mStreamType, new MediaCodecWrapperFactoryImpl(), info.getName(), type,MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS, capabilities), sharedContext, decodeCallback);
        }
    }
}
