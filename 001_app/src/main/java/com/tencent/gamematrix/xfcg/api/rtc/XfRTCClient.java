/*
 * Runs one Android cloud-gaming session over WebRTC. It covers signalling, the peer connection,
 * video decoding and rendering, and a data channel that carries input, sensor and control messages
 * to the remote side. The constructor checks its inputs, builds the signalling client, the message
 * channel and the render-view settings, then prepares rendering, text input, the bitstream dump
 * and the handler thread. After start clears the shared mStopped flag, callbacks drive the
 * session: onConnected creates the peer connection and the offer, handleOnCreateSuccess edits and
 * sends the SDP, onAnswerReceived applies the answer, and connection-state changes either start
 * the stats collector or call realStop. Most peer-connection work is posted to mRtcHandler.
 */
package com.tencent.gamematrix.xfcg.api.rtc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.CGSessionCtx;
import com.tencent.gamematrix.xfcg.api.GmCgClientType;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.view.XfCgTextEditor;
import com.tencent.gamematrix.xfcg.rtc.base.BaseRTCClient;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.TouchEventSender;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.XfMessageChannel;
import com.tencent.gamematrix.xfcg.rtc.observer.XfRtcEvents;
import com.tencent.gamematrix.xfcg.rtc.peerconnection.PeerConnectionFactoryProvider;
import com.tencent.gamematrix.xfcg.rtc.sensor.CgBatteryManager;
import com.tencent.gamematrix.xfcg.rtc.sensor.CgLocationManager;
import com.tencent.gamematrix.xfcg.rtc.settings.XfRenderViewSettings;
import com.tencent.gamematrix.xfcg.rtc.signalnet.SignallingClient;
import com.tencent.gamematrix.xfcg.rtc.signalnet.XfSignallingClient;
import com.tencent.gamematrix.xfcg.rtc.stats.XfRtcLatencyCalculator;
import com.tencent.gamematrix.xfcg.rtc.utils.NetworkHelper;
import com.tencent.gamematrix.xfcg.rtc.utils.SdpHelper;
import com.tencent.gamematrix.xfcg.rtc.utils.XfCodecTypeHelper;
import com.tencent.gamematrix.xfcg.rtc.utils.XfRtcPerfDataHelper;
import com.tencent.gamematrix.xfcg.rtc.utils.XfSdpHelper;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFilterController;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;
import com.tencent.gamematrix.xfcg.rtc.video.XfVideoDecoderFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.FakeVideoEncoderFactory;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.Setting;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.XfRtcPerfData;
import org.webrtc.XfRtcStatsCollector;

/**
 * Listens to its own signalling client, stats collector and message channel, so callbacks from all
 * three arrive on this object. Shared state such as mStopped, mRtcHandler, mPeerConnection,
 * mSessionId and mConnectionState lives in BaseRTCClient.
 */
