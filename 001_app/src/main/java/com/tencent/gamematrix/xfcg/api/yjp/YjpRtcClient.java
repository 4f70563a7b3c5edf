/*
 * Runs one cloud-game streaming session over WebRTC. The builder collects settings, and the
 * constructor creates the factory, the renderer, the message channel and a single "YjpRtc" handler
 * thread. start() posts the signalling connect to that thread. On connect it creates a peer
 * connection and data channel, sends an offer carrying resolution and codec parameters, and
 * applies the answer; received video is drawn on the renderer. Touch, key, mouse, sensor and
 * editor input leaves through the message channel, and cloud messages are forwarded to
 * XfRtcEvents. mStopped guards start and stop, delayed checks stop a session that stalls, and
 * stop() precedes release().
 */
package com.tencent.gamematrix.xfcg.api.yjp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.collection.ArrayMap;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.ThreadUtil;
import com.tencent.gamematrix.gmvideofilter.VideoFilter;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.KeycodeConverter;
import com.tencent.gamematrix.xfcg.api.view.XfCgTextEditor;
import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;
import com.tencent.gamematrix.xfcg.rtc.utils.XfSdpHelper;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;
import com.tencent.gamematrix.xfcg.rtc.video.XfSurfaceViewRenderer;
import com.tencent.gamematrix.xfcg.rtc.video.XfVideoDecoderFactory;
import com.tencent.gamematrix.xfcg.yjp.SignallingClient;
import com.tencent.gamematrix.xfcg.yjp.YjpSignallingClient;
import com.tencent.gamematrix.xfcg.yjp.message.MessageChannel;
import com.tencent.gamematrix.xfcg.yjp.message.YjpMessageChannel;
import com.tencent.tcg.protocol.InputProto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.FakeVideoEncoderFactory;
import org.webrtc.IceCandidate;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.Setting;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoTrack;
import org.webrtc.XfRtcPerfData;
import org.webrtc.XfRtcStatsCollector;

/**
 * <pre>
 *  YJP RTC客户端实现，处理视频，音频收发，以及处理XfRtcEvents事件回调.
 *
 *  创建流程：
 *  1. {@link YjpRtcClient.Builder} 使用此类来构造RTC参数配置
 *  2. {@link YjpRtcClient#start()} 开始连接信令服务器
 *  3. {@link YjpRtcClient#onConnected(boolean)} 信令连接后创建peerConnection和数据通道，并创建offer
 *  4. {@link YjpRtcClient#onCreateSuccess(SessionDescription)} 创建offer成功，发送offer
 *  5. {@link YjpRtcClient#onCreateFailure(String)} 创建offer失败
 *  6. {@link YjpRtcClient#onAnswerReceived(Map)} 收到answer后设置远端sdp
 *  7. {@link YjpRtcClient#onConnectionChange(PeerConnection.PeerConnectionState)} 连接成功后开始播放视频
 *
 *  释放流程：
 *  1. {@link YjpRtcClient#stop()} 关闭数据通道、peerConnection并断开信令
 *  2. {@link YjpRtcClient#release()} 释放渲染器和PeerConnectionFactory
 * </pre>
 */
