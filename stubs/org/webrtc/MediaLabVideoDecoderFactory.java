// Stand-in for the WebRTC library: the media-lab (native VideoEngine) decoder factory; its decoders report like the others, as no video arrives.
package org.webrtc;

import android.content.Context;
import android.view.Surface;

import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;

public class MediaLabVideoDecoderFactory implements VideoDecoderFactory {
    private final VideoDecoder.DecodeCallback<?> decodeCallback;

    private MediaLabVideoDecoderFactory(Builder builder) {
        decodeCallback = builder.decodeCallback;
    }

    public static void initMediaLabDecoderReporter() {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return new StandInDecoder("MediaLab" + info.getName(), decodeCallback);
    }

    public static class Builder {
        private VideoDecoder.DecodeCallback<?> decodeCallback;

        public Builder(Context context, XfExtraInfo xfExtraInfo, int streamType) {
        }

        public Builder setSurface(Surface surface) {
            return this;
        }

        public Builder setDecodeCallback(VideoDecoder.DecodeCallback<?> decodeCallback) {
            this.decodeCallback = decodeCallback;
            return this;
        }

        public Builder setSharedContext(EglBase.Context sharedContext) {
            return this;
        }

        public Builder setEnableNativeApi(boolean enable) {
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setStrategyInfo(String strategyInfo) {
            return this;
        }

        public MediaLabVideoDecoderFactory build() {
            return new MediaLabVideoDecoderFactory(this);
        }
    }
}