public class XfRTCClient extends BaseRTCClient
        implements SignallingClient.Listener, XfRtcStatsCollector.Listener,
        XfMessageChannel.Listener {
    private static final String TAG = "XfRTCClient";

    /**
     * Reason tags passed to realStop and logged there. CMD_RESTART is the only tag that changes
     * behaviour: it starts the client again when it is already stopped, and onDisconnected
     * restarts on it.
     */
    private static final String CMD_ERROR = "CMD_ERROR";
    private static final String CMD_RELEASE = "CMD_RELEASE";
    private static final String CMD_RESTART = "CMD_RESTART";
    private static final String CMD_STOP = "CMD_STOP";

    /**
     * Passed as the first argument when the client registers its info over the data channel in
     * onDataChannelConnected.
     */
    private static final int DATA_SEND_CHANNEL = 1;

    /**
     * Created on each data-channel connection when battery reporting is enabled, and destroyed and
     * nulled by releaseBatteryInfo during realStop.
     */
    private CgBatteryManager mCgBatteryManager;
    /**
     * Created lazily by initPrefCollector on the first start and kept across restarts because of
     * its null guard. It is started on CONNECTED and stopped in realStop.
     */
    private XfRtcStatsCollector mRtcStatsCollector;
    private final XfRtcLatencyCalculator mRtcLatencyCalculator
            = new XfRtcLatencyCalculator();
    /**
     * Holds the last known location, set by setUserLocation or by GPS updates from switchOnGps. It
     * is sent once per data-channel connection, and only when mEnableLm is true.
     */
    private Location mInitLocation;
    /**
     * Built on the first switchOnGps call made while mEnableLm is true, bound to the message
     * channel that exists at that moment.
     */
    private CgLocationManager mCgLocationManager;

    /**
     * Volatile, so a caller of getDataChannelConnectedState on any thread sees the latest value
     * written by the data-channel connect and disconnect callbacks.
     */
    private volatile boolean mDataChannelConnected;

    // 解码、渲染卡顿统计
    private volatile int mDecodeJankCount;
    /**
     * Each onJankDetect report overwrites all four decode values, so they always hold the latest
     * figures reported by the decoder rather than sums kept here.
     */
    private volatile long mDecodeMaxJankTs;
    private volatile long mDecodeMaxJankDuration;
    private volatile long mDecodeTotalJankDuration;

    private volatile int mRenderJankCount;
    private volatile long mRenderMaxJankTs;
    private volatile long mRenderMaxJankDuration;
    private volatile long mRenderTotalJankDuration;
    /**
     * Gates the location features: checked when the data channel connects and in switchOnGps. It
     * can only become true through enableLm with fine-location permission granted.
     */
    private boolean mEnableLm = false;

    /**
     * Throws IllegalArgumentException for a null context, session context, surface or WebRTC
     * parameters; events may be null, which is why every observer call below is null-checked.
     */
    public XfRTCClient(Context context,
                       CGSessionCtx sessionCtx,
                       FilterSurfaceViewRenderer surface,
                       WebRTCEvents events) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null!");
        }
        if (sessionCtx == null) {
            throw new IllegalArgumentException("SessionCtx must not be null!");
        }
        if (surface == null) {
            throw new IllegalArgumentException("SurfaceViewRenderer must not be null!");
        }

        mContext = context;
        mSessionCtx = sessionCtx;
        mSurfaceView = surface;
        mWebrtcEventObserver = events;

        // The parameters come from the session context, so they can only be validated after the
        // context itself has passed its null check.
        mWebRTCParameters = mSessionCtx.pWebRTCParameters;

        if (mWebRTCParameters == null) {
            throw new IllegalArgumentException("WebRTCParameters must not be null!");
        }
        // The EGL context is created before init because initVideoRenderView and later
        // createVideoDecoderFactory both share it when rendering uses EGL.
        mEglBase = EglBase.create();

        mSignallingClient = new XfSignallingClient(mWebRTCParameters.getSignalUrl(), this);
        mMessageChannel = new XfMessageChannel(mContext, mWebrtcEventObserver, this);
        mSensorTypes = mWebRTCParameters.getSensorTypes();
        // The render-view settings take the message channel, so they must be built after it; touch
        // events collected by the view go out through that channel.
        mRenderViewSettings = new XfRenderViewSettings(mSurfaceView, mMessageChannel);

        // Runs last, because it reads every field assigned above.
        init();
    }

    /**
     * Builds the decoder callback. createVideoDecoderFactory attaches it only when the decoder
     * renders straight into the surface instead of going through EGL, so in that mode it takes
     * over the per-frame and first-frame duties of the render-view listeners.
     */
    private VideoDecoder.DecodeCallback<VideoFramePerformance.Xf> createDecodeCallback() {
        return new VideoDecoder.DecodeCallback<VideoFramePerformance.Xf>() {
            @Override
            public void onPerformance(VideoFramePerformance.Xf xfPerf) {
                if (mWebRTCParameters.isRenderUseEGL()) {
                    // Sei is handled by the render view listener if render use EGL.
                    return;
                }

                // Only samples with a valid round trip go to the server as SEI JSON, but every
                // sample, valid or not, still reaches the stats collector.
                if (xfPerf.isRoundTripValid() && null != mMessageChannel) {
                    String j = xfPerf.toJson();
                    CGLog.i("Sei", j);
                    mMessageChannel.sendClientSei(j);
                }
                if (mRtcStatsCollector != null) {
                    mRtcStatsCollector.onPerf(xfPerf);
                }
            }

            // Forwards decoder error codes unchanged to the observer; nothing here stops or
            // restarts the session because of them.
            @Override
            public void onDecodeErrCodeReported(boolean isCustomizeDecoder, int errorCode,
                                                int subCode, String extraInfo) {
                if (mWebrtcEventObserver != null) {
                    mWebrtcEventObserver.onDecodeErrCodeReport(isCustomizeDecoder,
                            errorCode, subCode, extraInfo);
                }
            }

            @Override
            public void onDecoderCreated(String decoderName) {
                if (mWebrtcEventObserver != null) {
                    mWebrtcEventObserver.onEventDecoderCreated(decoderName);
                }
            }

            // In surface-render mode the first decoded frame stands in for the first rendered
            // frame. In EGL mode the renderer's onFirstFrameRendered fires instead, so each mode
            // has exactly one source for handleFirstFrameRendered.
            @Override
            public void onFirstFrameDecoded() {
                if (mWebRTCParameters != null && !mWebRTCParameters.isRenderUseEGL()) {
                    handleFirstFrameRendered("onFirstFrameDecoded");
                }
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

            }

            // The decoder reports its running totals, so plain assignment is enough; no
            // accumulation happens here.
            @Override
            public void onJankDetect(int jankCount,
                                     long maxJankTimestamp,
                                     long maxJankDuration,
                                     long totalJankDuration) {
                mDecodeJankCount = jankCount;
                mDecodeMaxJankTs = maxJankTimestamp;
                mDecodeMaxJankDuration = maxJankDuration;
                mDecodeTotalJankDuration = totalJankDuration;
            }

            @Override
            public void onOrientationChanged(int orientation) {

            }
        };
    }

    /**
     * Returns an empty map when the session context or its device config is missing, so the
     * signalling client then receives no SDP at all. The meta info may be an empty string if its
     * JSON could not be built.
     */
    private Map<String, Object> createOfferParams(String offerSdp) {
        Map<String, Object> parameters = new ArrayMap<>();
        if (mSessionCtx != null && mSessionCtx.pDeviceConfig != null) {
            parameters.put("param.offer.sdp", offerSdp);
            parameters.put("param.signal.key", mSessionCtx.pDeviceConfig.getControlKey());
            parameters.put("param.device.id", mSessionCtx.pDeviceConfig.getDeviceId());
            parameters.put("param.meta.info", getMetaInfo());
        }
        return parameters;
    }

    /**
     * Returns null unless hardware decoding is enabled; that null is passed on to both the encoder
     * factory and the factory builder. With EGL the decoder shares the EGL context; without it the
     * decoder writes into the SurfaceView's surface and reports through createDecodeCallback.
     */
    private VideoDecoderFactory createVideoDecoderFactory() {
        VideoDecoderFactory videoDecoderFactory = null;
        if (mWebRTCParameters != null && mWebRTCParameters.isHwDecode()) {
            XfVideoDecoderFactory.Builder builder = new XfVideoDecoderFactory.Builder(
                    mContext,
                    mSessionCtx.getXfExtraInfo(),
                    0,
                    mWebRTCParameters.isMediaLabDecoder() ? 1 : 0);
            if (mWebRTCParameters.isRenderUseEGL()) {
                CGLog.i(TAG, "use egl");
                builder.setSharedContext(mEglBase.getEglBaseContext());
            } else {
                CGLog.i(TAG, "use render surface");
                builder.setRenderSurface(mSurfaceView.getHolder().getSurface())
                        .setDecodeCallback(createDecodeCallback());
            }
            builder.setEnableMediaLabNativeApi(mWebRTCParameters.isEnableMediaLabNativeApi())
                    .build();
            videoDecoderFactory = builder.build();
        }
        return videoDecoderFactory;
    }

    /**
     * Builds the meta-info JSON sent with the offer. For example, a client type value of 3 with
     * image quality preferred gives
     * {"type":3,"web_platform":"android","image_quality_preferred":1}. Any Throwable while
     * building it yields an empty string and a warning log.
     */
    private String getMetaInfo() {
        String metaInfo;
        try {
            JSONObject objType = new JSONObject();
            objType.put("type", mGmCgClientType.getValue());
            objType.put("web_platform", "android");
            if (mWebRTCParameters.getImgQualityPreferred()) {
                objType.put("image_quality_preferred", 1);
            } else {
                objType.put("image_quality_preferred", 0);
            }
            metaInfo = objType.toString();
        } catch (Throwable t) {
            metaInfo = "";
            CGLog.w(TAG + " Generate connection description json failed: " + t);
        }
        return metaInfo;
    }

    /**
     * Measures the delay as elapsed-realtime milliseconds since mStartTimestamp. For example, a
     * start at 10000 and a first frame at 10850 give 850. The delay is stored in the stats
     * collector before the state changes and the observer is notified.
     */
    private void handleFirstFrameRendered(String callerName) {
        final long firstFrameRenderDelay = SystemClock.elapsedRealtime() - mStartTimestamp;
        if (mRtcStatsCollector != null) {
            mRtcStatsCollector.setFirstFrameRenderDelay(firstFrameRenderDelay);
        }
        mConnectionState = WebRTCEvents.ConnectionState.STATE_FIRST_FRAME_RENDERED;
        onRTCFirstFrameRendered(callerName);
    }

    /**
     * Called once from the constructor. The handler thread is created here, so mRtcHandler is
     * available for posting only after construction completes.
     */
    private void init() {
        initVideoRenderView();
        initCgInput(mWebRTCParameters.getTextEditor());
        setupDumpRecvBitStream();
        initHandlerThread();
    }

    /**
     * Only an XfCgTextEditor gets a listener; a plain EditText, or null, is ignored. Committed
     * text goes out as text, a delete becomes KEYCODE_DEL, and every editor action, whatever its
     * code, becomes KEYCODE_ENTER.
     */
    private void initCgInput(EditText editText) {
        if (editText == null) {
            return;
        }
        if (editText instanceof XfCgTextEditor) {
            XfCgTextEditor textEditor = (XfCgTextEditor) editText;
            textEditor.setActionListener(new XfCgTextEditor.ActionListener() {

                @Override
                public void onCommitText(String text) {
                    if (mMessageChannel != null) {
                        mMessageChannel.sendCgInputText(text);
                    }
                }

                @Override
                public void onDelete() {
                    if (mMessageChannel != null) {
                        mMessageChannel.sendCgInputKeyCode(KeyEvent.KEYCODE_DEL);
                    }
                }

                @Override
                public void onEditorAction(int actionCode) {
                    if (mMessageChannel != null) {
                        mMessageChannel.sendCgInputKeyCode(KeyEvent.KEYCODE_ENTER);
                    }
                }
            });
        }
    }

    /**
     * Guarded by a null check, so repeated start calls reuse one collector and one reporter. Its
     * listener is this client, which makes onStats receive the periodic samples.
     */
    private void initPrefCollector() {
        if (null == mRtcStatsCollector) {
            mRtcStatsCollector = new XfRtcStatsCollector(true);
            // Report data is copied through XfRtcPerfDataHelper before it reaches the observer,
            // and codec names are mapped to the observer's codec type.
            mRtcStatsCollector.setReporter(new XfRtcStatsCollector.Reporter() {
                @Override
                public void reportRTCStats(XfRtcPerfData reportPerfValue) {
                    if (null != mWebrtcEventObserver) {
                        mWebrtcEventObserver
                                .onEventReportPerfValueDelivered(
                                        XfRtcPerfDataHelper.copyToReportPerfData(reportPerfValue));
                    }
                }

                @Override
                public void setCodecType(String codecType) {
                    if (null != mWebrtcEventObserver) {
                        mWebrtcEventObserver.onEventCodecTypeReported(
                                XfCodecTypeHelper.getCodeType(codecType));
                    }
                }
            });
            mRtcStatsCollector.setListener(this);
        }
    }

    /**
     * Configures super resolution, then, in EGL mode only, registers the first-frame and per-frame
     * performance listeners. It then sets rotation and the touch sender type and starts collecting
     * touches. Everything is skipped if mRenderViewSettings is null.
     */
    private void initVideoRenderView() {
        if (null != mRenderViewSettings) {
            mRenderViewSettings.setSRType(mWebRTCParameters.getSuperResolution(),
                    mWebRTCParameters.isHwDecode(),
                    mWebRTCParameters.getSrCallback());
            if (mWebRTCParameters.isRenderUseEGL()) {
                mRenderViewSettings.initRenderView(mEglBase.getEglBaseContext(),
                        new RendererCommon.RendererEvents() {
                            @Override
                            public void onFirstFrameRendered() {
                                handleFirstFrameRendered("onFirstFrameRendered");
                            }

                            @Override
                            public void onFrameResolutionChanged(int videoWidth,
                                                                 int videoHeight,
                                                                 int rotation) {

                            }
                        },
                        new VideoFramePerformance.Listener() {
                            // Same SEI and stats handling as the decoder callback, used in EGL
                            // mode, where the decoder callback is not attached.
                            @Override
                            public void onPerformance(VideoFramePerformance.Xf xfPerf) {
                                if (xfPerf.isRoundTripValid() && null != mMessageChannel) {
                                    String j = xfPerf.toJson();
                                    CGLog.i("Sei", j);
                                    mMessageChannel.sendClientSei(j);
                                }
                                if (null != mRtcStatsCollector) {
                                    mRtcStatsCollector.onPerf(xfPerf);
                                }
                            }
                        });
            }
            // An orientation value of 2 maps to 90 degrees; any other value, such as 0 or 1, maps
            // to 360.
            mRenderViewSettings
                    .setDegree(mWebRTCParameters.getGameScreenOrientation() == 2
                            ? 90 : 360);
            // Multi-resolution support selects touch sender type 1; otherwise type 0 is used.
            mRenderViewSettings
                    .setTouchSenderType(mWebRTCParameters.isSupportMultiResolution()
                            ? 1
                            : 0);
            mRenderViewSettings.collectTouchEvent(mContext);
        }
    }

    /**
     * Notify that the first frame has rendered by interface onEventFirstFrameRendered.
     */
    private void onRTCFirstFrameRendered(String callerName) {
        CGLog.i("onRTCFirstFrameRendered(" + callerName + ")");
        // The flag is set before the observer check, so it records the first frame even when no
        // observer is registered.
        mFirstFrameRendered = true;
        if (null != mWebrtcEventObserver) {
            mWebrtcEventObserver.onEventFirstFrameRendered();
        } else {
            CGLog.w("WebRTCSDK.mWebrtcEventObserver is null, can't call onEventFirstFrameRendered");
        }
    }

    /**
     * The compareAndSet lets only the first stop of a running session tear it down. Teardown is
     * posted to the handler so that it runs in order with the other handler work. If the handler
     * is missing, the flag still flips to stopped but nothing is torn down.
     */
    private void realStop(final Object errorMessage) {
        if (mStopped.compareAndSet(false, true)) {
            if (null == mRtcHandler) {
                CGLog.i(TAG, "stop ignored caused by rtc handler is null");
                return;
            }
            mRtcHandler.post(() -> {
                CGLog.i(TAG + " realStop tag: " + errorMessage + ", mstop: " + mStopped.get());
                // Teardown order: stats collection stops first, then GPS and battery reporting,
                // then the base-class stopInner receives the reason.
                if (null != mRtcStatsCollector) {
                    mRtcStatsCollector.stop();
                }
                if (null != mCgLocationManager) {
                    mCgLocationManager.stopGps();
                }
                releaseBatteryInfo();
                stopInner(errorMessage);
            });
        } else {
            CGLog.w(TAG, "xianfeng RTC already stopped");
            // 重试
            if (CMD_RESTART == errorMessage) {
                CGLog.i(" xianfeng RTC call start in realStop " + errorMessage);
                start();
            }
        }
    }

    /**
     * Nulling the manager makes a second release a no-op and lets the next data-channel connection
     * create a fresh one.
     */
    private void releaseBatteryInfo() {
        if (null != mCgBatteryManager) {
            mCgBatteryManager.onDestroy();
            mCgBatteryManager = null;
        }
    }

    private void sendSeiData(byte[] seiData) {
        mRtcLatencyCalculator.update(seiData);
        ByteBuffer sei = ByteBuffer.wrap(seiData);
        sei.order(ByteOrder.BIG_ENDIAN);
        short roundTripLatency = sei.getShort(44);
        if (roundTripLatency < 0) {
            // Intercept invalid data.
            return;
        }
        short serverEndEncodeTime = sei.getShort(16);
        byte clientOffsetFromServerRenderStart = sei.get(19);
        int rgb2yuvTime = sei.getInt(20);
        short recvFrame2DecodeTime = sei.getShort(28);
        short decodeTime = sei.getShort(30);
        short decodeFrame2RenderTime = sei.getShort(40);
        short renderTime = sei.getShort(42);
        short recv2RenderTime = sei.getShort(50);
        try {
            JSONObject j = new JSONObject();
            j.put("encode_time", serverEndEncodeTime);
            j.put("rgb_2_yuv", rgb2yuvTime);
            j.put("recv_to_decode_latency", recvFrame2DecodeTime);
            j.put("offset_to_render_start", clientOffsetFromServerRenderStart);
            j.put("decode_time", decodeTime);
            j.put("decode_to_render_latency", decodeFrame2RenderTime);
            j.put("render_time", renderTime);
            j.put("recv_2_render", recv2RenderTime);
            j.put("round_trip_latency", roundTripLatency);

            mRtcLatencyCalculator.reset();
            CGLog.i("Sei", j.toString());
            if (null != mMessageChannel) {
                mMessageChannel.sendClientSei(j.toString());
            }
        } catch (JSONException e) {
            CGLog.e("sendSeiData failed: " + e);
        }
    }

    /**
     * Runs when the session id arrives, so KEY_SESSION_ID carries the new id. Without device
     * config no parameters reach the message channel.
     */
    private void setMessageChannelParams() {
        if (null != mSessionCtx
                && null != mSessionCtx.pDeviceConfig) {
            Map<String, Object> params =
                    new HashMap<>(5);
            params.put("KEY_USER_ID", mSessionCtx.getUserId());
            params.put("KEY_GAME_ID", mSessionCtx.getCgGameId());
            params.put("KEY_DEVICE_ID", mSessionCtx.pDeviceConfig.getDeviceId());
            params.put("KEY_SESSION_ID", mSessionId);
            params.put("KEY_INSTANCE_ID", mSessionCtx.pDeviceConfig.getInstanceId());
            params.put("KEY_USER_CLIENT_TYPE", mGmCgClientType.getValue());
            if (mMessageChannel != null) {
                mMessageChannel.setParams(params);
            }
        }
    }

    /**
     * 调试webrtc 的dump接口
     */
    private void setupDumpRecvBitStream() {
        // Dump settings come from the WebRTC parameters. A failing configure is logged and
        // swallowed, so bad dump settings do not abort construction.
        try {
            Setting setting = new Setting();
            setting.dump_received_bitstream = mWebRTCParameters.isDumpReceivedBitstream();
            setting.dump_size = mWebRTCParameters.getDumpSize();
            setting.dump_path = mWebRTCParameters.getDumpPath();
            setting.configure();
        } catch (Exception e) {
            CGLog.e("Failed to setting.configure(); cause: " + e);
        }
    }

    /**
     * Creates a new manager on each call and starts syncing battery data through the message
     * channel; it does nothing unless battery info is enabled in the parameters.
     */
    private void syncBatteryInfoToServer() {
        if (null != mWebRTCParameters && mWebRTCParameters.isEnableGetBatteryInfo()) {
            mCgBatteryManager = new CgBatteryManager(mContext);
            mCgBatteryManager.syncBatteryInfo(mMessageChannel);
        }
    }

    /**
     * Closes the remote input method by sending an ENTER key code over the message channel; no
     * local view is touched.
     */
    @Override
    public void closeInputMethod() {
        CGLog.i(" XfRtcClient closeInputMethod");
        if (mMessageChannel != null) {
            mMessageChannel.sendCgInputKeyCode(KeyEvent.KEYCODE_ENTER);
        }
    }

    /**
     * The possibly null decoder factory is wrapped by FakeVideoEncoderFactory and handed to the
     * provider builder, which copies every audio, FEC, logging, dump and network flag from the
     * WebRTC parameters.
     */
    @Override
    public PeerConnectionFactory createPeerConnectionFactory() {
        CGLog.i("createPeerConnectionFactory");
        VideoDecoderFactory videoDecoderFactory = createVideoDecoderFactory();

        FakeVideoEncoderFactory videoEncoderFactory =
                new FakeVideoEncoderFactory(videoDecoderFactory);

        PeerConnectionFactoryProvider.Builder builder =
                new PeerConnectionFactoryProvider.Builder(
                        mContext,
                        videoDecoderFactory,
                        videoEncoderFactory);
        builder.setAudioFecOn(mWebRTCParameters.isAudioFecOn())
                .setFlexFecOn(mWebRTCParameters.isFlexFecOn())
                .setAudioSource(mWebRTCParameters.getAudioSource())
                .setCmLogOn(mWebRTCParameters.isCmLogOn())
                .setCustomLoggable(mWebRTCParameters.getCustomLoggable())
                .setDisableMediaEncryption(mWebRTCParameters.isDisableMediaEncryption())
                .setEnableAudioDump(mWebRTCParameters.isEnableAudioDump())
                .setEnableIpv6OnlyFix(mWebRTCParameters.isEnableIpv6OnlyFix())
                .setEnableRecordFile(mWebRTCParameters.isEnableRecordFile())
                .setEnableRtcEventLog(mWebRTCParameters.isEnableRtcEventLog())
                .setEnableRtcEventLogOutput(mWebRTCParameters.isEnableRtcEventLogOutput())
                .setForceFastRender(mWebRTCParameters.isForceFastRender())
                .setLoggingSeverity(mWebRTCParameters.getLoggingSeverity())
                .setUseOpenSles(mWebRTCParameters.isUseOpenSles())
                .setFrameFeedbackOn(mWebRTCParameters.isFrameFeedbackOn())
                .setNetworkIgnoreMask(mWebRTCParameters.getNetworkIgnoreMask());
        return builder.build();
    }


    /**
     * Permission is checked only when enabling: a request for true falls back to false if
     * ACCESS_FINE_LOCATION is not granted. Disabling never needs a check.
     */
    public void enableLm(boolean enable) {
        try {
            CGLog.i(TAG + " enableLm " + enable);
            mEnableLm = enable;
            if (enable && null != mContext) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    mEnableLm = false;
                    CGLog.i(TAG + " Force mEnableLm to false b/c of no permission");
                }
            }
        } catch (Exception e) {
            CGLog.e(TAG + " enableLm error: " + e.toString());
        }
    }

    /**
     * Forwards the switch to the message channel; it is a no-op when no channel exists.
     */
    public void enablePinchFace(boolean enable) {
        CGLog.i(TAG + " enablePinchFace enable=" + enable);
        if (mMessageChannel != null) {
            mMessageChannel.enablePinchFace(enable);
        }

    }

    public void enableRemoteMediaStream(boolean isEnable) {
        CGLog.i(TAG + " enableRemoteMediaStream enable=" + isEnable);
        if (mMessageChannel != null) {
            mMessageChannel.enableRemoteMediaStream(isEnable);
        }
    }

    /**
     * Writes a static field, so the setting applies to every TouchEventSender in the process, not
     * just to this client.
     */
    public void enableTouchInterpolation(boolean enable) {
        CGLog.i(TAG + " enableTouchInterpolation enable=" + enable);
        TouchEventSender.isEnableTouchInterpolate = enable;
    }

    /**
     * Only records the flag; switchOnVoice is what posts the actual local-voice change to the
     * handler.
     */
    @Override
    public void enableVoice(boolean enable) {
        CGLog.i(TAG + " switchOnVoice(" + enable + ")");
        mEnableVoice = enable;
    }

    @Override
    public boolean getDataChannelConnectedState() {
        return mDataChannelConnected;
    }

    /**
     * A null callback is ignored. When the client is stopped or has no handler, the callback
     * receives null right away on the calling thread. Otherwise the work hops to the handler, asks
     * the peer connection for stats, and posts the report back to the handler. Callers must
     * therefore accept a null report.
     */
    @Override
    public void getStats(final RTCStatsCollectorCallback callback) {
        if (null == callback) {
            return;
        }
        if (mStopped.get()) {
            CGLog.w("getStats return null caused by xf rtc stopped");
            callback.onStatsDelivered(null);
            return;
        }
        if (null == mRtcHandler) {
            CGLog.w("getStats return null caused by xf rtc handler is null");
            callback.onStatsDelivered(null);
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == mPeerConnection) {
                    CGLog.w("getStats return null caused by xf peer connection is null");
                    callback.onStatsDelivered(null);
                    return;
                }
                mPeerConnection.getStats(new RTCStatsCollectorCallback() {
                    @Override
                    public void onStatsDelivered(final RTCStatsReport rtcStatsReport) {
                        // The peer connection can be cleared between the request and the delivery,
                        // so it is checked again before the report is forwarded.
                        if (null == mPeerConnection) {
                            CGLog.w("getStats return null caused by xf peer connection is null");
                            callback.onStatsDelivered(null);
                            return;
                        }
                        mRtcHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStatsDelivered(rtcStatsReport);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Returns 0 when there are no render-view settings.
     */
    @Override
    public long getTouchCount() {
        if (null == mRenderViewSettings) {
            return 0L;
        }
        return mRenderViewSettings.getTouchCount();
    }

    /**
     * Runs on the handler. CONNECTED is dropped if a stop already happened; otherwise it marks the
     * session connected and starts stats collection. DISCONNECTED and FAILED notify the observer
     * and then call realStop with a plain message rather than a CMD_* tag, so neither triggers a
     * restart. Other states are ignored.
     */
    @Override
    public void handleOnConnectionChange(
            PeerConnection.PeerConnectionState pcState) {
        if (null == mRtcHandler) {
            CGLog.i(TAG, "onConnectionChange ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(() -> {
            CGLog.i(TAG, "onConnectionChange(" + pcState + ")");
            if (pcState == PeerConnection.PeerConnectionState.CONNECTED) {
                if (mStopped.get()) {
                    CGLog.w("ignore connection connected caused by stopped");
                    return;
                }
                mConnectionState = WebRTCEvents.ConnectionState.STATE_WEBRTC_CONNECTED;
                mPcConnected = true;
                if (null != mWebrtcEventObserver) {
                    mWebrtcEventObserver.onEventConnected("",
                            mNetworkCarrier,
                            mProprietary);
                }

                if (null != mRtcStatsCollector) {
                    mRtcStatsCollector.start(mPeerConnection, 1);
                }
            } else if (pcState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                if (null != mWebrtcEventObserver) {
                    mWebrtcEventObserver.onEventDisconnect();
                }
                mPcConnected = false;
                realStop("PeerConnection Disconnected");
            } else if (pcState == PeerConnection.PeerConnectionState.FAILED) {
                if (null != mWebrtcEventObserver) {
                    mWebrtcEventObserver.onEventConnectFailed(mConnectionState, mSessionId,
                            "PeerConnection Failed");
                }
                mPcConnected = false;
                realStop("PeerConnection Failed");
            } else if (pcState == PeerConnection.PeerConnectionState.CONNECTING) {
                if (null != mWebrtcEventObserver) {
                    mWebrtcEventObserver.onEventConnecting("",
                            mNetworkCarrier,
                            mProprietary);
                }
            }
        });
    }

    /**
     * Edits the offer SDP in place before using it. Bitrate limits, H265 bitrate settings and the
     * preferred codec are applied in that order, and the edited text becomes both the local
     * description and the offer sent to signalling.
     */
    @Override
    public void handleOnCreateSuccess(SessionDescription sessionDescription) {
        if (mStopped.get() || mPeerConnection == null) {
            CGLog.w(TAG, "setLocalDescription failed!");
            return;
        }
        if (mWebRTCParameters.isSupportMultiResolution()) {
            CGLog.i("no need to set sdp start/min/max bitrate on support multi resolution");
        } else {
            // 使用公用码率设置
            String desc;
            // For example, min 1000, start 3000 and max 8000 give
            // "x-google-min-bitrate=1000;x-google-start-bitrate=3000;x-google-max-bitrate=8000;",
            // which is appended after each "level-asymmetry-allowed=1;" in the SDP.
            desc =
                    "x-google-min-bitrate=" + mWebRTCParameters.getMinBitRate() + ";" +
                            "x-google-start-bitrate=" + mWebRTCParameters.getStartBitRate() + ";" +
                            "x-google-max-bitrate=" + mWebRTCParameters.getMaxBitRate() + ";";
            CGLog.i("SdpObserver onCreateSuccess desc=" + desc);
            sessionDescription.description =
                    sessionDescription.description.replaceAll("level-asymmetry-allowed=1;",
                            "level-asymmetry-allowed=1;" +
                                    desc);
        }

        // The H265 bitrate edit runs in both branches above, including the multi-resolution case
        // that skipped the x-google attributes.
        String videoCodecReg = "H265";
        sessionDescription.description = XfSdpHelper
                .setBitrate(videoCodecReg,
                        sessionDescription.description,
                        mWebRTCParameters.getStartBitRate(),
                        mWebRTCParameters.getMinBitRate(),
                        mWebRTCParameters.getMaxBitRate());

        if (mWebRTCParameters.isPreferH265()) {
            sessionDescription.description = XfSdpHelper
                    .preferCodec(videoCodecReg, sessionDescription.description, "m=video"); //h265
        } else {
            sessionDescription.description = XfSdpHelper
                    .preferCodec("H264", sessionDescription.description, "m=video"); //H264
        }

        // The local description is set from the same edited text that is sent next, so the offer
        // and the local state match.
        mPeerConnection.setLocalDescription(this, sessionDescription);

        if (null != mSignallingClient) {
            mSignallingClient.sendOffer(createOfferParams(sessionDescription.description));
        }
        if (null != mWebrtcEventObserver) {
            mWebrtcEventObserver.onEventOfferCreated(sessionDescription.description);
        }
    }


    @Override
    public boolean isAudioOn() {
        return mIsAudioOn;
    }

    public void kickOffline() {
        CGLog.i(TAG + " kickOffline");
        if (null != mMessageChannel) {
            mMessageChannel.sendKickMyself();
        }
    }

    /**
     * The stopped and null checks run on the calling thread and the rest runs on the handler. An
     * empty answer is only logged, yet the observer is still told that the answer arrived.
     */
    @Override
    public void onAnswerReceived(Map<String, String> jobject) {
        if (mStopped.get() || mPeerConnection == null) {
            CGLog.w(TAG + " onAnswerReceived failed!");
            return;
        }
        mRtcHandler.post(() -> {
            mConnectionState = WebRTCEvents.ConnectionState.STATE_OFFER_ANSWERED;
            String answer = jobject.get("param.answer.sdp");
            CGLog.i(TAG + " answer:\n" + answer);

            if (TextUtils.isEmpty(answer)) {
                CGLog.e("onAnswerReceived sdp is empty");
            } else {
                // When audio/video sync is disabled in the parameters, the answer SDP is rewritten
                // before it becomes the remote description.
                if (mWebRTCParameters != null
                        && mWebRTCParameters.isDisableSyncAudioVideo()) {
                    answer = SdpHelper.disableSyncVideoAudio(answer);
                }
                mPeerConnection.setRemoteDescription(this,
                        new SessionDescription(SessionDescription.Type.ANSWER, answer));
            }

            if (null != mWebrtcEventObserver) {
                mWebrtcEventObserver.onAnswerReceived();
            }
        });
    }

    /**
     * The peer connection must exist before the message channel binds to it and before the offer
     * is created. isReconnection is only logged.
     */
    @Override
    public void onConnected(final boolean isReconnection) {
        CGLog.i(TAG + " onConnected(" + isReconnection + ")");
        if (mStopped.get()) {
            CGLog.w(TAG + " onConnected failed caused mStopped: " + mStopped.get());
            return;
        }
        createPeerConnection();
        if (null != mMessageChannel) {
            mMessageChannel.init(mPeerConnection);
        }

        createOffer();
    }

    /**
     * Called once the data channel opens. It starts the latency ping, battery reporting and
     * sensors, then sends the initial location, the SEI extension and the client registration, and
     * finally notifies the observer. Steps inside the try stop at the first exception, which is
     * logged and not rethrown.
     */
    @Override
    public void onDataChannelConnected(final String channelId) {
        if (mStopped.get() || mPeerConnection == null) {
            CGLog.i("onDataChannelConnected ignored caused mStopped: " + mStopped.get());
            return;
        }

        CGLog.i(TAG + " onDataChannelConnected(" + channelId + ")");
        mDataChannelConnected = true;

        if (null != mMessageChannel) {
            mMessageChannel.startSendLatencyPing(channelId, "", "");
        }

        // 通过数据通道，上报电池信息
        syncBatteryInfoToServer();
        // SENSOR
        initSensors(mContext);

        try {
            if (mEnableLm) {
                if (null != mInitLocation && null != mMessageChannel) {
                    mMessageChannel.sendLocationEvent(mInitLocation);
                }
            }
            if (null != mMessageChannel) {
                // The short value 64 is passed as is to enable the SEI extension on the remote
                // side.
                mMessageChannel.sendEnableSeiExtension((short) 64);
            }

            if (mWebrtcEventObserver != null) {
                // A fresh random id from 0 to Integer.MAX_VALUE - 2 is sent as the cloud instance
                // with each registration. It is sent only when an observer exists.
                String cloudInstance = Integer.toString(new Random()
                        .nextInt(Integer.MAX_VALUE - 1));
                int networkType = NetworkHelper.getGmCgNetworkType(mContext);
                if (null != mMessageChannel) {
                    mMessageChannel.sendClientInfoAndRegisterConnection(DATA_SEND_CHANNEL,
                            mGmCgClientType.getValue(), mSessionId, cloudInstance,
                            networkType, mNetworkCarrier);
                }
                mWebrtcEventObserver.onEventDataChannelConnected(channelId);
                mWebrtcEventObserver.onEventDataChannelConnected(mSessionId, channelId);
            }

            // When the full-screen video filter is on, the display size from
            // VideoFilterController, not the SurfaceView size that is logged, is sent to the
            // remote side.
            if (VideoFilterController.get().isEnableZennoRioFullScreenVideo()) {
                CGLog.i(TAG
                        + " VideoFilter surfaceView_width="
                        + mSurfaceView.getWidth()
                        + " "
                        + "surfaceView_height="
                        + mSurfaceView.getHeight());
                if (null != mMessageChannel) {
                    mMessageChannel.sendZennoRioWindowSize(
                            VideoFilterController.get().getScreenDisplayWidth(),
                            VideoFilterController.get().getScreenDisplayHeight());
                }
            }
        } catch (Exception e) {
            CGLog.e("onDataChannelConnected exception: " + e);
        }
    }

    /**
     * Only clears the flag; the session itself keeps running.
     */
    @Override
    public void onDataChannelDisconnected(String channelId) {
        CGLog.i(TAG + " onDataChannelDisconnected(" + channelId + ")");
        mDataChannelConnected = false;
    }

    @Override
    public void onDisconnected(Object errorMessage) {
        CGLog.i(TAG + " onDisconnected(" + errorMessage + ")");
        // Only a CMD_RESTART reason, compared with equals, restarts the stream; any other reason
        // is just logged.
        if (CMD_RESTART.equals(errorMessage)) {
            // 外部请求重新拉流
            start();
        }
    }

    /**
     * Sends the raw key code with the fixed value 83 and returns the channel's result, or false
     * when there is no channel. The KeyEvent is only logged.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CGLog.i(TAG + " onKeyDown keyCode=" + keyCode + " event=" + event);
        boolean ret = false;
        if (null != mMessageChannel) {
            ret = mMessageChannel.sendButtonEvent(keyCode, 83);
        }
        return ret;
    }

    /**
     * Same as onKeyDown but with the fixed value 84.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        CGLog.i(TAG + " onKeyUp keyCode=" + keyCode + " event=" + event);
        boolean ret = false;
        if (null != mMessageChannel) {
            ret = mMessageChannel.sendButtonEvent(keyCode, 84);
        }
        return ret;
    }

    /**
     * This and the other onSend callbacks below only log; no input is forwarded from them.
     */
    @Override
    public void onSendKeyDown(int keyCode) {
        CGLog.i("onSendKeyDown(" + keyCode + ")");
    }

    @Override
    public void onSendKeyUp(int keyCode) {
        CGLog.i("onSendKeyUp(" + keyCode + ")");
    }

    @Override
    public void onSendMouseLeftButtonDown() {
        CGLog.i("onSendMouseLeftButtonDown()");
    }

    @Override
    public void onSendMouseLeftButtonUp() {
        CGLog.i("onSendMouseLeftButtonUp()");
    }

    @Override
    public void onSendMouseMiddleButtonDown() {
        CGLog.i("onSendMouseMiddleButtonDown()");
    }

    @Override
    public void onSendMouseMiddleButtonUp() {
        CGLog.i("onSendMouseMiddleButtonUp()");
    }

    @Override
    public void onSendMouseMove(int x, int y, int dx, int dy) {
        CGLog.i("onSendMouseMove(" + x + ", " + y + ", " + dx + ", " + dy + ")");
    }

    @Override
    public void onSendMouseRightButtonDown() {
        CGLog.i("onSendMouseRightButtonDown()");
    }

    @Override
    public void onSendMouseRightButtonUp() {
        CGLog.i("onSendMouseRightButtonUp()");
    }

    @Override
    public void onSendMouseWheel(int wheelDelta, int x, int y) {
        CGLog.i("onSendMouseWheel(" + wheelDelta + ", " + x + ", " + y + ")");
    }

    /**
     * The session id is stored before setMessageChannelParams runs, so the channel parameters
     * include it.
     */
    @Override
    public void onSessionIdReceived(String sessionId) {
        CGLog.i(TAG + " onSessionIdReceived(" + sessionId + ")");
        mSessionId = sessionId;
        if (null != mWebrtcEventObserver) {
            mWebrtcEventObserver.onEventSessionIdReceived(sessionId);
        }

        setMessageChannelParams();
    }

    /**
     * status is only logged. Bandwidth and quality are dropped when no stats collector exists yet,
     * that is, before the first start.
     */
    @Override
    public void onSetWebRtcNetworkBandWidth(int status, int codeRate, double netQuantity) {
        if (null != mRtcStatsCollector) {
            CGLog.i(TAG + " onSetWebRtcNetworkBandWidth(" + status + ", "
                    + codeRate + ", "
                    + netQuantity);
            // 设置带宽与网络质量
            mRtcStatsCollector.setNetworkBandWidth(codeRate);
            mRtcStatsCollector.setNetworkQuality(netQuantity);
        }
    }

    /**
     * Notifies the observer of the pull-stream error and then stops with CMD_ERROR, which does not
     * restart.
     */
    @Override
    public void onSignallingError(
            int httpResponseCode,
            int xfErrorCode,
            String message) {
        CGLog.e(TAG + " onSignallingError(" + httpResponseCode + ", " + xfErrorCode + ", " + message + ")");
        if (null != mWebrtcEventObserver) {
            mWebrtcEventObserver.onEventPullStreamError(
                    httpResponseCode,
                    xfErrorCode,
                    message);
        }
        realStop(CMD_ERROR);
    }

    /**
     * Samples that arrive after a stop are dropped instead of being sent to the observer.
     */
    @Override
    public void onStats(XfRtcPerfData xfRtcPerfData) {
        if (mStopped.get()) {
            return;
        }
        if (null != mWebrtcEventObserver) {
            mWebrtcEventObserver
                    .onEventSamplePerfValueDelivered(
                            XfRtcPerfDataHelper.copyToPerfValue(xfRtcPerfData));
        }
    }

    @Override
    public void registerRenderCallback() {

    }

    /**
     * The surface is released first, then realStop posts its teardown, and the handler thread is
     * disposed last.
     */
    @Override
    public void release() {
        CGLog.i(" XfRtcClient release");
        releaseSurfaceView();
        realStop(CMD_RELEASE);
        disposeHandlerThread("stop");
    }

    @Override
    public void resetTouchCount() {
        if (null == mRenderViewSettings) {
            return;
        }
        mRenderViewSettings.resetTouchCount();
    }

    /**
     * Restart by calling realStop.
     * see also{@link #realStop(Object)}
     */
    @Override
    public void restart() {
        // On a running client this tears it down; on a stopped client realStop calls start right
        // away.
        CGLog.i(" XfRtcClient restart");
        realStop(CMD_RESTART);
    }

    @Override
    public void sendChannelAck(String content) {
        if (null != mMessageChannel) {
            mMessageChannel.sendChannelAck(content);
        }
    }

    @Override
    public void sendChannelData(String data) {
        if (null != mMessageChannel) {
            mMessageChannel.sendChannelData(data);
        }
    }

    /**
     * Sends the payload as a common-type notify with the caller's command number.
     */
    public void sendChannelDataToRemoteClient(int cmd, String channelData) {
        if (null != mMessageChannel) {
            mMessageChannel.sendCommonTypeNotify(cmd, channelData);
        }
    }

    @Override
    public void sendCopiedText(String text) {
        if (null != mMessageChannel) {
            mMessageChannel.sendCgInputText(text);
        }
    }

    /**
     * Forwards a caller-built gamepad buffer unchanged over the message channel.
     */
    public void sendGamepadEvent(ByteBuffer byteBuffer) {
        CGLog.i(TAG + " sendGamepadEvent byteBuffer=" + byteBuffer);
        if (null != mMessageChannel) {
            mMessageChannel.sendGamePadByteBuffer(byteBuffer);
        }
    }

    /**
     * Touch events from a gamepad overlay go through the render-view settings, the same path as
     * on-screen touches.
     */
    public void sendGamepadTouchEvent(MotionEvent event) {
        CGLog.i(TAG + " sendGamepadTouchEvent event=" + event);
        if (null != mRenderViewSettings) {
            mRenderViewSettings.sendGamepadTouchEvent(event);
        }
    }

    /**
     * Same effect as setInputMethodHeightRatio, but not part of the base-class interface.
     */
    public void sendHeightRatio(float heightRatio) {
        CGLog.i(TAG + " sendHeightRatio " + heightRatio);
        if (null != mMessageChannel) {
            mMessageChannel.setCgInputHeightRatio(heightRatio);
        }
    }

    public void sendPhoto(final String kClientPhotoPath) {
        CGLog.i(TAG + " sendPhoto path=" + kClientPhotoPath);
        if (null != mMessageChannel) {
            mMessageChannel.sendPhoto(kClientPhotoPath);
        }
    }

    public boolean sendVirtualGamepadRequest() {
        CGLog.i(TAG + " sendVirtualGamepadRequest");
        boolean ret = false;
        if (null != mMessageChannel) {
            ret = mMessageChannel.sendVirtualGamepadRequest();
        }
        return ret;
    }

    public boolean sendVirtualGamepadEvent(int feCmd, int event) {
        CGLog.i(TAG + " sendVirtualGamepadEvent event=" + feCmd + " value=" + event);
        boolean ret = false;
        if (null != mMessageChannel) {
            ret = mMessageChannel.sendVirtualGamepadEvent(feCmd, event);
        }
        return ret;
    }

    public boolean sendVirtualGamepadEvent(int feCmd, String strJson) {
        CGLog.i(TAG + " sendVirtualGamepadEvent event=" + feCmd + " strJson=" + strJson);
        boolean ret = false;
        if (null != mMessageChannel) {
            ret = mMessageChannel.sendVirtualGamepadEvent(feCmd, strJson);
        }
        return ret;
    }

    /**
     * Posted to the handler; the base overload receives the ratio together with the maximum volume
     * taken from the parameters.
     */
    @Override
    public void setAudioVolume(double ratio) {
        CGLog.i(TAG + " setAudioVolume(" + ratio + ")");
        if (null != mRtcHandler) {
            mRtcHandler.post(() -> {
                if (null != mWebRTCParameters) {
                    setAudioVolume(ratio, mWebRTCParameters.getMaxAudioVolume());
                }
            });
        }
    }

    /**
     * Only logs; bitrate limits come from the parameters when the SDP is edited, or from
     * setVideoBitrate over the data channel.
     */
    @Override
    public void setBitRateRange(int minBitRate, int maxBitRate) {
        CGLog.i("setBitRateRange(" + minBitRate + ", " + maxBitRate + ")");
    }

    /**
     * The client type feeds the offer meta info, the message-channel parameters and the
     * data-channel registration, so it should be set before start.
     */
    public void setClientType(GmCgClientType clientType) {
        mGmCgClientType = clientType;
    }

    public void setEnableIme(boolean enable) {
        CGLog.i(TAG, "setEnableIme(" + enable + ")");
        if (null != mRenderViewSettings) {
            mRenderViewSettings.setEnableIme(enable);
        }
    }

    public void setEncodeProperty(final JSONObject jEncodeProperty) {
        CGLog.i(TAG + " setEncodeProperty " + jEncodeProperty.toString());
        if (null != mMessageChannel) {
            mMessageChannel.sendEncodeProperty(jEncodeProperty);
        }
    }

    /**
     * Set the height ratio of the screen used by the input method.
     */
    @Override
    public void setInputMethodHeightRatio(float heightRatio) {
        // Forwards the ratio to the message channel, which applies it to remote input.
        CGLog.i(" XfRtcClient setInputMethodHeightRatio(" + heightRatio + ")");
        if (null != mMessageChannel) {
            mMessageChannel.setCgInputHeightRatio(heightRatio);
        }
    }

    public void setMultiResolutionQuality(String quality, final boolean bSwitchVpConfig) {
        CGLog.i(TAG + " setMultiResolutionQuality quality=" + quality + " isVip=" + bSwitchVpConfig);
        if (null != mMessageChannel) {
            mMessageChannel.setMultiResolutionQuality(quality, bSwitchVpConfig);
        }
    }

    /**
     * @param networkCarrier 网络运营商名称
     * @param isProprietary  是否专线
     */
    public void setNetworkCarrier(final String networkCarrier,
                                  final boolean isProprietary) {
        // Both values are passed to the observer's connecting and connected events, and the
        // carrier is also sent in the data-channel registration.
        CGLog.i(TAG
                + " setNetworkCarrier "
                + networkCarrier
                + ", proprietary: "
                + isProprietary);
        mNetworkCarrier = networkCarrier;
        mProprietary = isProprietary;
    }

    /**
     * The location is sent only when the data channel next connects, and only if mEnableLm is
     * true.
     */
    public void setUserLocation(Location loc) {
        CGLog.i(TAG + " setUserLocation " + loc);
        mInitLocation = loc;
    }

    /**
     * Sends the limits over the message channel at run time, unlike the SDP values fixed when the
     * offer is built.
     */
    @Override
    public void setVideoBitrate(int minKbps, int maxKbps) {
        if (null != mMessageChannel) {
            mMessageChannel.sendVideoBitrate(minKbps, maxKbps);
        }
    }

    @Override
    public void setXfRtcEvents(XfRtcEvents xfRtcEvents) {

    }

    /**
     * The compareAndSet lets start proceed only from the stopped state, so a second start while
     * running only logs a warning. It resets the connection state and ensures the stats collector
     * exists before the base-class startInner runs.
     */
    @Override
    public void start() {
        if (mStopped.compareAndSet(true, false)) {
            CGLog.i(TAG + " start rtc");

            mConnectionState = WebRTCEvents.ConnectionState.STATE_BEGIN;
            initPrefCollector();
            startInner();
        } else {
            CGLog.w(TAG, "xianfeng RTC already start");
        }
    }

    /**
     * Uses the CMD_STOP reason, so the client stays stopped until start is called.
     */
    @Override
    public void stop() {
        realStop(CMD_STOP);
    }

    public void subscribePriviledge(final JSONObject object) {
        CGLog.i(TAG + " subscribePriviledge object=" + object);
        if (null != mMessageChannel) {
            mMessageChannel.subscribePriviledge(object);
        }
    }

    /**
     * Posted to the handler, so the audio switch runs in order with the other peer-connection
     * work.
     */
    @Override
    public void switchOnAudio(final boolean on) {
        if (null != mRtcHandler) {
            mRtcHandler.post(() -> switchOnRemoteAudio(on));
        }
    }

    public void switchOnGps(boolean isOn) {
        CGLog.i(TAG
                + " Try to switch "
                + (isOn ? "on" : "off")
                + " GPS");
        try {
            // Does nothing unless mEnableLm is true. Each GPS update overwrites mInitLocation,
            // which is what the next data-channel connection sends. Exceptions are logged and
            // swallowed.
            if (mEnableLm) {
                if (mCgLocationManager == null) {
                    mCgLocationManager = new CgLocationManager(mContext, mMessageChannel);
                }
                if (isOn) {
                    mCgLocationManager.registerGps(location -> mInitLocation = location);
                } else {
                    mCgLocationManager.stopGps();
                }
            } else {
                CGLog.i(TAG + " GPS not enabled, will not switch on/off it");
            }
        } catch (Exception e) {
            CGLog.e(TAG + " switchOnGps exception: " + e);
        }
    }

    /**
     * Posted to the handler; enableVoice only stores a flag and does not switch anything itself.
     */
    @Override
    public void switchOnVoice(final boolean on) {
        if (null != mRtcHandler) {
            mRtcHandler.post(() -> switchOnLocalVoice(on));
        }
    }

    public void switchToPreferredMode(final int type) {
        CGLog.i(TAG + " switchToPreferredMode " + type);
        if (null != mMessageChannel) {
            mMessageChannel.switchToPreferredMode(type);
        }
    }

    public void unSubscribePriviledge(final JSONObject object) {
        CGLog.i(TAG + " unSubscribePriviledge object=" + object);
        if (null != mMessageChannel) {
            mMessageChannel.unSubscribePriviledge(object);
        }
    }

    public void updatePriviledges(final JSONObject object) {
        CGLog.i(TAG + " updatePriviledges object=" + object);
        if (null != mMessageChannel) {
            mMessageChannel.updatePriviledges(object);
        }
    }

    /**
     * Forwards the command number and both arrays unchanged to the message channel.
     */
    public void virtualGamepadSubscribeNotification(int feCmd, int[] clientTypes, int[] events) {
        CGLog.i(TAG + " virtualGamepadSubscribeNotification cmd=" + feCmd);
        if (null != mMessageChannel) {
            mMessageChannel.virtualGamepadSubscribeNotification(feCmd, clientTypes, events);
        }
    }
}
