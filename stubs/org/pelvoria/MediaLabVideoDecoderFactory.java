// Stand-in for the renamed WebRTC library: the media-lab (native VideoEngine) decoder factory; its decoders report like the others, as no video arrives.
package org.pelvoria;

import android.content.Context;
import android.view.Surface;

import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;

public class MediaLabVideoDecoderFactory implements VideoDecoderFactory {
    private static boolean reporterReady;
    private final VideoDecoder.DecodeCallback<?> decodeCallback;

    private MediaLabVideoDecoderFactory(Builder builder) {
        decodeCallback = builder.decodeCallback;
    }

    public static void initMediaLabDecoderReporter() {
        reporterReady = true;
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return new StandInDecoder("MediaLab" + info.getName(), decodeCallback);
    }

    public static class Builder {
        private final Context context;
        private final XfExtraInfo xfExtraInfo;
        private final int streamType;
        private Surface surface;
        private VideoDecoder.DecodeCallback<?> decodeCallback;
        private EglBase.Context sharedContext;
        private boolean enableNativeApi;
        private int frameRate;
        private String strategyInfo;

        public Builder(Context context, XfExtraInfo xfExtraInfo, int streamType) {
            this.context = context;
            this.xfExtraInfo = xfExtraInfo;
            this.streamType = streamType;
        }

        public Builder setSurface(Surface surface) {
            this.surface = surface;
            return this;
        }

        public Builder setDecodeCallback(VideoDecoder.DecodeCallback<?> decodeCallback) {
            this.decodeCallback = decodeCallback;
            return this;
        }

        public Builder setSharedContext(EglBase.Context sharedContext) {
            this.sharedContext = sharedContext;
            return this;
        }

        public Builder setEnableNativeApi(boolean enable) {
            enableNativeApi = enable;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setStrategyInfo(String strategyInfo) {
            this.strategyInfo = strategyInfo;
            return this;
        }

        public MediaLabVideoDecoderFactory build() {
            return new MediaLabVideoDecoderFactory(this);
        }
    }
}
