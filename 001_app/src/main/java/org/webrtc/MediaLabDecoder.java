/*
 * Wraps a native video engine as a VideoDecoder that decodes into an Android Surface. initDecode
 * gets the output Surface, either the one given to the Builder or one made over a
 * SurfaceTextureHelper texture when a shared EGL context is set, and then creates and opens the
 * engine. decode packs each encoded frame with its rotation and its extracted SEI into a packet
 * for doDecode. The engine answers through the IVideoEngineEvent callbacks: onDecodeFrame reads
 * the rotation and SEI back, updates stats, and reports resolution changes and latency figures; in
 * texture mode it also leaves metadata for onFrame to attach to the next texture frame. A failing
 * doDecode makes the decoder release and reopen the engine. Build it with Builder, call initDecode
 * before decode, and call release at the end.
 */
package org.webrtc;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;
import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MediaLabDecoder implements VideoDecoder, VideoSink, IVideoEngineEvent {

    /**
     * Receives the native engine's statistics reports. onDataReport hands every report to the
     * static sReporter, and it builds no map at all while sReporter is null.
     */
    public interface Reporter {
        void onDecodeStats(int type, Map<String, String> map);
    }

    /**
     * Holds one decoded frame's data between onDecodeFrame and onFrame: the timestamp in
     * microseconds, the decode time in milliseconds, and the SEI bytes, which may be null.
     */
    public static class DecodedTextureMetadata {
        final long presentationTimestampUs;
        final Integer decodeTimeMs;

        @Nullable
        final byte[] sei;

        public DecodedTextureMetadata(long presentationTimestampUs, Integer decodeTimeMs, @Nullable byte[] sei) {
            this.presentationTimestampUs = presentationTimestampUs;
            this.decodeTimeMs = decodeTimeMs;
            this.sei = sei;
        }
    }

    /**
     * Only xfExtraInfo and streamType are required. Any setter left uncalled keeps the Java
     * default (null, 0 or false), and build does no checks; initDecode later rejects a decoder
     * that has neither a surface nor a shared context.
     */
    public static class Builder {
        private final XfExtraInfo xfExtraInfo;

        private final int streamType;

        private Surface surface;
        private EglBase.Context sharedContext;
        private String codecName;
        private String mimeType;
        private int frameRate;
        private int colorSpace;
        private String strategyInfo;
        private boolean enableNativeApi;
        private VideoDecoder.DecodeCallback decodeCallback;
        @Nullable
        private File statisticsFile;

        public Builder(XfExtraInfo xfExtraInfo, int streamType) {
            this.xfExtraInfo = xfExtraInfo;
            this.streamType = streamType;
        }

        public MediaLabDecoder build() {
            return new MediaLabDecoder(this);
        }

        /**
         * A non-null surface here makes mRenderSurface true for the decoder's lifetime, which
         * turns on the per-frame latency reports in onDecodeFrame. The callback receives errors,
         * performance data and lifecycle events.
         */
        public Builder setSurface(Surface surface, VideoDecoder.DecodeCallback decodeCallback) {
            this.surface = surface;
            this.decodeCallback = decodeCallback;

            return this;
        }

        /**
         * When a shared context is set, initDecode replaces the Builder's surface with a new
         * Surface over a SurfaceTextureHelper texture made on this context, and decoded frames
         * then reach onFrame.
         */
        public Builder setSharedContext(EglBase.Context sharedContext) {
            this.sharedContext = sharedContext;

            return this;
        }

        public Builder setCodecName(String codecName) {
            this.codecName = codecName;

            return this;
        }

        /**
         * initDecodeInternal compares this value with the H264 and H265 mime strings of
         * VideoCodecType; any other value, null included, selects CODEC_TYPE_NONE.
         */
        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;

            return this;
        }
        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;

            return this;
        }
        /**
         * Maps the two YUV420 color format numbers to the engine's color space codes. For example,
         * 21 gives COLOR_SPACE_NV12 (3), 19 gives COLOR_SPACE_I420 (1), and null or any other
         * number gives COLOR_SPACE_UNKNOWN (0).
         */
        public Builder setColorFormat(@Nullable Integer colorFormat) {
            if (colorFormat == null) {
                this.colorSpace = COLOR_SPACE_UNKNOWN;

                return this;
            }

            switch (colorFormat) {
                case COLOR_FormatYUV420SemiPlanar:
                    this.colorSpace = COLOR_SPACE_NV12;
                    break;

                case COLOR_FormatYUV420Planar:
                    this.colorSpace = COLOR_SPACE_I420;
                    break;

                default:
                    this.colorSpace = COLOR_SPACE_UNKNOWN;
            }

            return this;
        }
        public Builder setStrategyInfo(String strategyInfo) {
            this.strategyInfo = strategyInfo;

            return this;
        }
        /**
         * Passed to openVideoEngine as its isUseNativeCallback argument.
         */
        public Builder setEnableNativeApi(boolean enableNativeApi) {
            this.enableNativeApi = enableNativeApi;

            return this;
        }

        /**
         * Set statistics file
         *
         * @param file output file
         * @return Builder
         */
        public Builder setStatisticsFile(final File file) {
            // Only the file's absolute path reaches the engine; a null file passes a null path.
            this.statisticsFile = file;

            return this;
        }

        @Override
        @NonNull
        public String toString() {
            // The constructor logs this text. strategyInfo and enableNativeApi are not part of it.
            return "Builder{" +
                "xfExtraInfo=" + xfExtraInfo +
                ", streamType=" + streamType +
                ", surface=" + surface +
                ", sharedContext=" + sharedContext +
                ", codecName='" + codecName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", frameRate=" + frameRate +
                ", colorSpace=" + colorSpace +
                ", statisticsFilePath='" + (statisticsFile != null ? statisticsFile.getAbsolutePath() : "none") + '\'' +
                '}';
        }
    }


    private static final String TAG = "MediaLabDecoder";

    /**
     * Supplies the user and game ids to the engine and the client fields added to every stats
     * report.
     */
    private final XfExtraInfo mXfExtraInfo;
    @Nullable
    private Surface mSurface;

    private final EglBase.Context mSharedContext;
    private final String mCodecName;
    /**
     * Fixed at construction from the Builder's surface. It stays true even after initDecode
     * replaces mSurface with a texture-backed Surface.
     */
    private final boolean mRenderSurface;

    /**
     * Engine handle from createVideoEngine. The value 0 means no engine exists, and
     * releaseInternal resets it to 0 after releasing the engine.
     */
    private long mNativeMediaLabDecoder;

    private final String mMimeType;
    private final int mFrameRate;
    private final int mColorSpace;
    private final String mStrategyInfo;
    private final File mStatisticsFile;
    private final boolean mEnableNativeApi;

    /**
     * Receives decoded texture frames in onFrame. It is set by initDecode.
     */
    private Callback mVideoDecoderCallback;
    /**
     * Gets errors, performance data and lifecycle events. release sets it to null first, so
     * callbacks that arrive during or after teardown report nothing.
     */
    @Nullable private DecodeCallback mDecodeCallback;

    /**
     * Guards mRenderedTextureMetadata. onDecodeFrame fills it and onFrame, the texture helper's
     * sink, empties it, and the two run on different threads.
     */
    private final Object mRenderedTextureMetadataLock = new Object();
    @Nullable private SurfaceTextureHelper mSurfaceTextureHelper;
    /**
     * A single slot, so at most one frame's metadata waits at a time. While it is full,
     * onDecodeFrame drops the metadata of newer frames.
     */
    @Nullable private DecodedTextureMetadata mRenderedTextureMetadata;

    /**
     * Created in initDecode. It binds initDecodeInternal, including the calls made during reinit
     * from decode, to the thread that ran initDecode.
     */
    private ThreadUtils.ThreadChecker mDecoderThreadChecker;

    /**
     * The buffer parses SEI bytes and writes decode time into them. Each extractor is built over
     * this same buffer instance.
     */
    private final SeiBuffer mSeiBuffer;
    private final SeiExtractor mSeiExtractor;

    private int mWidth;
    private int mHeight;
    /**
     * The last resolution reported by onDecodeFrame. It is used to detect a change and as the
     * fallback size when reinit runs and the frame carries no size.
     */
    private int mPrevWidth;
    private int mPrevHeight;

    /**
     * Set after every successful open. Until a doDecode call succeeds, decode rejects frames that
     * are not complete key frames.
     */
    private boolean mKeyFrameRequired;
    private boolean mIdrRequest;
    /**
     * Number of frames handed to the engine, reset in initDecode. The int cast used for
     * frame_index wraps after Integer.MAX_VALUE.
     */
    private long mFramesRecved;

    /**
     * Both values come from engine callbacks and are copied into XfRtcStatsRecord on every decoded
     * frame.
     */
    private long mFramesDecoded;
    private long mTotalDecodeTime;
    /**
     * True only between a successful openVideoEngine and releaseInternal. When it is false, decode
     * reports UNINITIALIZED and does not call doDecode.
     */
    private boolean mDecoderInited = false;
    /**
     * Makes onFirstFrameDecoded fire once per instance, because neither initDecode nor release
     * resets it.
     */
    private boolean mFirstFrameRendered = false;

    /**
     * Static, so all instances share one reporter.
     */
    static Reporter sReporter;

    static {
        // Both native libraries load when the class is first initialized. If either is missing,
        // class initialization fails with an UnsatisfiedLinkError.
        System.loadLibrary("VideoEngine");
        System.loadLibrary("xfcg-media-lab");
    }

    private MediaLabDecoder(Builder builder) {
        XfCgRtcLog.i(TAG, "MediaLabDecoder Constructor by " + builder);

        mXfExtraInfo = builder.xfExtraInfo;
        mSurface = builder.surface;
        mDecodeCallback = builder.decodeCallback;

        mSharedContext = builder.sharedContext;
        mCodecName = builder.codecName;

        mMimeType = builder.mimeType;
        mFrameRate = builder.frameRate;
        mColorSpace = builder.colorSpace;

        mStrategyInfo = builder.strategyInfo;
        mStatisticsFile = builder.statisticsFile;
        mEnableNativeApi  = builder.enableNativeApi;

        // Stream type 1 carries Yjp-format SEI, every other type Xf-format SEI.
        if (builder.streamType == 1) {
            mSeiBuffer = new YjpSeiBuffer();
            mSeiExtractor = new YjpSeiExtractor((YjpSeiBuffer)mSeiBuffer);
        } else {
            mSeiBuffer = new XfSeiBuffer();
            mSeiExtractor = new XfSeiExtractor((XfSeiBuffer)mSeiBuffer);
        }

        mRenderSurface = builder.surface != null;
    }

    public static native void setLogLevel(int levelType);

    public static boolean isSupportH264() {
        return isNativeSupportH264();
    }

    public static boolean isSupportH265() {
        return isNativeSupportH265();
    }

    public static final int CODEC_TYPE_NONE = 0;
    /**
     * With these values, CODEC_TYPE_H264 is 16 and CODEC_TYPE_H265 is 17.
     */
    public static final int CODEC_TYPE_H264 = 1 << 4;
    public static final int CODEC_TYPE_H265 = CODEC_TYPE_H264 + 1;

    /**
     * Builds an array of exactly the requested codec types for the native query. For example, both
     * flags true give [16, 17], only HEVC gives [17], and neither gives an empty array.
     */
    public static String getCodecInfo(boolean ishasH264, boolean ishasHEVC) {
        int num = 0;
        num = ishasH264 ? (num + 1) : num;

        num = ishasHEVC ? (num + 1) : num;
        int[] rhs = new int[num];

        int count = 0;
        if (ishasH264) {
            rhs[count] = CODEC_TYPE_H264;
            count++;
        }
        if (ishasHEVC) {
            rhs[count] = CODEC_TYPE_H265;
        }

        return getNativeCodecInfo(rhs);
    }

    private static native String getNativeCodecInfo(int[] rhs);

    private static native boolean isNativeSupportH265();

    private static native boolean isNativeSupportH264();

    private native long createVideoEngine();

    private native int openVideoEngine(long engineHandle, boolean isUseNativeCallback, VideoEngineParam videoEngineParam);

    private native int closeVideoEngine(long engineHandle);

    private native void releaseVideoEngine(long engineHandle);

    private native int doDecode(long engineHandle, VideoDecodePacket videoDecodePacket);

    /**
     * Creates the engine, then opens it with parameters built from the Builder settings. Either
     * failure reports CREATE_DECODER_FAILED and returns FALLBACK_SOFTWARE. After an open failure
     * the non-zero handle is kept, so a later releaseInternal still closes and releases it.
     */
    private VideoCodecStatus initDecodeInternal(int width, int height) {
        mDecoderThreadChecker.checkIsOnValidThread();

        mWidth = width;
        mHeight = height;

        mNativeMediaLabDecoder = createVideoEngine();
        XfCgRtcLog.v(TAG, "mNativeVideoEngine: " + mNativeMediaLabDecoder);

        if (mNativeMediaLabDecoder == 0) {
            if (mDecodeCallback != null) {
                mDecodeCallback.onDecodeErrCodeReported(true,
                        VideoCodecStatus.CREATE_DECODER_FAILED.getNumber(),
                        0,
                        "createVideoEngine failed");
            }

            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        // The helper texture is given the stream size before the engine starts drawing into its
        // Surface.
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.setTextureSize(width, height);
        }

        VideoEngineParam videoEngineParam = new VideoEngineParam();

        videoEngineParam.engineType = ENGINE_MEDIALAB;
        videoEngineParam.colorSpace = mColorSpace;

        if (VideoCodecType.H265.mimeType().equals(mMimeType)) {
            videoEngineParam.codecType = CODEC_TYPE_H265;
        } else if (VideoCodecType.H264.mimeType().equals(mMimeType)) {
            videoEngineParam.codecType = CODEC_TYPE_H264;
        } else {
            videoEngineParam.codecType = CODEC_TYPE_NONE;
        }

        // Output always goes to mSurface, which is either the Builder's surface or the
        // texture-backed one made in initDecode.
        videoEngineParam.renderType = RENDER_SURFACE;

        videoEngineParam.surface = mSurface;

        videoEngineParam.width = width;
        videoEngineParam.height = height;
        videoEngineParam.frameRate = mFrameRate;
        videoEngineParam.userId = mXfExtraInfo.userId;
        videoEngineParam.gameId = mXfExtraInfo.gameId;
        videoEngineParam.strategyInfo = mStrategyInfo;
        videoEngineParam.statisticsFile = mStatisticsFile != null ? mStatisticsFile.getAbsolutePath() : null;

        int result = openVideoEngine(mNativeMediaLabDecoder, mEnableNativeApi, videoEngineParam);
        XfCgRtcLog.i(TAG, "openVideoEngine result: " + result);
        if (result != 0) {
            if (mDecodeCallback != null) {
                mDecodeCallback.onDecodeErrCodeReported(true,
                        VideoCodecStatus.CREATE_DECODER_FAILED.getNumber(),
                        result,
                        "openVideoEngine failed");
            }

            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        // A freshly opened engine must first receive a complete key frame; see decodeInternal.
        mKeyFrameRequired = true;
        mDecoderInited = true;

        if (mDecodeCallback != null) {
            mDecodeCallback.onDecoderCreated(mCodecName);
        }

        return VideoCodecStatus.OK;
    }

    /**
     * The engine's own codes for color space, engine type and render type, plus the two color
     * format numbers that setColorFormat accepts.
     */
    private static final int COLOR_SPACE_UNKNOWN = 0;
    private static final int COLOR_SPACE_NV12 = 3;
    private static final int COLOR_SPACE_I420 = 1;

    private static final int COLOR_FormatYUV420Planar = 19;
    private static final int COLOR_FormatYUV420SemiPlanar = 21;

    private static final int ENGINE_MEDIALAB = 2;

    private static final int RENDER_SURFACE = 1;

    /**
     * Layout: a 4-byte big-endian rotation (ByteBuffer's default order) followed by the raw SEI
     * bytes. For example, rotation 90 with a 3-byte SEI gives 7 bytes. onDecodeFrame reads this
     * layout back with getInt, so the two must change together.
     */
    private byte[] packUserData(int rotation, @Nullable byte[] sei) {
        int length = 4;
        if (null != sei) {
            length += sei.length;
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(length);

        byteBuffer.putInt(rotation);
        if (null != sei) {
            byteBuffer.put(sei);
        }

        return byteBuffer.array();
    }

    /**
     * Checks the input, enforces the key-frame rule, builds a VideoDecodePacket and calls
     * doDecode. A failed decode is answered by a reinit. Empty or missing input returns an error
     * status without touching the frame counter.
     */
    private VideoCodecStatus decodeInternal(EncodedImage frame, DecodeInfo decodeInfo) {
        if (null == frame.buffer) {
            XfCgRtcLog.e(TAG, "decode() - no input data");
            return VideoCodecStatus.ERR_PARAMETER;
        }

        int size = frame.buffer.remaining();
        if (size == 0) {
            XfCgRtcLog.e(TAG, "decode() - input butter empty");
            return VideoCodecStatus.ERR_SIZE;
        }

        // After every open, frames are dropped with NO_OUTPUT until a complete key frame arrives,
        // since delta frames cannot be decoded without one.
        if (mKeyFrameRequired) {
            if (frame.frameType != EncodedImage.FrameType.VideoFrameKey) {
                XfCgRtcLog.e(TAG, "decode() - key frame required first");
                if (mDecodeCallback != null) {
                    mDecodeCallback.onDecodeErrCodeReported(true, VideoCodecStatus.NO_OUTPUT.getNumber(), 0,
                            "key frame required first");
                }

                return VideoCodecStatus.NO_OUTPUT;
            }

            if (!frame.completeFrame) {
                XfCgRtcLog.e("decode() - complete frame required first");

                if (mDecodeCallback != null) {
                    mDecodeCallback.onDecodeErrCodeReported(true, VideoCodecStatus.NO_OUTPUT.getNumber(), 0,
                            "decode() - complete frame required first");
                }

                return VideoCodecStatus.NO_OUTPUT;
            }
        }

        // The SEI rides through the engine inside user_data so that onDecodeFrame gets it back
        // together with the matching decoded frame.
        byte[] sei = mSeiExtractor.extractSei(mMimeType, frame);

        byte[] user_data = packUserData(frame.rotation, sei);

        VideoDecodePacket videoDecodePacket = new VideoDecodePacket();
        // A direct buffer is passed as is, rewound so that length covers it from index 0. A heap
        // buffer passes its whole backing array with remaining() as length. Any other buffer is
        // rewound and copied into a new array.
        if (frame.buffer.isDirect()) {
            frame.buffer.position(0);

            videoDecodePacket.buffer = frame.buffer;

            videoDecodePacket.data = null;
            videoDecodePacket.length = videoDecodePacket.buffer.remaining();
        } else {
            if (frame.buffer.hasArray()) {
                videoDecodePacket.data = frame.buffer.array();

                videoDecodePacket.length = frame.buffer.remaining();
                videoDecodePacket.buffer = null;
            } else {
                frame.buffer.position(0);

                videoDecodePacket.length = frame.buffer.remaining();
                videoDecodePacket.data = new byte[videoDecodePacket.length];
                frame.buffer.get(videoDecodePacket.data);

                videoDecodePacket.buffer = null;
            }
        }

        // Key frames are tagged 1 and all other frames 3 in the packet.
        if (frame.frameType == EncodedImage.FrameType.VideoFrameKey) {
            videoDecodePacket.frame_type = 1;
        } else {
            videoDecodePacket.frame_type = 3;
        }

        videoDecodePacket.timestamps = frame.captureTimeMs;
        videoDecodePacket.frame_index = (int) mFramesRecved;

        videoDecodePacket.need_reset = 0;
        videoDecodePacket.user_data = user_data;

        mFramesRecved += 1;

        // When the engine is not open, result stays 0, so after the UNINITIALIZED report the
        // method continues as if the decode had succeeded.
        int result = 0;
        if (mDecoderInited) {
            result = doDecode(mNativeMediaLabDecoder, videoDecodePacket);
        } else {
            XfCgRtcLog.e("Decoder not initialized successfully");

            if (mDecodeCallback != null) {
                mDecodeCallback.onDecodeErrCodeReported(true, VideoCodecStatus.UNINITIALIZED.getNumber(), 0,
                        "Decoder not initialized successfully");
            }
        }

        VideoCodecStatus status = VideoCodecStatus.OK;
        // A result of -315 is handled like 0; any other nonzero result starts a reinit.
        if (result != 0 && result != -315) {
            if (mDecodeCallback != null) {
                mDecodeCallback.onDecodeErrCodeReported(true, VideoCodecStatus.DO_DECODE_ERROR.getNumber(),
                        result, "DoDecode failed");
            }

            XfCgRtcLog.w("Reinit decoder, frame.encodedWidth:" + frame.encodedWidth + " frame.encodedHeight: "
                + frame.encodedHeight + " mPrevWidth: " + mPrevWidth + " mPrevHeight:" + mPrevHeight);

            // The reinit size is chosen in this order: the frame's encoded size, then the last
            // size seen in onDecodeFrame, and otherwise CREATE_DECODER_FAILED. For example, a
            // frame with 0x0 encoded size after 1280x720 was decoded reinits at 1280x720.
            if (frame.encodedWidth > 0 && frame.encodedHeight > 0) {
                status = reinitDecode(frame.encodedWidth, frame.encodedHeight);
            } else if (mPrevWidth > 0 && mPrevHeight > 0) {
                status = reinitDecode(mPrevWidth, mPrevHeight);
            } else {
                status = VideoCodecStatus.CREATE_DECODER_FAILED;
            }

            if (status != VideoCodecStatus.OK) {
                XfCgRtcLog.e("MediaLabDecoder", "Failed to reinit decoder, framesDecoded :"
                    + mFramesDecoded + " result:" + result + " status:" + status);

                if (mDecodeCallback != null) {
                    mDecodeCallback.onDecodeErrCodeReported(true, status.getNumber(), result,
                        "reinit decoder failed frame.encodedWidth:" + frame.encodedWidth
                            + " frame.encodedHeight: " + frame.encodedHeight
                            + " mPrevWidth: " + mPrevWidth + " mPrevHeight:" + mPrevHeight);
                }

                return status;
            }

            XfCgRtcLog.v("Succeed to reinit decoder,  framesDecoded :"
                + mFramesDecoded + " result: " + result + " status:" + status);

            // A successful reinit returns OK. mKeyFrameRequired was set again by
            // initDecodeInternal, so the following frames must again start with a complete key
            // frame.
            return status;
        }

        if (mKeyFrameRequired) {
            mKeyFrameRequired = false;
        }

        return status;
    }

    /**
     * Closes and releases the current engine, then creates and opens a new one. If the release
     * fails, the old engine is left in place and no new one is created.
     */
    private VideoCodecStatus reinitDecode(int width, int height) {
        VideoCodecStatus status = releaseInternal();

        if (status != VideoCodecStatus.OK) {
            XfCgRtcLog.e("MediaLabDecoder", "reinit decode fail to release decoder status: " + status);

            return status;
        }

        return initDecodeInternal(width, height);
    }

    /**
     * Does nothing and returns OK when no engine exists. If closeVideoEngine fails, it returns
     * ERROR and leaves the handle and mDecoderInited unchanged, so the engine is never released.
     */
    private VideoCodecStatus releaseInternal() {
        if (mNativeMediaLabDecoder != 0) {
            int result = closeVideoEngine(mNativeMediaLabDecoder);

            XfCgRtcLog.i(TAG, "closeVideoEngine result: " + result);

            if (result != 0) {
                return VideoCodecStatus.ERROR;
            }

            try {
                // Blocks the calling thread, which may be the decode thread during reinit, for 500
                // ms between close and release. An interrupt is only logged and the release still
                // happens.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                XfCgRtcLog.e(TAG, e.getMessage());
            }

            releaseVideoEngine(mNativeMediaLabDecoder);
            mNativeMediaLabDecoder = 0;
            mDecoderInited = false;
        }

        return VideoCodecStatus.OK;
    }


    /**
     * Writes the decode time into the frame's SEI, then reports latency figures built from it.
     * Xf-format SEI goes through onXfFrameDecoded; Yjp-format SEI is computed here. The decode
     * time is cast to short before it is stored.
     */
    private void onRenderSurfaceDecodedFrame(byte[] sei, int decodeElapsedMs) {
        if (null == sei) {
            return;
        }

        mSeiBuffer.wrap(sei);
        mSeiBuffer.setDecodeElapsedTime((short) decodeElapsedMs);
        mSeiBuffer.flush();

        if (mSeiBuffer instanceof XfSeiBuffer) {
            if (mDecodeCallback != null) {
                mDecodeCallback.onPerformance(onXfFrameDecoded(sei));
            }

            return;
        }

        // Yjp figures compare the current wall-clock time with timestamps carried in the SEI.
        long decodeFrameStopTime = System.currentTimeMillis();

        mSeiBuffer.wrap(sei);

        int decodeToRenderLatency = (int) (decodeFrameStopTime - ((YjpSeiBuffer) mSeiBuffer).decodeStartTimestampMs);
        int roundTripTime = (int) (decodeFrameStopTime - ((YjpSeiBuffer) mSeiBuffer).clientStartTimestampMs);

        mSeiBuffer.flush();

        if (mDecodeCallback != null) {
            VideoFramePerformance.Yjp performance;
            performance = new VideoFramePerformance.Yjp();

            performance.serverLatency = ((YjpSeiBuffer) mSeiBuffer).serverDelta;
            // For example, clientDelta 80, serverDelta 20 and recvToDecodeMs 5 give a network
            // latency of 80 - 20 - 5 = 55.
            performance.networkLatency = ((YjpSeiBuffer) mSeiBuffer).clientDelta - (short) performance.serverLatency;
            performance.networkLatency -= ((YjpSeiBuffer) mSeiBuffer).recvToDecodeMs;

            performance.recvToDecodeLatency = ((YjpSeiBuffer) mSeiBuffer).recvToDecodeMs;
            performance.decodeTime = ((YjpSeiBuffer) mSeiBuffer).decodeTime;
            // Decode time is subtracted from the decode-start-to-now span. For example, 30 ms
            // since decode start with decodeTime 8 gives 22.
            performance.decodeToRenderLatency = decodeToRenderLatency;
            performance.decodeToRenderLatency -= performance.decodeTime;

            performance.renderTime = 0;
            performance.roundTripLatency = roundTripTime;

            mDecodeCallback.onPerformance(performance);
        }
    }

    /**
     * Wraps the SEI again, after the decode time was written into it, and copies its fields into
     * an Xf report. Decode-to-render uses wall-clock time, while the round trip uses
     * System.nanoTime converted to milliseconds. Both are cast to short, so spans longer than
     * 32767 ms wrap around.
     */
    private VideoFramePerformance.Xf onXfFrameDecoded(byte[] sei) {
        mSeiBuffer.wrap(sei);

        long nowNs = System.nanoTime();
        long nowMs = nowNs / 1000000;
        long decodeFrameStopTime = System.currentTimeMillis();

        VideoFramePerformance.Xf performance;

        performance = new VideoFramePerformance.Xf();

        performance.renderNumber = ((XfSeiBuffer) mSeiBuffer).renderNumber;
        performance.encodeNumber = ((XfSeiBuffer) mSeiBuffer).encodeNumber;

        performance.encodeStart = ((XfSeiBuffer) mSeiBuffer).encodeStartTimestamp;
        performance.encodeTime = ((XfSeiBuffer) mSeiBuffer).encodeTime;
        performance.rotate = ((XfSeiBuffer) mSeiBuffer).rotate;

        performance.recvToRenderStart = ((XfSeiBuffer) mSeiBuffer).recvToRenderStart;
        performance.rgb2yuv = ((XfSeiBuffer) mSeiBuffer).rgb2yuv;
        performance.frameSize = ((XfSeiBuffer) mSeiBuffer).frameSize;

        performance.decodeStart = ((XfSeiBuffer) mSeiBuffer).decodeStartTimestamp;
        performance.recvToDecodeLatency = ((XfSeiBuffer) mSeiBuffer).recvToDecodeLatency;

        performance.decodeToRenderLatency = (short) (decodeFrameStopTime - performance.decodeStart);
        performance.decodeTime = ((XfSeiBuffer) mSeiBuffer).decodeTime;
        performance.renderTime = 0;

        // A client start time of 0 or less is treated as absent and gives a round trip of -1.
        if (((XfSeiBuffer) mSeiBuffer).clientStartMilliTime > 0) {
            performance.roundTripTime =
                (short) (nowMs - ((XfSeiBuffer) mSeiBuffer).clientStartMilliTime);
        } else {
            performance.roundTripTime = -1;
        }
        performance.sceneId = ((XfSeiBuffer) mSeiBuffer).sceneId;
        performance.recv2render = ((XfSeiBuffer) mSeiBuffer).recv2render;
        performance.sessionId = ((XfSeiBuffer) mSeiBuffer).sessionId;

        performance.reserve1 = 0;
        performance.reserve2 = 0;
        performance.reserve3 = 0;
        performance.reserve4 = 0;
        performance.srTime = 0;

        return performance;
    }

    /**
     * Initialize the decoder.
     *
     * @param settings Decoder settings.
     * @param callback Callback for returning decoded frames.
     * @return OK on success, otherwise an error status
     */
    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback callback) {
        // Resets the counters so that frame indexes and stats start again from zero. The thread
        // checker is bound to the thread that calls this method.
        mFramesRecved = 0;
        mFramesDecoded = 0;
        mTotalDecodeTime = 0;

        mDecoderThreadChecker = new ThreadUtils.ThreadChecker();

        mVideoDecoderCallback = callback;

        // With a shared context, the Builder's surface is replaced by a Surface over the helper's
        // texture. Without one, the Builder's surface is required.
        if (mSharedContext != null) {
            mSurfaceTextureHelper = SurfaceTextureHelper.create(
                "media-lab-decoder-texture-thread", mSharedContext);

            if (mSurfaceTextureHelper == null) {
                if (mDecodeCallback != null) {
                    mDecodeCallback.onDecodeErrCodeReported(true,
                            VideoCodecStatus.SURFACE_TEXTURE_HELPER_NULL_EXCEPTION.getNumber(), 0,
                            "surfaceTextureHelper=null returned by createSurfaceTextureHelper");
                }

                return VideoCodecStatus.ERR_PARAMETER;
            }

            mSurface = new Surface(mSurfaceTextureHelper.getSurfaceTexture());
            // From here on, every frame drawn into the texture is delivered to onFrame.
            mSurfaceTextureHelper.startListening(this);
        } else {
            if (mSurface == null) {
                if (mDecodeCallback != null) {
                    mDecodeCallback.onDecodeErrCodeReported(true,
                            VideoCodecStatus.SURFACE_NULL_OR_VALID.getNumber(), 0,
                            "surface is null");
                }

                return VideoCodecStatus.ERR_PARAMETER;
            }
        }

        // Any exception from engine setup is logged and turned into FALLBACK_SOFTWARE instead of
        // reaching the caller.
        try {
            return initDecodeInternal(settings.width, settings.height);
        } catch (Exception e) {
            XfCgRtcLog.e(TAG, e.getMessage());
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
    }

    /**
     * Decode encoded Image
     *
     * @param frame encoded Image
     */
    @Override
    public VideoCodecStatus decode(EncodedImage frame, DecodeInfo decodeInfo) {
        // Key frames are logged at error level and then decoded like any other frame.
        if (frame.frameType == EncodedImage.FrameType.VideoFrameKey) {
            XfCgRtcLog.e("KeyFrame", "decode() - KeyFrame");
        }
        return decodeInternal(frame, decodeInfo);
    }

    /**
     * Release native decoder
     *
     * @return status of releasing the native engine
     */
    @Override
    public VideoCodecStatus release() {
        // Clears the event callback first, then releases the engine. Only a Surface made over the
        // helper's texture is released here; a Surface supplied without a shared context stays
        // with the caller.
        mDecodeCallback = null;

        VideoCodecStatus status = releaseInternal();

        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.stopListening();
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;

            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }

        return status;
    }

    @Override
    public int onDataReport(int type, String[][] extra) {
        if (sReporter == null) {
            return 0;
        }

        Map<String, String> reportMap = new HashMap<>();
        for (String[] arr : extra) {
            reportMap.put(arr[0], arr[1]);
        }

        reportMap.put("client_user_id", mXfExtraInfo.userId);
        reportMap.put("client_game_id", mXfExtraInfo.gameId);
        reportMap.put("client_cloud_device_id", mXfExtraInfo.deviceId);
        reportMap.put("client_session_id", mXfExtraInfo.sessionId);
        reportMap.put("client_platform_os", "0");

        sReporter.onDecodeStats(type, reportMap);

        return 0;
    }

    @Override
    public int onEngineMsg(int msgType, int id, int useGPU, int timeout, Object handle, int reserved)
    {
        XfCgRtcLog.v(TAG, "onEngineMsg msgId: " + msgType
            + " engineId: " + id
            + " param1: " + useGPU
            + " param2: " + timeout
            + " data: " + handle
            + " length: " + reserved);

        int error = 0;

        return error;
    }

    @Override
    public int onDecodeFrame(int width, int height, long pts, int decodeTime, byte[] data) {
        ++mFramesDecoded;
        mTotalDecodeTime += decodeTime;

        mWidth = width;
        mHeight = height;
        int rotation = 0;
        byte[] sei = null;

        XfRtcStatsRecord.RenderSurfaceFrameWidth = mWidth;
        XfRtcStatsRecord.RenderSurfaceFrameHeight = mHeight;
        XfRtcStatsRecord.RenderSurfaceFrameDecoded = mFramesDecoded;
        XfRtcStatsRecord.RenderSurfaceTotalDecodeTime = mTotalDecodeTime;

        if (data != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);

            rotation = byteBuffer.getInt();

            // sei stays null when the user data holds only the 4-byte rotation.
            if (byteBuffer.remaining() > 0) {
                sei = new byte[byteBuffer.remaining()];
            }

            if (sei != null) {
                byteBuffer.get(sei);

                // Render surface
                if (mRenderSurface) {
                    onRenderSurfaceDecodedFrame(sei, decodeTime);
                }
            }
        }

        // The first decoded frame always counts as a change, since the previous size starts at
        // 0x0. The rotation reported is the one from the user data, or 0 when none came.
        if (mWidth > 0 && mHeight > 0) {
            if (mWidth != mPrevWidth || mHeight != mPrevHeight) {
                XfCgRtcLog.d(TAG,
                    "onFrameResolutionChanged previous: " + mPrevWidth + "x" + mPrevHeight
                    + ", current: " + mWidth + "x" + mHeight);

                if (mDecodeCallback != null) {
                    mDecodeCallback.onFrameResolutionChanged(mWidth, mHeight, rotation);
                }

                mPrevWidth = mWidth;
                mPrevHeight = mHeight;
            }
        }

        // If the previous frame's metadata has not yet been taken by onFrame, this frame's
        // metadata is dropped.
        if (mSurfaceTextureHelper != null) {
            synchronized (mRenderedTextureMetadataLock) {
                if (mRenderedTextureMetadata != null) {
                    return 0;
                }

                // The field is read once into a local, so the null check and its later uses see
                // the same helper.
                final SurfaceTextureHelper surfaceTextureHelper = mSurfaceTextureHelper;
                if (surfaceTextureHelper != null) {
                    if (data != null) {
                        surfaceTextureHelper.setFrameRotation(rotation);
                    }

                    // For example, pts 33 ms is stored as 33000 µs, which onFrame turns into
                    // 33,000,000 ns.
                    mRenderedTextureMetadata = new DecodedTextureMetadata(
                            TimeUnit.MILLISECONDS.toMicros(pts), decodeTime, sei);
                }
            }
        }

        return 0;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        long timestampNs;
        int decodeTimeMs;
        byte[] sei;

        // We need shared sei allocating, reading, writing between two threads.
        synchronized (mRenderedTextureMetadataLock) {
            if (mRenderedTextureMetadata == null) {
                XfCgRtcLog.v("Loss", "Rendered texture metadata was null in onFrame");
                XfCgRtcLog.v(TAG, "Rendered texture metadata was null in onTextureFrameAvailable.");

                return;
            }

            timestampNs = TimeUnit.MICROSECONDS.toNanos(mRenderedTextureMetadata.presentationTimestampUs);
            decodeTimeMs = mRenderedTextureMetadata.decodeTimeMs;
            sei = mRenderedTextureMetadata.sei;

            mRenderedTextureMetadata = null;
        }

        // The metadata is taken even when no decoder callback is set, so the slot is freed for the
        // next frame.
        if (mVideoDecoderCallback != null) {
            if (sei != null) {
                mSeiBuffer.wrap(sei);
                mSeiBuffer.setDecodeElapsedTime((short)decodeTimeMs);
                mSeiBuffer.flush();
            }

            VideoFrame videoFrame = new VideoFrame(frame.getBuffer(), frame.getRotation(), timestampNs);
            videoFrame.setLatencyTimestamp(sei);

            mVideoDecoderCallback.onDecodedFrame(videoFrame, decodeTimeMs, null);
        }
    }

    @Override
    public int onRenderFrame() {
        if (!mFirstFrameRendered) {
            mFirstFrameRendered = true;

            if (mDecodeCallback != null) {
                mDecodeCallback.onFirstFrameDecoded();
            }
        }

        return 0;
    }

    @Override
    public String getImplementationName() {
        return mCodecName;
    }

    @Override
    public boolean getPrefersLateDecoding() {
        return true;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        int ASSERT = 7;
        int ERROR = 6;
        int WARNING = 5;
        int INFO = 4;
        int DEBUG = 3;
        int VERBOSE = 2;
        int Silence = 8;
    }
}