public class YjpRtcClient implements
        SignallingClient.Listener,
        PeerConnection.Observer,
        SdpObserver,
        MessageChannel.Listener, XfRtcStatsCollector.Listener {
    /**
     * 日志标签
     */
    private static final String TAG = "YjpRtcClient";
    /**
     * 音频流的ID(非标签)
     */
    private static final String AUDIO_STREAM_ID = "ARDAMS";

    /**
     * 音频Track的ID(非标签)
     */
    private static final String AUDIO_TRACK_ID = "TencAudioTrackTenc";
    /**
     * 重启与停止RTC命令
     */
    private static final String CMD_RESTART = "CMD_RESTART";
    /**
     * Passed by stop() through realStop and stopInner to the signalling disconnect; unlike
     * CMD_RESTART it causes no new start() when it comes back in onDisconnected.
     */
    private static final String CMD_STOP = "CMD_STOP";
    /**
     * 设置网络忽略掩码时总是额外忽略的网卡类型
     */
    private static final int ADAPTER_TYPE_LOOPBACK = 16;
    public static String PREFER_HOST;
    /**
     * YjpRtcClient中所有的上下文相关的接口将会持有此引用
     */
    private final SurfaceViewRenderer mSurfaceViewRenderer;
    /**
     * Receiver of all session events; it may be unset or replaced at any time through
     * setXfRtcEvents, so every forwarding callback checks it for null and events raised while it
     * is null are dropped.
     */
    private XfRtcEvents mXfRtcEvents;
    /**
     * 云端设备架构，1: ARM，2: x86
     */
    private final int mComputerArch;
    /**
     * 游戏id
     */
    private final String mGameId;
    /**
     * 设备id
     */
    private final String mDeviceId;
    /**
     * These identifiers come from Builder.setStreamParams and are written into the offer request;
     * the instance id also goes into the message-channel params.
     */
    private final String mInstanceId;
    private final String mAppId;
    private final String mRoom;
    /**
     * 流地址信息
     */
    private final String mStreamUrlHttp;
    /**
     * Both stream URLs are handed to the signalling client in the constructor and not used again
     * here.
     */
    private final String mStreamUrlWebrtc;
    /**
     * 用户id
     */
    private final String mUserId;
    /**
     * Serves as the session id in the offer request and the message-channel params, as the prefix
     * of mSessionId, and as an argument of the latency ping started when a data channel connects.
     */
    private final String mControlKey;
    /**
     * Sent over the data channel as a short value when a channel connects, together with the
     * resolution level and frame rate.
     */
    private final int mMinBitrate;
    private final int mMaxBitrate;
    /**
     * 帧率
     */
    private final int mFps;
    /**
     * A value of 1 makes the offer type 2 or 4, any other value 1 or 3; the raw value is also sent
     * as param.res.direction.
     */
    private final int mDirection;
    /**
     * 分辨率等级
     */

    private final int mResolutionLevel;
    /**
     * webrtc引擎底层的特性描述
     */
    private final String mFieldTrials;
    /**
     * 收到码流的dump配置
     */
    private final boolean mDumpRecvBitStream;
    /**
     * An empty dump path makes setupDumpRecvBitStream return early, so no dump is configured even
     * when mDumpRecvBitStream is true.
     */
    private final String mDumpPath;
    private final long mDumpSize;
    /**
     * 需要注册的传感器类型
     */
    private final int[] mSensorTypes;
    /**
     * 最大声音音量
     */
    private final double mMaxAudioVolume;
    /**
     * H265设置开关
     */
    private final boolean mPreferH265;
    /**
     * 音视频socket交互连接.
     */
    private final YjpSignallingClient mSignallingClient;
    /**
     * libwebrtc相关的变量，EGL的渲染器，主要用于SurfaceViewRenderer初始化用
     */
    private final EglBase mEglBase;
    /**
     * webrtc的核心对象，即PeerConnectionFactory
     */
    private final PeerConnectionFactory mPeerConnectionFactory;
    /**
     * 数据通道，用于和云端收发输入及控制消息
     */
    private final MessageChannel mMessageChannel;
    /**
     * Copied unchanged into the offer request as param.res.device.source.
     */
    private final String mDeviceSource;
    /**
     * Replaced on every signalling connect and nulled on stop, so it is null before the first
     * connect and after stop; most users check for that.
     */
    private PeerConnection mPeerConnection;
    /**
     * Starts true so that the first start() wins its compare-and-set. start() sets it to false and
     * realStop sets it back to true, so a repeated start or stop is a logged no-op.
     */
    protected final AtomicBoolean mStopped = new AtomicBoolean(true);
    /**
     * Volatile because the data channel callbacks write it while getDataChannelConnectedState may
     * read it from another thread.
     */
    private volatile boolean mDataChannelConnected;
    /**
     * Written only inside the tasks posted by onConnectionChange; the timeout check and the audio
     * and voice switches read it on the same rtc thread.
     */
    private boolean mPcConnected = false;
    /**
     * Rebuilt for every offer from the control key, an underscore and the ICE ufrag of the video
     * section; it stays empty until the first offer.
     */
    private String mSessionId = "";
    private final Logging.Severity mLoggingSeverity = Logging.Severity.LS_WARNING;
    /**
     * Handler for the single "YjpRtc" thread. It is nulled by release, after which every method
     * that posts to it logs and returns instead.
     */
    private Handler mRtcHandler;
    private HandlerThread mRtcThread;
    /**
     * 远端音频Track的对象,释放peerConnection时置空
     */
    private AudioTrack mRemoteAudioTrack;
    /**
     * 本地音频Track
     */
    private AudioTrack mLocalAudioTrack;
    /**
     * 本地音频源，加入peerConnection中
     */
    private AudioSource mLocalAudioSource;
    /**
     * Created only when hardware decoding is on. Its sessionId starts as the control key and is
     * replaced by mSessionId on each offer.
     */
    private XfExtraInfo mXfExtraInfo;
    /**
     * When false, touches on the renderer are still consumed by the listener but nothing is sent.
     */
    private boolean enableTouch = true;
    private boolean needTouchToMouse = false;
    private boolean mIsAudioOn;
    /**
     * Set by the EGL renderer's first-frame callback or by the decoder callback on the surface
     * path; checkFirstFrameRendered reads it.
     */
    private boolean mIsFirstFrameRendered;


    /**
     * Forwards the raw motion event; the overload further down takes explicit coordinates and the
     * size they refer to.
     */
    public void onSendMouseMove(MotionEvent event) {
        mMessageChannel.sendMoveMouse(event);
    }

    @Override
    public void onVirtualGamePadMessageData(int controllerId, int code, int mode, int value) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onVirtualGamepadMsgData(controllerId, code, mode, value);
        }
    }

    private boolean mVoiceSwitchedOn = false;
    private boolean mAudioStatus = false;

    /**
     * 重连控制
     */
    private boolean mEnableKeepSession = false;
    /**
     * Must be true before the offer is created, because createLocalAudioTrack builds no local
     * track otherwise; switchOnVoice also refuses while it is false.
     */
    private boolean mEnableVoice = false;

    private boolean mEnablePinchFace = false;

    private boolean mEnablePassThrough = false;

    /**
     * Handed to setEnableReadFile when the factory is built in the constructor.
     */
    private boolean mEnableRecordFile;

    /**
     * 是否开始传输传感器数据，false 的时候不发送传感器事件
     */
    private boolean mStartSensor = false;

    /**
     * 传感器监听器
     */
    private SensorEventListener mSensorEventListener;

    /**
     * 触摸事件计数
     */
    private long mTouchCount = 0L;

    /**
     * A positive mResWidth and mResHeight override the renderer's measured size in the offer; zero
     * means the view size is used.
     */
    private int mResWidth = 0;
    private int mResHeight = 0;

    /**
     * 连接状态
     */
    private WebRTCEvents.ConnectionState mConnectionState = WebRTCEvents.ConnectionState.STATE_BEGIN;

    /**
     * 是否激活IME 输入法
     */
    private boolean mEnableIme = false;


    public void onSendMouseMove(int x, int y, int width, int height) {
        mMessageChannel.sendMoveMouse(x, y, width, height);
    }

    @Override
    public void onVirtualGamePadMessageData(int controllerId, int errCode, String errMsg) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onVirtualGamepadMsgData(controllerId, errCode, errMsg);
        }
    }

    /**
     * Started with the peer connection on CONNECTED and stopped in stopInner. It is fed decoder
     * performance samples and bandwidth figures, and its reports reach mXfRtcEvents through the
     * reporter and onStats.
     */
    private final XfRtcStatsCollector mRtcStatsCollector = new XfRtcStatsCollector();
    /**
     * Seconds. checkRtcConnected waits this long and checkFirstFrameRendered five seconds more;
     * the builder default is 10.
     */
    private long mConnectionTimeOut = 10;

    /**
     * Order matters here. The signalling client and message channel must exist before
     * initHandlerThread hands them the thread, and the EGL base must exist before the decoder
     * factory and renderer use its context. mFieldTrials is copied from the builder once, so
     * trials appended to the builder afterwards have no effect.
     */
    private YjpRtcClient(Builder builder) {
        mSurfaceViewRenderer = builder.surfaceViewRenderer;
        mGameId = builder.gameId;
        mDeviceId = builder.deviceId;
        mInstanceId = builder.instanceId;
        mAppId = builder.appId;
        mRoom = builder.room;
        mStreamUrlHttp = builder.streamUrlHttp;
        mStreamUrlWebrtc = builder.streamUrlWebrtc;
        mControlKey = builder.controlKey;
        mUserId = builder.userId;
        mMinBitrate = builder.minBitrate;
        mMaxBitrate = builder.maxBitrate;
        mFieldTrials = builder.fieldTrials.toString() + "\n";
        mDumpRecvBitStream = builder.dumpRecvBitStream;
        mDumpPath = builder.dumpPath;
        mDumpSize = builder.dumpSize;
        mPreferH265 = builder.preferH265;
        mDirection = builder.direction;
        mResolutionLevel = builder.resolutionLevel;
        mFps = builder.fps;
        mSensorTypes = builder.sensorTypes != null ? builder.sensorTypes : new int[0];
        mMaxAudioVolume = builder.maxAudioVolume;
        mComputerArch = builder.computerArch;
        mResWidth = builder.resWidth;
        mResHeight = builder.resHeight;
        mConnectionTimeOut = builder.connectionTimeOut;
        mDeviceSource = builder.deviceSource;
        // Passing this makes the client the signalling listener, so onConnected, onAnswerReceived,
        // onDisconnected and onSignallingError arrive here.
        mSignallingClient = new YjpSignallingClient(builder.isProd, mStreamUrlHttp, mStreamUrlWebrtc, this);
        // 创建渲染器参数
        mEglBase = EglBase.create();
        // At this point mPeerConnectionFactory is still unassigned and reads as null, so the
        // dispose step inside createPeerConnectionFactory does nothing.
        mPeerConnectionFactory = createPeerConnectionFactory(builder);
        CGLog.i(TAG, "needTouchToMouse: " + builder.needTouchToMouse + ",  mPreferH265: " + mPreferH265 + ", mFps: " + mFps);
        needTouchToMouse = builder.needTouchToMouse;

        // This client is the channel's listener, so the cloud's input, clipboard, cursor and
        // control messages come back through the MessageChannel.Listener methods below.
        mMessageChannel = new YjpMessageChannel(builder.isDataChannelProtobuf, this);
        setupXfCgTextEditor(builder.xfcgTextEditor);
        setMessageChannelParams();
        // The renderer callbacks installed here call the message channel, which is why the channel
        // is created before this call.
        initVideoRenderer(builder.renderUseEGL, builder.isHardwareDecode, builder.frameWidth, builder.frameHeight, builder.superResolution, builder.superResolutionCallback);
        setupVideoRender();
        initHandlerThread();
        setupDumpRecvBitStream();
        //提供上报回调
        mRtcStatsCollector.setReporter(new XfRtcStatsCollector.Reporter() {
            @Override
            public void reportRTCStats(XfRtcPerfData perfData) {
                if (mXfRtcEvents != null) {
                    mXfRtcEvents.onReportPerfDatDelivered(perfData);
                }
            }

            @Override
            public void setCodecType(String codecType) {
                if (mXfRtcEvents != null) {
                    mXfRtcEvents.onStatsCodecType(codecType);
                }
            }
        });

        //添加统计并处理逻辑
        mRtcStatsCollector.setListener(this);
    }

    /**
     * Enables the received track and attaches the renderer as its sink. Without a renderer nothing
     * is drawn. An IllegalStateException from the track is only logged, so onAddTrack returns
     * normally.
     */
    private void addRemoteVideoTrack(VideoTrack remoteVideoTrack) {
        try {
            remoteVideoTrack.setEnabled(true);
            if (this.mSurfaceViewRenderer != null) {
                //添加渲染器
                CGLog.i("onAddTrack VideoTrack: " + this.mSurfaceViewRenderer);
                remoteVideoTrack.addSink(this.mSurfaceViewRenderer);
            } else {
                CGLog.w("no VideoTrack to add!!!");
            }
        } catch (IllegalStateException e) {
            CGLog.e("addRemoteVideoTrack: " + e);
        }
    }

    /**
     * Replaces any earlier local audio, then builds a source and a track only when voice is
     * enabled and the factory exists. The track starts disabled and recording is turned off, so
     * the microphone stays idle until switchOnVoice(true). Adding the track before createOffer
     * lets the offer describe an outgoing audio stream.
     */
    private void createLocalAudioTrack() {
        CGLog.i(TAG, "createLocalAudioTrack");

        disposeLocalAudio("before create");

        if (!mEnableVoice) {
            CGLog.w("create local audio track ignore caused by disable voice");
            return;
        }

        if (mPeerConnectionFactory == null) {
            CGLog.w("create local audio track ignore caused by factory is null");
            return;
        }

        mLocalAudioSource = mPeerConnectionFactory.createAudioSource(new MediaConstraints());

        if (mLocalAudioSource == null) {
            CGLog.w("create audio source failed!");
            return;
        }

        mLocalAudioTrack = mPeerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, mLocalAudioSource);

        if (mLocalAudioTrack == null) {
            CGLog.w("create audio track " + AUDIO_TRACK_ID + " failed!");
            return;
        }

        mLocalAudioTrack.setEnabled(false);

        if (mPeerConnection != null) {
            mPeerConnection.setAudioRecording(false);
            mPeerConnection.addTrack(mLocalAudioTrack, Collections.singletonList(AUDIO_STREAM_ID));
        }
    }

    /**
     * 创建offer, 主动和服务器交换sdp,创建offer.
     */
    private void createOffer() {
        // Without a peer connection there is nothing to negotiate; onConnected always creates one
        // first.
        if (mPeerConnection == null) {
            return;
        }
        createLocalAudioTrack();
        MediaConstraints constraints = new MediaConstraints();
        // Both constraints ask the far end to send audio and video whether or not a local audio
        // track was added.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        // This client is the SdpObserver, so the result arrives in onCreateSuccess or
        // onCreateFailure.
        mPeerConnection.createOffer(this, constraints);
    }

    /**
     * Builds the signalling request. The type is chosen from direction and level: direction 1 with
     * level 3 gives 4 and with other levels 2; any other direction gives 3 for level 3 and 1
     * otherwise. The codec is 2 when H.265 is preferred and 1 when it is not. signPre, the ICE
     * ufrag, becomes the trace id.
     */
    private Map<String, Object> createOfferParams(String sdp, String signPre, int width, int height) {

        int type = 3;

        if (mDirection == 1) {
            type = mResolutionLevel == 3 ? 4 : 2;
        } else {
            type = mResolutionLevel == 3 ? 3 : 1;
        }

        int codec = 2;

        if (!mPreferH265) {
            codec = 1;
        } else {
            codec = 2;
        }

        Map<String, Object> request = new ArrayMap<>();

        request.put("param.offer.sdp", sdp);

        request.put("param.trace.id", signPre);
        request.put("param.instance.id", mInstanceId);

        request.put("param.app.id", mAppId);
        request.put("param.room", mRoom);
        request.put("param.session.id", mControlKey);
        request.put("param.user.id", mUserId);
        request.put("param.res.width", width);
        request.put("param.res.height", height);

        request.put("param.res.type", type);

        request.put("param.res.level", mResolutionLevel);

        request.put("param.codec", codec);

        request.put("param.res.direction", mDirection);

        // Flip and align are always sent as false and 0.
        request.put("param.res.flip", Boolean.FALSE);

        request.put("param.res.align", 0);

        request.put("param.res.device.id", mDeviceId);

        request.put("param.res.device.source", mDeviceSource);

        return request;
    }

    /**
     * Disposes the previous connection first, so a reconnect replaces it instead of keeping two.
     * The ICE server list is empty. Unified-plan semantics and an audio jitter buffer capped at 10
     * packets with fast accelerate are used.
     */
    private PeerConnection createPeerConnection() {
        disposePeerConnection("before create");

        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.audioJitterBufferMaxPackets = 10;
        rtcConfig.audioJitterBufferFastAccelerate = true;

        return mPeerConnectionFactory.createPeerConnection(rtcConfig, this);
    }

    /**
     * Initializes the WebRTC library with the field trials and an injected logger, then builds the
     * factory. Without a custom loggable, YjpLoggable is used at warning severity whatever
     * severity the builder holds. Debug output of the EGL renderer is on unless the severity is
     * LS_NONE.
     */
    private PeerConnectionFactory createPeerConnectionFactory(Builder builder) {
        disposePeerConnectionFactory("before create");

        // The encoder factory below wraps this decoder factory, which is null unless hardware
        // decoding is on.
        VideoDecoderFactory decoderFactory = createVideoDecoderFactory(builder);

        FakeVideoEncoderFactory encoderFactory = new FakeVideoEncoderFactory(decoderFactory);

        PeerConnectionFactory.InitializationOptions.Builder initBuilder = PeerConnectionFactory.InitializationOptions.builder(builder.applicationContext);

        Loggable loggable = builder.loggable;
        Logging.Severity severity = builder.loggingSeverity;

        if (loggable == null) {
            loggable = new YjpLoggable();
            severity = Logging.Severity.LS_WARNING;
            CGLog.w(TAG, "yjp not set custom loggable, use default loggable and severity: " + severity);
        }

        CGLog.i("enable inject loggable with severity " + severity);

        EglRenderer.enableLogToDebugOutput(severity != Logging.Severity.LS_NONE);

        initBuilder.setInjectableLogger(loggable, severity);

        CGLog.i(TAG, "field trials: " + mFieldTrials);

        initBuilder
                .setFieldTrials(mFieldTrials)
                .setEnableInternalTracer(true);

        PeerConnectionFactory.initialize(initBuilder.createInitializationOptions());

        PeerConnectionFactory.Options options = null;

        // Options are only passed for a nonzero mask, and then the loopback bit is always added;
        // for example, a mask of 2 becomes 18.
        if (builder.networkIgnoreMask != 0) {
            options = new PeerConnectionFactory.Options();
            options.networkIgnoreMask = ADAPTER_TYPE_LOOPBACK | builder.networkIgnoreMask;
        }

        PeerConnectionFactory factory = PeerConnectionFactory
                .builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .setOptions(options)
                .setUseOpenSles(builder.isEnableOpenSles)
                .setEnableReadFile(mEnableRecordFile)
                .createPeerConnectionFactory();

        return factory;
    }


    /**
     * Returns null unless hardware decoding is on; in that case it also builds mXfExtraInfo from
     * the session identities. With EGL rendering the decoder shares the EGL context; otherwise it
     * draws straight onto the renderer's surface and reports performance and first-frame events
     * through the decode callback.
     */
    private VideoDecoderFactory createVideoDecoderFactory(Builder builder) {
        VideoDecoderFactory decoderFactory = null;

        if (builder.isHardwareDecode) {
            mXfExtraInfo = new XfExtraInfo();
            mXfExtraInfo.userId = mUserId;
            mXfExtraInfo.gameId = mGameId;
            mXfExtraInfo.deviceId = mDeviceId;
            mXfExtraInfo.sessionId = mControlKey;

            XfVideoDecoderFactory.Builder decoderBuilder = new XfVideoDecoderFactory.Builder(builder.surfaceViewRenderer.getContext(),
                    mXfExtraInfo, 1, (builder.isEnableMediaLabDecoder ? 1 : 0));

            if (builder.renderUseEGL) {
                CGLog.i(TAG, "use egl");
                decoderBuilder.setSharedContext(mEglBase.getEglBaseContext());
            } else {
                CGLog.i(TAG, "use render surface");
                decoderBuilder.setRenderSurface(builder.surfaceViewRenderer.getHolder().getSurface())
                        .setDecodeCallback(new VideoDecoder.DecodeCallback<VideoFramePerformance.Yjp>() {
                            @Override
                            public void onPerformance(VideoFramePerformance.Yjp perf) {

                                if (builder.renderUseEGL) {
                                    return;
                                }

                                String json = perf.toJson();
                                CGLog.i("Sei", json);

                                // Each sample goes back to the cloud as JSON over the data channel
                                // and to the stats collector, the same as the EGL renderer's
                                // performance listener in initVideoRenderer.
                                mMessageChannel.sendClientSei(json);
                                mRtcStatsCollector.onPerf(perf);
                            }

                            @Override
                            public void onDecoderCreated(String threadName) {

                            }

                            @Override
                            public void onDecodeErrCodeReported(boolean success, int decType, int codecType, String errorMsg) {
                            }

                            @Override
                            public void onOrientationChanged(int newOrientation) {

                            }

                            @Override
                            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

                            }

                            @Override
                            public void onFirstFrameDecoded() {
                                // Like the EGL path, this records the first frame and goes
                                // through onYjpFirstFrameRendered.
                                if (!builder.renderUseEGL) {
                                    mIsFirstFrameRendered = true;
                                    onYjpFirstFrameRendered();
                                }
                            }
                        });
            }

            decoderFactory = decoderBuilder.setEnableMediaLabNativeApi(builder.isEnableMediaLabNativeApi)
                    .build();
        }

        return decoderFactory;
    }

    /**
     * quitSafely lets messages already due, such as the task release posts just before, still run;
     * delayed ones are dropped. Both fields are then null, which every posting method checks.
     */
    private void disposeHandlerThread(String reason) {
        if (mRtcThread == null) {
            return;
        }

        CGLog.i(TAG, "dispose handler thread by " + reason);

        mRtcThread.quitSafely();
        mRtcThread = null;
        mRtcHandler = null;
    }

    /**
     * The track is disposed before the source it was built from; each is nulled so a second call
     * does nothing.
     */
    private void disposeLocalAudio(String reason) {
        if (mLocalAudioTrack != null) {
            CGLog.i("dispose local audio track by " + reason);
            mLocalAudioTrack.dispose();
            mLocalAudioTrack = null;
        }

        if (mLocalAudioSource != null) {
            CGLog.i("dispose local audio source by " + reason);
            mLocalAudioSource.dispose();
            mLocalAudioSource = null;
        }
    }

    /**
     * The remote audio track belongs to the connection being disposed, so it is cleared too, and
     * volume and audio switching then find no track.
     */
    private void disposePeerConnection(String reason) {
        if (mPeerConnection == null) {
            return;
        }

        CGLog.i(TAG, "dispose peer connection by " + reason);
        mPeerConnection.dispose();
        mPeerConnection = null;
        mRemoteAudioTrack = null;
    }

    /**
     * Called from the constructor, where it does nothing, and from release on the rtc thread; the
     * final field keeps its reference after dispose.
     */
    private void disposePeerConnectionFactory(String reason) {
        if (mPeerConnectionFactory == null) {
            return;
        }

        CGLog.i("dispose peer connection factory by " + reason);
        mPeerConnectionFactory.dispose();
    }

    /**
     * Clears the static decoder callback on DefaultVideoDecoderFactory when the session stops.
     */
    private void disposePerfCallback() {
        DefaultVideoDecoderFactory.setCallback(null);
    }

    /**
     * The same thread is passed to the message channel and the signalling client, so their work
     * shares the looper that runs this class's posted tasks.
     */
    private void initHandlerThread() {
        disposeHandlerThread("before init");
        mRtcThread = new HandlerThread("YjpRtc");
        mRtcThread.start();
        mRtcHandler = new Handler(mRtcThread.getLooper());
        mMessageChannel.setHandlerThread(mRtcThread);
        mSignallingClient.setHandlerThread(mRtcThread);
    }

    /**
     * Runs on the rtc thread from start(). Each positive type is registered at game rate with one
     * shared listener, and a type with no sensor fails registration and is only logged. Events are
     * sent only after mStartSensor is set at the end.
     */
    private void initSensors(Context ctx) {
        CGLog.i(TAG, "init sensors");
        if (mSensorTypes == null || mSensorTypes.length == 0) {
            return;
        }
        SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        //SensorManager可以访问传感器
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // 开始传输后将传感器事件通过数据通道发送
                if (mStartSensor) {
                    mMessageChannel.sendSensorEvent(event);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        for (int sensorType : mSensorTypes) {
            if (sensorType > 0) {
                Sensor sensor = sensorManager.getDefaultSensor(sensorType);
                //设置回调，传递给mSensorEventListener, SENSOR_DELAY_GAME游戏采样频率
                if (sensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME)) {
                    CGLog.i(TAG, "register sensor success: " + sensorType);
                } else {
                    CGLog.w(TAG, "register sensor failed: " + sensorType);
                }
            }
        }

        mStartSensor = true;
    }

    /**
     * superResolution 2 enables SGSR and forwards its callback when one was given, 3 enables
     * TegSR, and other values enable neither. Both modes and the performance listener need a
     * FilterSurfaceViewRenderer; the XfSurfaceViewRenderer setup runs only when the renderer is of
     * both types. Sizing and EGL init run on the main thread.
     */
    private void initVideoRenderer(boolean useEGL, boolean isHardwareDecode, int frameWidth, int frameHeight, int superResolution, VideoFilter.Callback superResolutionCallback) {
        releaseVideoRenderer("before init");

        if (mSurfaceViewRenderer instanceof FilterSurfaceViewRenderer) {
            FilterSurfaceViewRenderer renderer = (FilterSurfaceViewRenderer) mSurfaceViewRenderer;

            if (superResolution == 2) {
                renderer.enableSGSR(isHardwareDecode, new VideoFilter.Callback() {
                    @Override
                    public void OnVideoFilterCallbak(int solution, int module, int code, int status, String message) {
                        if (superResolutionCallback != null) {
                            superResolutionCallback.OnVideoFilterCallbak(solution, module, code, status, message);
                        }
                    }
                });
            } else if (superResolution == 3) {
                renderer.enableTegSR(isHardwareDecode);
            }


            if (mSurfaceViewRenderer instanceof XfSurfaceViewRenderer) {
                ((XfSurfaceViewRenderer) mSurfaceViewRenderer).setStreamType(1);

                ((XfSurfaceViewRenderer) mSurfaceViewRenderer).setFramePerformanceListener(new VideoFramePerformance.Listener() {
                    @Override
                    public void onPerformance(VideoFramePerformance.Yjp perf) {
                        String json = perf.toJson();
                        CGLog.i("Sei", json);

                        mMessageChannel.sendClientSei(json);
                        mRtcStatsCollector.onPerf(perf);
                    }
                });
            }
        } else if (superResolution != 0) {
            CGLog.w(TAG, "video renderer is not type of FilterSurfaceViewRenderer, can't use super resolution: " + superResolution);
        }

        // 在主线程设置尺寸并初始化渲染器
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int viewWidth = mSurfaceViewRenderer.getWidth();
                int viewHeight = mSurfaceViewRenderer.getHeight();
                if (viewWidth != 0 && viewHeight != 0) {
                    CGLog.i(TAG, "direct set size: " + frameWidth + " " + frameHeight);
                    setSize(viewWidth, viewHeight, frameWidth, frameHeight);
                } else {
                    mSurfaceViewRenderer.post(() -> {
                        CGLog.i(TAG, "post set size: " + frameWidth + " " + frameHeight);
                        setSize(mSurfaceViewRenderer.getWidth(), mSurfaceViewRenderer.getHeight(), frameWidth, frameHeight);
                    });
                }

                // Only the EGL path initializes the renderer with the shared context. Its
                // first-frame callback mirrors the decoder callback of the surface path, and each
                // resolution change sends the view size and the new video size to the message
                // channel again.
                if (useEGL) {
                    CGLog.i(TAG, "init renderer");
                    mSurfaceViewRenderer.init(mEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
                        @Override
                        public void onFirstFrameRendered() {
                            CGLog.i(TAG, "onFirstFrameRendered");
                            mIsFirstFrameRendered = true;
                            onYjpFirstFrameRendered();
                        }

                        @Override
                        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                            CGLog.i(TAG, "onFrameResolutionChanged set size width=" + videoWidth + ", height=" + videoHeight + ", rotation=" + rotation);
                            mMessageChannel.setSize(mSurfaceViewRenderer.getWidth(), mSurfaceViewRenderer.getHeight(), videoWidth, videoHeight);
                        }
                    });
                }
            }
        });
    }

    /**
     * Architecture codes: 1 here, 2 in isX86, and the builder defaults to 2. On x86, editor and
     * input key codes are converted to Windows key codes before sending.
     */
    private boolean isArm() {
        return this.mComputerArch == 1;
    }

    private boolean isX86() {
        return this.mComputerArch == 2;
    }


    /**
     * Runs on the rtc thread. The session id comes from the ICE ufrag of the video section. With
     * H.265 preferred, the SDP is rewritten before setLocalDescription, so the local description,
     * the sent offer and onOfferCreated all see the same text.
     */
    private void onCreateOfferSuccess(SessionDescription sessionDescription) {
        // 从sdp的ice-ufrag生成会话id
        String offerHeader = "m=video";
        String signPre = XfSdpHelper.findIceUfrag(offerHeader, sessionDescription.description, "");
        mSessionId = mControlKey + "_" + signPre;

        if (mXfExtraInfo != null) {
            mXfExtraInfo.sessionId = mSessionId;
        }

        CGLog.i(TAG, "SessionID: " + mSessionId);

        // 设置H265 code
        if (mPreferH265) {
            sessionDescription.description = XfSdpHelper.preferCodec("H265", sessionDescription.description, offerHeader);
        }

        CGLog.i(TAG, "offer: \n" + sessionDescription.description);
        // 核心：创建offer成功后,设置到PeerConnection
        mPeerConnection.setLocalDescription(this, sessionDescription);
        // An explicit resolution wins; otherwise the view size is used. For example, with
        // mResWidth 0 and a renderer 2400 pixels wide, the offer carries 2400.
        int width = mResWidth > 0 ? mResWidth : mSurfaceViewRenderer.getWidth();
        int height = mResHeight > 0 ? mResHeight : mSurfaceViewRenderer.getHeight();

        CGLog.i(TAG, "resolution size mResWidth: " + mResWidth + ", mResHeight: " + mResHeight + ", width: " + width + ", height: " + height);

        if (width != 0 && height != 0) {
            // The second argument is false for this immediate send and true for the deferred send
            // below.
            mSignallingClient.sendOffer(createOfferParams(sessionDescription.description, signPre, width, height), false);
        } else { //SurfaceViewRenderer还没布局完成时宽高无法获取，等布局后再发送
            // Until layout is done the renderer reports zero, so the offer is sent from a view
            // post that reads the size again.
            mSurfaceViewRenderer.post(() -> mSignallingClient.sendOffer(createOfferParams(sessionDescription.description, signPre, mSurfaceViewRenderer.getWidth(), mSurfaceViewRenderer.getHeight()), true));
        }

        if (mXfRtcEvents != null) {
            mXfRtcEvents.onOfferCreated(sessionDescription.description);
        }
    }

    /**
     * Reached from either render path. Moving the state off STATE_WEBRTC_CONNECTED also makes the
     * delayed first-frame check pass. Cloud input is switched on only if setEnableIme(true) came
     * earlier.
     */
    private void onYjpFirstFrameRendered() {
        mConnectionState = WebRTCEvents.ConnectionState.STATE_FIRST_FRAME_RENDERED;

        if (mEnableIme) {
            mMessageChannel.setCgInput();
        }

        if (mXfRtcEvents != null) {
            mXfRtcEvents.onFirstFrameRendered();
        }
    }

    /**
     * Only the caller that moves mStopped from false to true posts the teardown, with sensors
     * removed before stopInner. If it was already stopped, a restart request calls start() at
     * once; the check compares references, which matches because restart() passes the constant
     * itself.
     */
    private void realStop(Object obj) {
        if (mStopped.compareAndSet(false, true)) {
            if (mRtcHandler == null) {
                CGLog.i(TAG, "stop ignored caused by rtc handler is null");
                return;
            }

            mRtcHandler.post(() -> {
                uninitSensors(mSurfaceViewRenderer.getContext());
                CGLog.i(TAG, "realStop tag: " + obj);
                stopInner(obj);
            });
        } else {
            CGLog.w(TAG, "Yjp RTC already stopped");
            if (CMD_RESTART == obj) {
                CGLog.i(" Yjp RTC call start in realStop " + obj);
                start();
            }
        }
    }

    /**
     * Called at the start of initVideoRenderer and again from release; the thread name is logged
     * because release is called from the caller's thread.
     */
    private void releaseVideoRenderer(String reason) {
        CGLog.i(TAG, "release renderer " + reason + " at " + Thread.currentThread().getName());
        mSurfaceViewRenderer.release();
    }

    /**
     * Gives the message channel the five identity values under fixed keys; the device id is never
     * null because the builder defaults it to "".
     */
    private void setMessageChannelParams() {
        Map<String, Object> params = new HashMap<>(5);
        params.put("KEY_USER_ID", mUserId);
        params.put("KEY_GAME_ID", mGameId);
        params.put("KEY_DEVICE_ID", mDeviceId);
        params.put("KEY_SESSION_ID", mControlKey);
        params.put("KEY_INSTANCE_ID", mInstanceId);
        mMessageChannel.setParams(params);
    }

    /**
     * Passes both sizes to the message channel, then picks a rotation when the view and the device
     * disagree in orientation. For example, a 2400x1080 view with a 1080x1920 device gives 90, and
     * a 1080x2400 view with a 1920x1080 device gives 270. Otherwise setDegree is not called and
     * any earlier degree stays.
     */
    private void setSize(int renderWidth, int renderHeight, int deviceWidth, int deviceHeight) {
        if (mMessageChannel != null) {
            mMessageChannel.setSize(renderWidth, renderHeight, deviceWidth, deviceHeight);

            int degree = 0;

            if (renderHeight > 0 && renderWidth > renderHeight && deviceHeight > deviceWidth) {
                degree = 90;
                mMessageChannel.setDegree(degree);
                EglRenderer.setDegree(degree);
            }

            if (renderHeight > renderWidth && renderWidth > 0 && deviceWidth > deviceHeight) {
                degree = 270;
                mMessageChannel.setDegree(degree);
                EglRenderer.setDegree(degree);
            }

            CGLog.i(TAG, "set size renderWidth=" + renderWidth + ", renderHeight=" + renderHeight + ", deviceWidth=" + deviceWidth + ", deviceHeight=" + deviceHeight + ", degree=" + degree);
        }
    }

    /**
     * Creates the dump directory if needed and applies the flag, path and size through
     * Setting.configure. The builder's default size is 512 * 1024 * 1024 = 536870912 bytes.
     */
    private void setupDumpRecvBitStream() {
        CGLog.i(TAG, "setupDumpRecvBitStream");

        if (TextUtils.isEmpty(mDumpPath)) {
            return;
        }

        File dir = new File(mDumpPath);

        if (!dir.exists()) {
            boolean success = dir.mkdirs();
            CGLog.i(TAG, "set dump path " + dir.getAbsolutePath() + " " + success);
        }

        Setting setting = new Setting();

        setting.dump_received_bitstream = mDumpRecvBitStream;
        setting.dump_path = mDumpPath;
        setting.dump_size = mDumpSize;
        setting.configure();
        CGLog.i(TAG, "finish setting.configure()");
    }

    /**
     * Sets aspect-fit scaling, the hardware scaler and media-overlay z-order, then installs the
     * touch listener that turns renderer touches into cloud input.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupVideoRender() {
        mSurfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        mSurfaceViewRenderer.setEnableHardwareScaler(true);
        mSurfaceViewRenderer.setZOrderMediaOverlay(true);
        mSurfaceViewRenderer.setOnTouchListener((v, e) -> {
            int state = e.getButtonState();

            // 鼠标主键或副键按下的事件不作为触摸处理
            if ((state & MotionEvent.BUTTON_PRIMARY) != 0) {
                return false;
            }

            if ((state & MotionEvent.BUTTON_SECONDARY) != 0) {
                return false;
            }

            if (enableTouch) {
                // mTouchCount grows only for touches that are actually sent, and resetTouchCount
                // sets it back to zero.
                mTouchCount++;

                if (needTouchToMouse) {
                    mMessageChannel.sendTouchMouseEvent(e);
                } else {
                    mMessageChannel.sendTouchEvent(e);
                }
            }

            return true;
        });
    }

    /**
     * Committed text goes out as text, while delete and any editor action become Backspace and
     * Enter key codes, converted for x86 instances. A null editor leaves the IME hooks unset.
     */
    private void setupXfCgTextEditor(XfCgTextEditor editor) {
        if (editor == null) {
            return;
        }

        editor.setActionListener(new XfCgTextEditor.ActionListener() {
            @Override
            public void onCommitText(String text) {
                mMessageChannel.sendCgInputText(text);
            }

            @Override
            public void onDelete() {
                int backspace = KeyEvent.KEYCODE_DEL;

                if (isX86()) {
                    backspace = KeycodeConverter.toWindowsKeyCode(backspace);
                }

                mMessageChannel.sendCgInputKeyCode(backspace);
            }

            @Override
            public void onEditorAction(int actionCode) {

                int enter = KeyEvent.KEYCODE_ENTER;

                if (isX86()) {
                    enter = KeycodeConverter.toWindowsKeyCode(enter);
                }

                mMessageChannel.sendCgInputKeyCode(enter);
            }


        });
    }

    /**
     * Runs on the rtc thread. Escape is sent while the channel is still up, local audio is
     * disposed before the connection, the channel is uninitialized before the connection is
     * disposed, and the signalling disconnect comes last, carrying the command that onDisconnected
     * later receives.
     */
    private void stopInner(Object obj) {
        CGLog.i(TAG, Thread.currentThread().getName() + " stopInner " + obj);
        disposePerfCallback();
        mMessageChannel.sendCgInputKeyCode(KeyEvent.KEYCODE_ESCAPE);
        mRtcStatsCollector.stop();
        disposeLocalAudio("stop");

        mMessageChannel.uninit();

        disposePeerConnection("stop");
        mSignallingClient.disconnect(obj);
    }

    /**
     * Clears the gate first so late events are not sent, then unregisters the shared listener for
     * each configured type. With no types, initSensors created no listener and this returns before
     * using it.
     */
    private void uninitSensors(Context ctx) {
        CGLog.i(TAG, "uninit sensors");

        mStartSensor = false;

        if (mSensorTypes == null || mSensorTypes.length == 0) {
            return;
        }

        SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);

        for (int sensorType : mSensorTypes) {
            Sensor sensor = sensorManager.getDefaultSensor(sensorType);
            sensorManager.unregisterListener(mSensorEventListener, sensor);
        }
    }

    /**
     * 连接超时时间再加5秒后，进行第一帧的判定
     */
    public void checkFirstFrameRendered() {
        if (mRtcHandler != null) {
            mRtcHandler.postDelayed(() -> {
                CGLog.i("yjp checkFirstFrameRendered run mStopped " + mStopped + "mFirstFrameRendered " + mIsFirstFrameRendered + "mConnectionState " + mConnectionState);
                if (!mStopped.get() && mConnectionState == WebRTCEvents.ConnectionState.STATE_WEBRTC_CONNECTED && !mIsFirstFrameRendered) {
                    CGLog.i("yjp checkFirstFrameRendered run with fail");
                    CGLog.e((mConnectionTimeOut + 5) + " seconds timeout, mFirstFrameRendered is not set");
                    stop();

                    if (mXfRtcEvents != null) {
                        mXfRtcEvents.onConnectFailed(mConnectionState);
                    }
                } else {
                    CGLog.i("yjp checkFirstFrameRendered run with pass");
                }
            }, (mConnectionTimeOut + 5) * 1000);
        }
    }

    /**
     * 超时未连接，返回错误
     */
    public void checkRtcConnected() {
        CGLog.i("checkRtcConnected timeout: " + mConnectionTimeOut);
        if (mRtcHandler != null) {
            mRtcHandler.postDelayed(() -> {
                if (!mStopped.get() && !mPcConnected) {
                    mConnectionState = WebRTCEvents.ConnectionState.STATE_WEBRTC_TIMEOUT;

                    stop();
                    CGLog.e(mConnectionTimeOut + " seconds timeout, webrtc is not connected");

                    if (mXfRtcEvents != null) {
                        mXfRtcEvents.onConnectFailed(mConnectionState);
                    }
                }
            }, mConnectionTimeOut * 1000);
        }
    }

    /**
     * Sends Enter to the cloud app, converted to a Windows key code on x86, the same as the editor
     * action.
     */
    public void closeInputMethod() {
        int enter = KeyEvent.KEYCODE_ENTER;

        if (isX86()) {
            enter = KeycodeConverter.toWindowsKeyCode(enter);
        }

        mMessageChannel.sendCgInputKeyCode(enter);
    }

    @Override
    public void enableTouch(boolean enable) {
        this.enableTouch = enable;
    }

    public void enableVoice(boolean enable) {
        CGLog.i(TAG, "enableVoice enable: " + enable);
        mEnableVoice = enable;
    }

    public boolean getDataChannelConnectedState() {
        return mDataChannelConnected;
    }

    /**
     * Delivers null when there is no rtc thread, when stopped, or when no connection exists.
     * Otherwise the report is posted back to the rtc thread, so in those cases the callback runs
     * there and not on a WebRTC thread.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        if (callback == null) {
            return;
        }

        if (mRtcHandler == null) {
            CGLog.w("getStats return null caused by rtc handler is null");
            callback.onStatsDelivered(null);
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStopped.get()) {
                    CGLog.w("getStats return null caused by yjp rtc stopped");
                    callback.onStatsDelivered(null);
                    return;
                }

                if (mPeerConnection == null) {
                    CGLog.w("getStats return null caused by yjp peer connection is null");
                    callback.onStatsDelivered(null);
                    return;
                }

                mPeerConnection.getStats(new RTCStatsCollectorCallback() {
                    @Override
                    public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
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
     * Count of touches sent since the last resetTouchCount.
     */
    public long getTouchCount() {
        return mTouchCount;
    }

    public boolean isAudioOn() {
        return mIsAudioOn;
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        CGLog.i(TAG, "onAddStream");
    }

    /**
     * webrtc回调，onAddTrack当收到track时，就是视频或音频流接入进来了
     */
    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        CGLog.i(TAG, "onAddTrack");
        MediaStreamTrack track = rtpReceiver.track();
        if (track instanceof VideoTrack) {
            CGLog.i("onAddTrack VideoTrack");
            addRemoteVideoTrack((VideoTrack) track);
        } else if (track instanceof AudioTrack) {
            CGLog.i("onAddTrack VideoTrack");
            mRemoteAudioTrack = (AudioTrack) track;
            mIsAudioOn = true;
        }
    }

    @Override
    public void onAnswerReceived(Map<String, String> params) {
        mConnectionState = WebRTCEvents.ConnectionState.STATE_OFFER_ANSWERED;

        String sdp = params.get("param.answer.sdp");
        CGLog.i(TAG, "answer:\n" + sdp);

        if (mPeerConnection != null) {
            mPeerConnection.setRemoteDescription(this, new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        }

        if (mXfRtcEvents != null) {
            mXfRtcEvents.onAnswerReceived();
        }
    }

    @Override
    public void onBinaryPerfStats(ByteBuffer buffer, int length) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onBinaryPerfStats(buffer, length);
        }
    }

    @Override
    public void onChannelAck(String channel) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onChannelAck(channel);
        }
    }

    @Override
    public void onChannelData(String data) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onChannelData(data);
        }
    }

    /**
     * Moves the callback onto the rtc thread and passes the channel's protobuf flag so the
     * listener knows how to read the data.
     */
    @Override
    public void onChannelRawMessage(String data) {
        // 在rtc线程回调
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mXfRtcEvents != null) {
                    mXfRtcEvents.onChannelRawMessage(mMessageChannel.isUseProtobuf(), data);
                }
            }
        });
    }

    @Override
    public void onClientConnectionMessageData(int userMode, int streamType, String clientId, String mediaId, int connectionCount) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onClientConnectionMsgData(userMode, streamType, clientId, mediaId, connectionCount);
        }
    }

    @Override
    public void onConnected(boolean reConnected) {
        // create peer Connection
        mPeerConnection = createPeerConnection();
        // create data channel
        mMessageChannel.init(mPeerConnection);
        createOffer();
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        if (mRtcHandler == null) {
            CGLog.i(TAG, "onConnectionChange ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                CGLog.i(TAG, "onConnectionChange(" + newState + ")");

                if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                    mConnectionState = WebRTCEvents.ConnectionState.STATE_WEBRTC_CONNECTED;
                    if (mStopped.get()) {
                        CGLog.w("ignore connection connected caused by stopped");
                        return;
                    }
                    mPcConnected = true;

                    if (mXfRtcEvents != null) {
                        mXfRtcEvents.onConnected();
                    }

                    // The collector polls this connection; stopInner stops it again.
                    mRtcStatsCollector.start(mPeerConnection, 1);

                } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    mPcConnected = false;
                    if (mXfRtcEvents != null) {
                        mXfRtcEvents.onDisconnected();
                    }
                } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                    YjpRtcClient.this.stop();
                    mPcConnected = false;
                    if (mXfRtcEvents != null) {
                        mXfRtcEvents.onConnectFailed(mConnectionState);
                    }
                } else if (newState == PeerConnection.PeerConnectionState.CONNECTING) {
                    if (mXfRtcEvents != null) {
                        mXfRtcEvents.onConnecting();
                    }
                }
            }
        });
    }

    @Override
    public void onCreateFailure(String error) {
        CGLog.e(TAG, "onCreateFailure(" + error + ")");
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        if (mPeerConnection == null) {
            CGLog.w(TAG, "setLocalDescription failed!");
            return;
        }

        if (mRtcHandler == null) {
            CGLog.w("rtc handler is null, handle onCreateSuccess at same thread");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                onCreateOfferSuccess(sessionDescription);
            }
        });
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        CGLog.i(TAG, "onDataChannel");
    }

    @Override
    public void onDataChannelConnected(String channelLabel) {
        mDataChannelConnected = true;
        mMessageChannel.sendBitrateRange(channelLabel, (byte) mResolutionLevel, (short) mFps, (short) mMinBitrate, (short) mMaxBitrate);
        mMessageChannel.startSendLatencyPing(channelLabel, mDeviceId, mControlKey);

        if (mXfRtcEvents != null) {
            mXfRtcEvents.onDataChannelConnected(channelLabel);
        }
    }

    @Override
    public void onDataChannelDisconnected(String channelLabel) {
        mDataChannelConnected = false;

        if (mXfRtcEvents != null) {
            mXfRtcEvents.onDataChannelDisconnected(channelLabel);
        }
    }

    @Override
    public void onDisconnected(Object obj) {
        CGLog.i(TAG, "onDisconnected(" + obj + ")");
        if (CMD_RESTART.equals(obj)) {
            start();
        }
    }

    @Override
    public void onGalleryOpen() {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onGalleryOpen();
        }
    }

    @Override
    public void onGpsSwitch(boolean isOpen) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onGpsSwitched(isOpen);
        }
    }

    @Override
    public void onGsgInfo(int waitSeconds, int countDownSeconds, int algorithm) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onCgsInfo(waitSeconds, countDownSeconds, algorithm);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        // yjp 不做处理
        CGLog.i(TAG, "onIceCandidate");
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        // yjp 不做处理
        CGLog.i(TAG, "onIceCandidatesRemoved");
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        CGLog.i(TAG, "onIceConnectionChange(" + iceConnectionState + ")");
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        CGLog.i(TAG, "onIceConnectionReceivingChange");
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        // yjp不做处理
        CGLog.i(TAG, "onIceGatheringChange");
    }

    @Override
    public void onInputClipboard(String clipboard) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onClipBoardDataRecved(clipboard);
        }
    }

    @Override
    public void onInputConnected() {
        if (mMessageChannel != null) {
            int keyCode = KeyEvent.KEYCODE_TAB;

            if (isX86()) {
                keyCode = KeycodeConverter.toWindowsKeyCode(keyCode);
            }

            mMessageChannel.sendCgInputKeyCode(keyCode);
        }
    }

    @Override
    public void onInputFinish() {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onFinishInput();
        }
    }

    @Override
    public void onInputStart() {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onStartInput();
        }
    }

    @Override
    public void onJoystickMotorData(InputProto.JoystickMessage.JoystickMotorData data) {
        if (mXfRtcEvents != null) {
            if (data.getMotorDataCount() != 2) return;
            float leftMotor = 0.0f, rightMotor = 0.0f;
            for (int i = 0; i < data.getMotorDataCount(); i++) {
                if (data.getMotorData(i).getMotorType() == InputProto.JoystickMessage.JoystickMotorData.MotorType.MOTOR_LEFT) {
                    leftMotor = data.getMotorData(i).getMotorValue();
                } else if (data.getMotorData(i).getMotorType() == InputProto.JoystickMessage.JoystickMotorData.MotorType.MOTOR_RIGHT) {
                    rightMotor = data.getMotorData(i).getMotorValue();
                }
            }
            mXfRtcEvents.onJoystickMotorData(leftMotor, rightMotor);
        }
    }

    @Override
    public void onMouseCapture(boolean capture) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onMouseCapture(capture);
        }
    }

    @Override
    public void onMouseCursor(String base64, float width, float height, float hotX, float hotY) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onMouseCursor(base64, width, height, hotX, hotY);
        }
    }

    /**
     * 图片下载, 需要自己拼接文件（大图片会分段传输）
     */
    @Override
    public void onPictureDownload(String path, byte[] data, boolean finished) {
        Context ctx = mSurfaceViewRenderer.getContext();
        Uri uri = null;
        File baseDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The first 14 characters of path are dropped and the rest is resolved under the Pictures
        // directory.
        File file = new File(baseDir, path.substring(14));

        try {
            // Rejects a name that leaves the Pictures directory after canonicalization, such as
            // one with ".." segments; nothing is written then.
            if (!isInsideDir(baseDir, file)) {
                CGLog.e(TAG, "onPictureDownload invalid path: " + path);
                return;
            }
        } catch (IOException e) {
            CGLog.e(TAG, "onPictureDownload failed: " + e);
            return;
        }

        try {
            if (!file.exists()) {
                File dir = file.getParentFile();

                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    CGLog.e(TAG, "mkdirs " + dir.getAbsolutePath() + " failed!");
                    return;
                }

                if (!file.createNewFile()) {
                    CGLog.e(TAG, "createNewFile " + file.getAbsolutePath() + " failed!");
                    return;
                }
            }

            // Opened in append mode, so chunks join in arrival order. A file left from an earlier
            // download with the same name is appended to, not replaced.
            try (FileOutputStream fos = new FileOutputStream(file, true)) {
                fos.write(data);
                fos.flush();
            }
        } catch (IOException e) {
            CGLog.e(TAG, "onPictureDownload failed: " + e);
        }

        // The scan broadcast is sent on the final chunk even when writing that chunk failed.
        if (finished) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

            uri = Uri.fromFile(file);
            intent.setData(uri);
            ctx.sendBroadcast(intent);
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so a base "/x/Pictures" accepts
     * "/x/Pictures/a.png" but not "/x/Pictures2/a.png". A null base falls back to the canonical
     * current directory.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    @Override
    public void onPrivilegeNotification(String msg) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onPrivilegeNotification(msg);
        }
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        CGLog.i(TAG, "onRemoveStream");
    }

    @Override
    public void onRenegotiationNeeded() {
        // yjp不做处理
        CGLog.i(TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onSendChannelPing(int len, long time, long timeUint32, long seq) {
        mMessageChannel.sendPing(len, time, timeUint32, seq);
    }

    @Override
    public void onSendGamePadByteBuffer(ByteBuffer data) {
        mMessageChannel.sendGamePadByteBuffer(data);
    }

    /**
     * Key down and key up differ only in the action byte passed to the channel, 60 and 61.
     */
    public void onSendKeyDown(int keyIndex, KeyEvent event) {
        mMessageChannel.sendKeyAction(keyIndex, event, (byte) 60);
    }

    public void onSendKeyUp(int keyIndex, KeyEvent event) {
        mMessageChannel.sendKeyAction(keyIndex, event, (byte) 61);
    }

    /**
     * The first argument selects left, middle or right (0, 1, 2), and the byte 72 or 73 selects
     * button down or up.
     */
    public void onSendMouseLeftButtonDown(int width, int height) {
        mMessageChannel.sendMouseAction(0, (byte) 72, width, height);
    }

    public void onSendMouseLeftButtonUp(int width, int height) {
        mMessageChannel.sendMouseAction(0, (byte) 73, width, height);
    }

    public void onSendMouseMiddleButtonDown(int width, int height) {
        mMessageChannel.sendMouseAction(1, (byte) 72, width, height);
    }

    public void onSendMouseMiddleButtonUp(int width, int height) {
        mMessageChannel.sendMouseAction(1, (byte) 73, width, height);
    }

    public void onSendMouseRightButtonDown(int width, int height) {
        mMessageChannel.sendMouseAction(2, (byte) 72, width, height);
    }

    public void onSendMouseRightButtonUp(int width, int height) {
        mMessageChannel.sendMouseAction(2, (byte) 73, width, height);
    }

    public void onSendMouseWheel(int direction, int width, int height) {
        mMessageChannel.sendMouseWheel(direction, width, height);
    }

    @Override
    public void onSendTouchEvent(MotionEvent event) {
        mMessageChannel.sendTouchEvent(event);
    }

    @Override
    public void onSetFailure(String error) {
        // yjp不做处理
        CGLog.e(TAG, "onSetFailure(" + error + ")");
    }

    @Override
    public void onSetSuccess() {
        // yjp不做处理
        CGLog.i(TAG, "onSetSuccess");
    }

    @Override
    public void onSetWebRtcNetworkBandWidth(int target, int max, double dropRate) {
        CGLog.i(TAG, "onSetWebRtcNetworkBandWidth(" + target + ", " + max + ", " + dropRate);
        mRtcStatsCollector.setNetworkBandWidth(max);
        mRtcStatsCollector.setNetworkQuality(dropRate);
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        // yjp不做处理
        CGLog.i(TAG, "onSignalingChange");
    }

    @Override
    public void onSignallingError(YjpSignallingException e) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onSignallingError(e);
        }

        stop();
    }

    @Override
    public void onSkipArchiveIfUploading(int ownerId, long recentUploadingArchiveTime, long currentUploadingArchive) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onSkipArchiveIfUploading(ownerId, recentUploadingArchiveTime, currentUploadingArchive);
        }
    }

    @Override
    public void onStartGameScene(int startOwner, int msgType, int vsInfo) {
        CGLog.w(TAG, "onStartGameScene(" + startOwner + ", " + msgType + ", " + vsInfo + ")");
    }

    @Override
    public void onStats(XfRtcPerfData perf) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onPerfDataUpdate(perf);
        }
    }

    @Override
    public void onSwitchSendChannel(int channelType) {
        CGLog.w(TAG, "onSwitchSendChannel(" + channelType + ")");
    }

    @Override
    public void onTrack(RtpTransceiver rtpTransceiver) {
        CGLog.i(TAG, "onTrack");
    }

    @Override
    public void onVoiceSwitch(boolean isOpen) {
        if (mXfRtcEvents != null) {
            mXfRtcEvents.onVoiceSwitched(isOpen);
        }
    }

    /**
     * 暂停音频播放.
     */
    public void pauseStream() {
        CGLog.i("pauseStream");
        if (this.mRemoteAudioTrack != null) {
            this.mRemoteAudioTrack.setEnabled(false);
        }
    }

    /**
     * Releases the renderer at once, then disposes the factory on the rtc thread and blocks until
     * that task has run. Call it after stop(); it does nothing more once the rtc thread is gone.
     */
    public void release() {
        releaseVideoRenderer("release");

        if (mRtcHandler == null) {
            CGLog.i(TAG, "release ignore caused by rtc handler is null");
            return;
        }

        CountDownLatch barrier = new CountDownLatch(1);

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                String name = Thread.currentThread().getName();
                CGLog.i(TAG, "release start at " + name);
                disposePeerConnectionFactory("release");
                CGLog.i(TAG, "release finish at " + name);
                barrier.countDown();
            }
        });

        // quitSafely still runs the task posted above because it is already due, so the latch is
        // counted down and the wait below returns.
        disposeHandlerThread("release");
        ThreadUtils.awaitUninterruptibly(barrier);
    }

    public void resetTouchCount() {
        mTouchCount = 0;
    }

    /**
     * See realStop and onDisconnected for how the CMD_RESTART object leads back to start().
     */
    public void restart() {
        realStop(CMD_RESTART);
    }

    public void resumeStream() {
        CGLog.i("resumeStream");
        if (this.mRemoteAudioTrack != null) {
            this.mRemoteAudioTrack.setEnabled(true);
        }
    }

    public void sendChannelAck(String message) {
        if (mMessageChannel != null) {
            mMessageChannel.sendChannelAck(message);
        }
    }

    public void sendChannelData(String message) {
        if (mMessageChannel != null) {
            mMessageChannel.sendChannelData(message);
        }
    }

    public void sendCommonTypeNotify(int code, String data) {
        mMessageChannel.sendCommonTypeNotify(code, data);
    }

    public void sendCopiedText(String text) {
        mMessageChannel.sendCopiedText(text);
    }

    /**
     * Maps the volume onto the track's 0-10 scale: trackVolume = volume * 10 / mMaxAudioVolume.
     * For example, volume 50 with a maximum of 100 gives 5. A zero maximum gives 0. It only
     * applies while connected and not stopped.
     */
    public void setAudioVolume(double volume) {
        if (mRtcHandler == null) {
            CGLog.i(TAG, "set audio volume " + volume + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStopped.get()) {
                    CGLog.w("set audio volume " + volume + " ignored caused by stopped");
                    return;
                }

                if (!mPcConnected) {
                    CGLog.w("set audio volume" + volume + " ignored caused by peer connection disconnected");
                    return;
                }

                if (mRemoteAudioTrack != null) {
                    double trackVolume = mMaxAudioVolume == 0 ? 0 : (volume * 10 / mMaxAudioVolume);
                    mRemoteAudioTrack.setVolume(trackVolume);
                    CGLog.i(TAG, "set audio volume: " + volume + " current vol: " + trackVolume);
                } else {
                    CGLog.w(TAG, "no remote audio track can't set volume");
                }
            }
        });
    }

    /**
     * Sends the range without a channel label, unlike onDataChannelConnected; setVideoBitrate
     * below does the same. The values passed here are not stored, so a later channel connect sends
     * the builder's range again.
     */
    public void setBitRateRange(int minBitrate, int maxBitrate) {
        if (mMessageChannel != null) {
            mMessageChannel.sendBitrateRange((byte) mResolutionLevel, (short) mFps, (short) minBitrate, (short) maxBitrate);
        }
    }

    /**
     * Read when the first frame is rendered, so enabling it afterwards has no effect until the
     * next first frame.
     */
    public void setEnableIme(boolean enable) {
        CGLog.i(TAG, "setEnableIme(" + enable + ")");
        mEnableIme = enable;
    }

    public void setInputMethodHeightRatio(float ratio) {
        if (mMessageChannel != null) {
            mMessageChannel.setCgInputHeightRatio(ratio);
        }
    }

    public void setMultiResolutionQuality(String value, boolean isPc0FPS) {
        CGLog.i(TAG, "yjp setMultiResolutionQuality: " + value + ", " + isPc0FPS);
        mMessageChannel.setCgMultiResolutionQuality(value, isPc0FPS);
    }

    public void setVideoBitrate(int minBitrate, int maxBitrate) {
        if (mMessageChannel != null) {
            mMessageChannel.sendBitrateRange((byte) mResolutionLevel, (short) mFps, (short) minBitrate, (short) maxBitrate);
        }
    }

    public void setXfRtcEvents(XfRtcEvents events) {
        this.mXfRtcEvents = events;
    }

    public void skipArchive(int quality) {
        mMessageChannel.skipArchive(quality);
    }

    /**
     * Only the call that moves mStopped from true to false proceeds. On the rtc thread it
     * registers sensors, connects signalling, and schedules both timeout checks, which run later
     * on that thread.
     */
    public void start() {
        if (mStopped.compareAndSet(true, false)) {
            if (mRtcHandler == null) {
                CGLog.i(TAG, "start ignored caused by rtc handler is null");
                return;
            }

            mRtcHandler.post(() -> {
                CGLog.i(TAG, "start rtc");

                if (mXfRtcEvents != null) {
                    mXfRtcEvents.onStart();
                }

                initSensors(mSurfaceViewRenderer.getContext());

                // 连接到服务器端
                mSignallingClient.connect();

                if (mXfRtcEvents != null) {
                    mXfRtcEvents.onBeforeConnected();
                }
                // 超时判定是否连接成功.
                checkRtcConnected();

                // 超时时间再加5秒后判定是否有首帧
                checkFirstFrameRendered();
            });
        } else {
            CGLog.w(TAG, "Yjp RTC already start");
        }
    }

    public void stop() {
        realStop(CMD_STOP);
    }

    /**
     * 播放或暂停音频.
     *
     * @param isOpen true: 播放, false暂停
     */
    public void switchOnAudio(boolean isOpen) {
        if (mRtcHandler == null) {
            CGLog.i(TAG, "switch on audio " + isOpen + "ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mStopped.get()) {
                    CGLog.w("switch audio " + isOpen + " ignored caused by stopped");
                    return;
                }

                if (!mPcConnected) {
                    CGLog.w("switch audio " + isOpen + " ignored caused by peer connection disconnected");
                    return;
                }

                if (mRemoteAudioTrack != null) {
                    CGLog.i(TAG, "switch audio: " + isOpen);

                    mIsAudioOn = isOpen;
                    mRemoteAudioTrack.setEnabled(isOpen);
                } else {
                    CGLog.w(TAG, "no remote audio track can't switch " + isOpen);
                }
            }
        });
    }


    /**
     * Acts only while running, connected, with voice enabled and a local track present. Opening
     * turns on audio recording before enabling the track; closing only disables the track and
     * leaves recording on.
     */
    public void switchOnVoice(boolean isOpen) {
        if (mRtcHandler == null) {
            CGLog.w("switch voice " + isOpen + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStopped.get()) {
                    CGLog.w("switch voice " + isOpen + " ignored caused by stopped");
                    return;
                }

                if (!mPcConnected) {
                    CGLog.w("switch voice " + isOpen + " ignored caused by peer connection disconnected");
                    return;
                }

                if (!mEnableVoice) {
                    CGLog.w("switch voice " + isOpen + " ignored caused by voice disabled");
                    return;
                }

                if (mLocalAudioTrack != null) {
                    CGLog.i(TAG, "switchOnVoice, on: " + isOpen);

                    if (isOpen && mPeerConnection != null) {
                        mPeerConnection.setAudioRecording(true);
                    }
                    mLocalAudioTrack.setEnabled(isOpen);
                }
            }
        });
    }

    /**
     * 构造器,将所有变量设置到{@link YjpRtcClient}中.
     */
    public static class Builder {
        private final Context applicationContext;
        private final StringBuilder fieldTrials;
        private SurfaceViewRenderer surfaceViewRenderer;
        private XfCgTextEditor xfcgTextEditor;
        private boolean isProd;
        private String gameId;
        private String deviceId = "";
        private String instanceId;
        private String appId;
        private String room;
        private String strategyInfo;
        private String streamUrlHttp;
        private String streamUrlWebrtc;
        private String controlKey;
        private String userId;
        private boolean preferH265;
        private int startBitrate;
        private int minBitrate;
        private int maxBitrate;
        private int fps;
        private int superResolution;
        private int[] sensorTypes;
        private int direction;
        private int resolutionLevel;
        private double maxAudioVolume;
        private int frameWidth;
        private int frameHeight;
        private boolean dumpRecvBitStream;
        private long dumpSize;
        private String dumpPath;
        private boolean isHardwareDecode;
        private boolean isShareEglContext;
        private boolean isEnableOpenSles;
        private boolean isEnableMediaLabDecoder;
        private Loggable loggable;
        private Logging.Severity loggingSeverity;
        private int networkIgnoreMask;
        private int computerArch;
        private VideoFilter.Callback superResolutionCallback;
        private int resWidth;
        private int resHeight;
        private String deviceSource;
        private boolean needTouchToMouse;
        private long connectionTimeOut;
        private boolean isDataChannelProtobuf;
        private boolean isEnableMediaLabNativeApi;
        private boolean renderUseEGL;

        /**
         * Defaults: hardware decoding, OpenSL ES, EGL rendering, maximum volume 10, architecture
         * 2, 60 fps, a 10-second timeout and a dump size of 536870912 bytes.
         */
        public Builder(Context applicationContext) {
            this.deviceId = "";
            this.dumpSize = 512 * 1024 * 1024;
            this.isHardwareDecode = true;
            this.isShareEglContext = true;
            this.isEnableOpenSles = true;
            this.maxAudioVolume = 10;
            this.computerArch = 2;
            this.fps = 60;
            this.superResolution = 0;
            this.resWidth = 0;
            this.resHeight = 0;
            this.needTouchToMouse = false;
            this.connectionTimeOut = 10;
            this.isDataChannelProtobuf = false;
            this.isEnableMediaLabNativeApi = false;
            this.renderUseEGL = true;

            this.applicationContext = applicationContext;
            this.fieldTrials = new StringBuilder(
                    "CM-SendSidePlayoutDelayEstimate/Enabled," +
                            "HighPassJitterMs:33/" +
                            "CM-Bwe-SQRProbingConfiguration/allow_target_transfer_filter,allow_rapid_recovery,bw_up_intervel_ms:3000,LowRTTNackThresholdMs:0,allow_rapid_nack,nack_resend_ms:20,nack_verify_ms:1/" +
                            "WebRTC-KeyframeInterval/max_wait_for_frame_ms:800/" +
                            "WebRTC-Audio-Allocation/min:64,max:128,prio:1/" +
                            "CM-Audio-Jitter-buffer-Max-Packets/10/" +
                            "WebRTC-Bwe-TransportWideFeedbackIntervals/min:10,max:20,def:20/" +
                            "WebRTC-Car-Android/Enabled/" +
                            "WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/");
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "applicationContext=" + applicationContext +
                    ", surfaceViewRenderer=" + surfaceViewRenderer +
                    ", xfcgTextEditor=" + xfcgTextEditor +
                    ", isProd=" + isProd +
                    ", gameId='" + gameId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", instanceId='" + instanceId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", room='" + room + '\'' +
                    ", controlKey='" + controlKey + '\'' +
                    ", userId='" + userId + '\'' +
                    ", preferH265=" + preferH265 +
                    ", startBitrate=" + startBitrate +
                    ", minBitrate=" + minBitrate +
                    ", maxBitrate=" + maxBitrate +
                    ", fps=" + fps +
                    ", superResolution=" + superResolution +
                    ", sensorTypes=" + Arrays.toString(sensorTypes) +
                    ", direction=" + direction +
                    ", resolutionLevel=" + resolutionLevel +
                    ", maxAudioVolume=" + maxAudioVolume +
                    ", fieldTrials=" + fieldTrials +
                    ", loggable=" + loggable +
                    ", loggingSeverity=" + loggingSeverity +
                    ", isHardwareDecode=" + isHardwareDecode +
                    "\n" +
                    ", isShareEglContext=" + isShareEglContext +
                    "\n" +
                    ", isEnableOpenSles=" + isEnableOpenSles +
                    "\n" +
                    ", isEnableMediaLabDecoder=" + isEnableMediaLabDecoder +
                    "\n" +
                    ", startBitrate=" + startBitrate +
                    "\n" +
                    ", minBitrate=" + minBitrate +
                    "\n" +
                    ", maxBitrate=" + maxBitrate +
                    "\n" +
                    ", networkIgnoreMask=" + networkIgnoreMask +
                    "\n" +
                    ", direction=" + direction +
                    "\n" +
                    ", resolutionLevel=" + resolutionLevel +
                    "\n" +
                    ", maxAudioVolume=" + maxAudioVolume +
                    "\n" +
                    ", computerArch=" + computerArch +
                    "\n" +
                    ", fps=" + fps +
                    "\n" +
                    ", superResolutionCallback=" + superResolutionCallback +
                    "\n" +
                    ", surfaceViewRenderer=" + surfaceViewRenderer +
                    "\n" +
                    ", xfcgTextEditor=" + xfcgTextEditor +
                    "\n" +
                    ", resWidth=" + resWidth +
                    "\n" +
                    ", resHeight=" + resHeight +
                    "\n" +
                    ", needTouchToMouse=" + needTouchToMouse +
                    "\n" +
                    ", frameWidth=" + frameWidth +
                    ", frameHeight=" + frameHeight +
                    ", dumpRecvBitStream=" + dumpRecvBitStream +
                    ", dumpSize=" + dumpSize +
                    ", dumpPath='" + dumpPath + '\'' +
                    '}';
        }

        /**
         * Construction does the heavy work: WebRTC initialization, the factory, the renderer setup
         * on the main thread and the rtc thread start.
         */
        public YjpRtcClient build() {
            CGLog.i(TAG, "YjpRtcClient.Builder: " + this);
            return new YjpRtcClient(this);
        }

        /**
         * Each call appends one more FlexFEC entry for audio; setFlexFecOn(true) also enables it.
         */
        public Builder setAudioFecOn(boolean on) {
            if (on) {
                this.fieldTrials.append("WebRTC-Audio-FlexFEC/Enabled/");
            } else {
                this.fieldTrials.append("WebRTC-Audio-FlexFEC/Disabled/");
            }
            return this;
        }

        public Builder setBitrateRange(int startBitrate, int minBitrate, int maxBitrate) {
            this.startBitrate = startBitrate;
            this.minBitrate = minBitrate;
            this.maxBitrate = maxBitrate;
            return this;
        }

        public Builder setCmLogOn(boolean on) {
            if (on) {
                this.fieldTrials.append("log_dir_path/cm_log/")
                        .append("cg_log_trial_enabled/Enabled/");
            }
            return this;
        }

        public Builder setComArch(int computerArch) {
            this.computerArch = computerArch;
            return this;
        }

        public Builder setConnectionTimeOut(long timeOut) {
            this.connectionTimeOut = timeOut;
            return this;
        }

        public Builder setControlKey(String controlKey) {
            this.controlKey = controlKey;
            return this;
        }

        public Builder setDataChannelProtobuf(boolean isProtobuf) {
            this.isDataChannelProtobuf = isProtobuf;
            return this;
        }

        /**
         * A null id is ignored, so the device id stays "" rather than null.
         */
        public Builder setDeviceId(String deviceId) {
            if (deviceId != null) {
                this.deviceId = deviceId;
            }

            return this;
        }

        public Builder setDeviceSource(String deviceSource) {
            this.deviceSource = deviceSource;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDisableMediaEncryption(boolean disable) {
            if (disable) {
                this.fieldTrials.append("WebRTC-DisableMediaEncryption/Enabled/");
            }

            return this;
        }

        public Builder setDumpBitStream(boolean dump, long dumpSize, String dumpDir) {
            this.dumpRecvBitStream = dump;
            this.dumpSize = dumpSize;
            this.dumpPath = dumpDir;
            return this;
        }

        public Builder setDumpRecvBitStream(boolean dump) {
            // Dumps into a new directory under the app's external files dir named with the current
            // time in milliseconds, with a 512 MiB size limit.
            setDumpBitStream(dump, 512 * 1024 * 1024, new File(applicationContext.getExternalFilesDir(null), System.currentTimeMillis() + "_rtc_dump").getAbsolutePath());
            return this;
        }

        public Builder setEnableAudioDump(boolean enable) {
            if (enable) {
                this.fieldTrials.append("CM-Enable-Audio-Dump/Enabled/");
            }
            return this;
        }

        public Builder setEnableIpv60OnlyFix(boolean enable) {
            if (enable) {
                this.fieldTrials.append("WebRTC-AllowMACBasedIPv6/Enabled/")
                        .append("WebRTC-BindUsingInterfaceName/Enabled/")
                        .append("WebRTC-FindNetworkHandleWithoutIpv6TemporaryPart/Enabled/");
            }
            return this;
        }

        public Builder setEnableMediaLabDecoder(boolean enable) {
            this.isEnableMediaLabDecoder = enable;
            return this;
        }

        public Builder setEnableMediaLabNativeApi(boolean enable) {
            this.isEnableMediaLabNativeApi = enable;
            return this;
        }

        public Builder setEnableOpenSles(boolean enable) {
            this.isEnableOpenSles = enable;
            return this;
        }

        public Builder setEventLogEnable(boolean enable, boolean log2datachannel) {
            if (enable) {
                if (log2datachannel) {
                    this.fieldTrials.append(
                            "CM-Log-Configuration/allow_event_log_datachannel,allow_get_remote,allow_local_event_log_record,allow_remote_event_log_record/")
                            .append("WebRTC-RtcEventLogNewFormat/Enabled/");
                } else {
                    this.fieldTrials.append("CM-Log-Configuration/allow_event_log_datachannel/")
                            .append("WebRTC-RtcEventLogNewFormat/Enabled/");
                }
            }
            return this;
        }

        public Builder setFlexFecOn(boolean on) {
            if (on) {
                this.fieldTrials.append("WebRTC-FlexFEC-03/Enabled/WebRTC-FlexFEC-03-Advertised/Enabled/")
                        .append("WebRTC-Audio-FlexFEC/Enabled/");
            } else {
                this.fieldTrials.append("WebRTC-FlexFEC-03/Disabled/WebRTC-FlexFEC-03-Advertised/Disabled/");
            }
            return this;
        }

        public Builder setForceFastRender(boolean enable) {
            if (enable) {
                this.fieldTrials.append("CM-ForceFastRender/Enabled/");
            }
            return this;
        }

        /**
         * Values of 0 or less are ignored and the default of 60 stays.
         */
        public Builder setFps(int fps) {
            if (fps > 0) {
                this.fps = fps;
            }

            return this;
        }

        public Builder setFrameFeedbackOn(boolean frameFeedbackOn) {
            if (frameFeedbackOn) {
                this.fieldTrials.append("WebRTC-FrameFeedbackAdvertised/Enabled/");
            }
            return this;
        }

        public Builder setFrameSize(int width, int height) {
            this.frameWidth = width;
            this.frameHeight = height;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setHardwareDecode(boolean enable) {
            this.isHardwareDecode = enable;
            return this;
        }

        public Builder setLoggable(final Loggable loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * Also appends trials that match the severity: verbose and info add log-message trials,
         * and any other value, null included, appends the verbose-log-disabled entry.
         */
        public Builder setLoggingSeverity(final Logging.Severity sev) {
            this.loggingSeverity = sev;

            if (sev == Logging.Severity.LS_VERBOSE) {
                this.fieldTrials.append("CM-Connection-VerboseLog-Enabled/Enabled/")
                        .append("CM-RtcEventLog-LogMessage-Enabled/Enabled/CM-LogMessage-Severity/LS_VERBOSE/");
            } else if (sev == Logging.Severity.LS_INFO) {
                this.fieldTrials.append("CM-RtcEventLog-LogMessage-Enabled/Enabled/CM-LogMessage-Severity/LS_INFO/");
            } else {
                this.fieldTrials.append("CM-Connection-VerboseLog-Enabled/Disabled/");
            }
            return this;
        }

        public Builder setMaxAudioVolume(double maxAudioVolume) {
            this.maxAudioVolume = maxAudioVolume;
            return this;
        }

        public Builder setNeedTouchToMouse(boolean needTouchToMouse) {
            this.needTouchToMouse = needTouchToMouse;
            return this;
        }

        /**
         * 配置网络忽略掩码.
         *
         * @param mask 需要忽略的网卡类型掩码
         */
        public Builder setNetworkIgnoreMask(int mask) {

            this.networkIgnoreMask = mask;
            return this;
        }

        public Builder setPreferH265(boolean h265) {
            this.preferH265 = h265;
            return this;
        }

        public Builder setProd(boolean prod) {
            this.isProd = prod;
            return this;
        }

        /**
         * With false, the surface-rendering path is set up only inside the hardware decoder
         * factory, and the renderer is not initialized with EGL.
         */
        public Builder setRenderUseEGL(boolean useEGL) {
            this.renderUseEGL = useEGL;
            return this;
        }

        public Builder setResolutionLevel(int resolutionLevel) {
            this.resolutionLevel = resolutionLevel;
            return this;
        }

        /**
         * Zero for either value makes onCreateOfferSuccess use the renderer's measured size for
         * that dimension.
         */
        public Builder setResolutionSize(int width, int height) {
            this.resWidth = width;
            this.resHeight = height;
            return this;
        }

        public Builder setRsRecOn(boolean on) {
            if (on) {
                this.fieldTrials.append("WebRTC-Video-RSFEC/Enabled/");
            } else {
                this.fieldTrials.append("WebRTC-Video-RSFEC/Disabled/");
            }
            return this;
        }

        public Builder setSensorTypes(int[] sensorTypes) {
            this.sensorTypes = sensorTypes;
            return this;
        }

        public Builder setShareEglContext(boolean enable) {
            this.isShareEglContext = enable;
            return this;
        }

        public Builder setStrategyInfo(String strategyInfo) {
            this.strategyInfo = strategyInfo;
            return this;
        }

        /**
         * The URLs go to the signalling client; the ids and the room go into the offer request.
         */
        public Builder setStreamParams(String instanceId, String appId, String room, String streamUrlHttp, String streamUrlWebrtc) {
            this.instanceId = instanceId;
            this.appId = appId;
            this.room = room;
            this.streamUrlHttp = streamUrlHttp;
            this.streamUrlWebrtc = streamUrlWebrtc;
            return this;
        }

        public Builder setSuperResolution(int superResolution) {
            this.superResolution = superResolution;
            return this;
        }

        public Builder setSuperResolutionCallback(VideoFilter.Callback superResolutionCallback) {
            this.superResolutionCallback = superResolutionCallback;
            return this;
        }

        public Builder setSurfaceViewRenderer(SurfaceViewRenderer surfaceViewRenderer) {
            this.surfaceViewRenderer = surfaceViewRenderer;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setXfCgTextEditor(XfCgTextEditor xfcgTextEditor) {
            this.xfcgTextEditor = xfcgTextEditor;
            return this;
        }
    }
}
