/*
 * Builds a configured WebRTC PeerConnectionFactory from a set of options. Builder collects the
 * options over its defaults, and build() hands them to a private, single-use provider. The
 * provider turns the flags into a WebRTC field-trial string, initializes WebRTC process-wide with
 * that string and a logger, and then creates the factory with the codec factories, audio settings
 * and an optional network ignore mask. The order is fixed: the trial string must exist before
 * PeerConnectionFactory.initialize, and initialize must run before PeerConnectionFactory.builder()
 * is used.
 */
package com.tencent.gamematrix.xfcg.rtc.peerconnection;

import static org.webrtc.Logging.Severity.LS_ERROR;
import static org.webrtc.Logging.Severity.LS_INFO;
import static org.webrtc.Logging.Severity.LS_NONE;
import static org.webrtc.Logging.Severity.LS_VERBOSE;

import android.content.Context;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.rtc.RtcEventLog;

import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

public class PeerConnectionFactoryProvider {
    /**
     * Bit ORed into any non-zero ignore mask, so a caller-supplied mask always also carries this
     * bit (1 << 4 = 16).
     */
    private static final int ADAPTER_TYPE_LOOPBACK = 1 << 4;

    private final Context mApplicationContext;
    private final VideoDecoderFactory mVideoDecoderFactory;
    private final VideoEncoderFactory mVideoEncoderFactory;
    private boolean mUseOpenSles;
    private boolean mEnableRecordFile;
    private RtcEventLog mRtcEventLog;
    private boolean mEnableRtcEventLog;
    private boolean mEnableRtcEventLogOutput;
    private boolean mCmLogOn;
    private boolean mDisableMediaEncryption;
    private boolean mEnableAudioDump;
    private boolean mForceFastRender;
    private boolean mFlexFecOn;
    private boolean mAudioFecOn;
    private boolean mRsFecOn;
    private boolean mFrameFeedbackOn;
    private boolean mEnableIpv6OnlyFix;
    private Logging.Severity mLoggingSeverity;
    private Loggable mCustomLoggable;
    private int mNetworkIgnoreMask;
    private Integer mAudioSource;

    /**
     * Copies every Builder field, so later changes to the Builder do not affect a provider already
     * made. The constructor is private, so only Builder.build() creates one.
     */
    private PeerConnectionFactoryProvider(Builder builder) {
        this.mApplicationContext = builder.mApplicationContext;
        this.mVideoDecoderFactory = builder.mVideoDecoderFactory;
        this.mVideoEncoderFactory = builder.mVideoEncoderFactory;
        this.mUseOpenSles = builder.mUseOpenSles;
        this.mEnableRecordFile = builder.mEnableRecordFile;
        this.mRtcEventLog = builder.mRtcEventLog;
        this.mEnableRtcEventLog = builder.mEnableRtcEventLog;
        this.mEnableRtcEventLogOutput = builder.mEnableRtcEventLogOutput;
        this.mCmLogOn = builder.mCmLogOn;
        this.mDisableMediaEncryption = builder.mDisableMediaEncryption;
        this.mEnableAudioDump = builder.mEnableAudioDump;
        this.mForceFastRender = builder.mForceFastRender;
        this.mFlexFecOn = builder.mFlexFecOn;
        this.mAudioFecOn = builder.mAudioFecOn;
        this.mRsFecOn = builder.mRsFecOn;
        this.mFrameFeedbackOn = builder.mFrameFeedbackOn;
        this.mEnableIpv6OnlyFix = builder.mEnableIpv6OnlyFix;
        this.mLoggingSeverity = builder.mLoggingSeverity;
        this.mCustomLoggable = builder.mCustomLoggable;
        this.mNetworkIgnoreMask = builder.mNetworkIgnoreMask;
        this.mAudioSource = builder.mAudioSource;
    }

    private String buildRtcConfig() {
        StringBuilder sb = new StringBuilder();
        sb.append("CM-SendSidePlayoutDelayEstimate/Enabled,HighPassJitterMs:33/CM-Bwe-SQRProbingConfiguration/allow_target_transfer_filter,");
        sb.append("allow_rapid_recovery,bw_up_intervel_ms:3000,");
        sb.append("LowRTTNackThresholdMs:0,");
        sb.append("allow_rapid_nack,");
        sb.append("nack_resend_ms:20,");
        sb.append("nack_verify_ms:1/");
        sb.append("WebRTC-KeyframeInterval/max_wait_for_frame_ms:800/");
        sb.append("WebRTC-Audio-Allocation/min:64,max:128,prio:1/");
        sb.append("CM-Audio-Jitter-buffer-Max-Packets/10/");
        sb.append("WebRTC-Bwe-TransportWideFeedbackIntervals/min:10,max:20,def:20/");
        sb.append("WebRTC-Car-Android/Enabled/");
        sb.append("WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/");

        // Appended only when set; with the flag off the trial is simply absent rather than
        // explicitly disabled.
        if (this.mDisableMediaEncryption) {
            sb.append("WebRTC-DisableMediaEncryption/Enabled/");
        }
        if (this.mCmLogOn) {
            sb.append("log_dir_path/cm_log/");
            sb.append("cg_log_trial_enabled/Enabled/");
            CGLog.w("Enable CM logging!");
        }
        if (this.mForceFastRender) {
            CGLog.i("Force fastRender");
            sb.append("CM-ForceFastRender/Enabled/");
        }
        // Unlike the flags above, the FEC flags always write an explicit Enabled or Disabled
        // value, so the resulting state does not rely on an absent trial.
        if (this.mFlexFecOn) {
            sb.append("WebRTC-FlexFEC-03/Enabled/WebRTC-FlexFEC-03-Advertised/Enabled/");
            sb.append("WebRTC-Audio-FlexFEC/Enabled/");
            CGLog.i("FlexFEC is enabled");
        } else {
            sb.append("WebRTC-FlexFEC-03/Disabled/WebRTC-FlexFEC-03-Advertised/Disabled/");
            CGLog.i("FlexFEC is disabled");
        }
        if (this.mAudioFecOn) {
            sb.append("WebRTC-Audio-FlexFEC/Enabled/");
            CGLog.i("AudioFEC is enabled");
        } else {
            sb.append("WebRTC-Audio-FlexFEC/Disabled/");
            CGLog.i("AudioFEC is disabled");
        }
        if (this.mRsFecOn) {
            sb.append("WebRTC-Video-RSFEC/Enabled/");
            CGLog.i("RS-FEC is enabled");
        } else {
            sb.append("WebRTC-Video-RSFEC/Disabled/");
            CGLog.i("RS-FEC is disabled");
        }
        // With event logging on, both branches enable the new log format. The output flag only
        // widens CM-Log-Configuration, and it has no effect when event logging is off.
        if (this.mEnableRtcEventLog) {
            if (this.mEnableRtcEventLogOutput) {
                sb.append("CM-Log-Configuration/allow_event_log_datachannel,allow_get_remote,allow_local_event_log_record,allow_remote_event_log_record/");
                sb.append("WebRTC-RtcEventLogNewFormat/Enabled/");
            } else {
                sb.append("CM-Log-Configuration/allow_event_log_datachannel/");
                sb.append("WebRTC-RtcEventLogNewFormat/Enabled/");
            }
        }

        // With LS_VERBOSE, both verbose connection logging and log-message capture at verbose are
        // enabled. LS_INFO enables capture at info only. Every other severity, including the
        // Builder default LS_NONE as well as LS_WARNING and LS_ERROR, just disables verbose
        // connection logging.
        if (mLoggingSeverity == LS_VERBOSE) {
            sb.append("CM-Connection-VerboseLog-Enabled/Enabled/");
            sb.append("CM-RtcEventLog-LogMessage-Enabled/Enabled/CM-LogMessage-Severity/LS_VERBOSE/");
        } else if (mLoggingSeverity == LS_INFO) {
            sb.append("CM-RtcEventLog-LogMessage-Enabled/Enabled/CM-LogMessage-Severity/LS_INFO/");
        } else {
            sb.append("CM-Connection-VerboseLog-Enabled/Disabled/");
        }

        if (this.mFrameFeedbackOn) {
            sb.append("WebRTC-FrameFeedbackAdvertised/Enabled/");
        }

        if (this.mEnableAudioDump) {
            sb.append("CM-Enable-Audio-Dump/Enabled/");
        }

        if (this.mEnableIpv6OnlyFix) {
            sb.append("WebRTC-AllowMACBasedIPv6/Enabled/");
            sb.append("WebRTC-BindUsingInterfaceName/Enabled/");
            sb.append("WebRTC-FindNetworkHandleWithoutIpv6TemporaryPart/Enabled/");
        }

        sb.append("\n");

        // The string is logged in full, including any trial turned on by the flags above.
        String rtcConfig = sb.toString();
        CGLog.i("rtc config:" + rtcConfig);
        return rtcConfig;
    }

    /**
     * Computes the trial string first, because it must be part of the initialization options
     * passed to the static initialize call. Only after that is the factory itself built.
     */
    private PeerConnectionFactory createPeerConnectionFactory() {
        String rtcConfig = buildRtcConfig();

        PeerConnectionFactory.InitializationOptions.Builder initializationOptionsBuilder =
                PeerConnectionFactory.InitializationOptions.builder(mApplicationContext);
        initializationOptionsBuilder.setFieldTrials(rtcConfig);
        // Turns on WebRTC's internal event tracer.
        initializationOptionsBuilder.setEnableInternalTracer(true);


        // When a custom Loggable is given, mLoggingSeverity is also the threshold passed to
        // WebRTC. When none is given, a forwarding lambda is used and the threshold is forced to
        // LS_ERROR, whatever severity was configured. In that case mLoggingSeverity only affects
        // the trial string.
        Loggable injectedLoggable = this.mCustomLoggable;
        Logging.Severity injectSeverity = this.mLoggingSeverity;
        if (injectedLoggable == null) {
            injectedLoggable = (msg, level, tag) -> {
                // Maps each WebRTC level to the matching CGLog call. A level with no case here,
                // such as LS_NONE, is dropped silently.
                switch (level) {
                    case LS_VERBOSE:
                        CGLog.v(tag, msg);
                        break;
                    case LS_INFO:
                        CGLog.i(tag, msg);
                        break;
                    case LS_WARNING:
                        CGLog.w(tag, msg);
                        break;
                    case LS_ERROR:
                        CGLog.e(tag, msg);
                        break;
                }
            };

            injectSeverity = LS_ERROR;

            CGLog.w("not set custom loggable, use default loggable and severity: " + injectSeverity);
        }

        CGLog.i("enable inject loggable with severity " + injectSeverity);
        initializationOptionsBuilder.setInjectableLogger(injectedLoggable, injectSeverity);

        // Static and process-wide, so every build() call initializes WebRTC again with that call's
        // trials and logger.
        PeerConnectionFactory.initialize(initializationOptionsBuilder.createInitializationOptions());

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        CGLog.i("options.networkIgnoreMask=" + this.mNetworkIgnoreMask);
        // A mask of 0 yields no Options object at all. A non-zero mask has the loopback bit added:
        // for example, 2 becomes 2 | 16 = 18.
        if (this.mNetworkIgnoreMask != 0) {
            options.networkIgnoreMask = ADAPTER_TYPE_LOOPBACK | this.mNetworkIgnoreMask;
        } else {
            // No ignore mask set: pass no options at all.
            options = null;
        }
        // mEnableRecordFile is passed to setEnableReadFile. mAudioSource is passed as is, and is
        // null unless it was set.
        PeerConnectionFactory pcFactory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(this.mVideoEncoderFactory).setVideoDecoderFactory(this.mVideoDecoderFactory)
                .setOptions(options).setUseOpenSles(mUseOpenSles).setEnableReadFile(mEnableRecordFile)
                .setAudioSource(this.mAudioSource)
                .createPeerConnectionFactory();

        return pcFactory;
    }

    /**
     * Collects the factory settings. By default OpenSL ES, RTC event logging, forced fast render
     * and all three FEC kinds are on, while severity is LS_NONE and the ignore mask is 0. Setters
     * store their value without validation and return this, so calls can be chained.
     */
    public static class Builder {
        private final Context mApplicationContext;
        private final VideoDecoderFactory mVideoDecoderFactory;
        private final VideoEncoderFactory mVideoEncoderFactory;
        private boolean mUseOpenSles = true;
        private boolean mEnableRecordFile = false;
        private RtcEventLog mRtcEventLog = null;
        private boolean mEnableRtcEventLog = true;
        private boolean mEnableRtcEventLogOutput = false;
        private boolean mCmLogOn = false;
        private boolean mDisableMediaEncryption = false;
        private boolean mEnableAudioDump = false;
        private boolean mForceFastRender = true;
        private boolean mFlexFecOn = true;
        private boolean mAudioFecOn = true;
        private boolean mRsFecOn = true;
        private boolean mFrameFeedbackOn = false;
        private boolean mEnableIpv6OnlyFix = false;
        private Logging.Severity mLoggingSeverity = LS_NONE;
        private Loggable mCustomLoggable = null;
        private int mNetworkIgnoreMask = 0;
        private Integer mAudioSource = null;

        /**
         * The context and both codec factories are required and fixed at construction; every other
         * setting has a default.
         */
        public Builder(Context applicationContext, VideoDecoderFactory videoDecoderFactory,
                       VideoEncoderFactory videoEncoderFactory) {
            this.mApplicationContext = applicationContext;
            this.mVideoDecoderFactory = videoDecoderFactory;
            this.mVideoEncoderFactory = videoEncoderFactory;
        }

        /**
         * Each call makes a fresh provider, reinitializes WebRTC and returns a new factory.
         */
        public PeerConnectionFactory build() {
            return new PeerConnectionFactoryProvider(this).createPeerConnectionFactory();
        }

        /**
         * Independent of setFlexFecOn: it decides the Enabled or Disabled value written for the
         * audio FlexFEC trial.
         */
        public Builder setAudioFecOn(boolean audioFecOn) {
            this.mAudioFecOn = audioFecOn;
            return this;
        }

        /**
         * Stays null unless set; the value is forwarded to the factory builder unchanged.
         */
        public Builder setAudioSource(Integer audioSource) {
            this.mAudioSource = audioSource;
            return this;
        }

        /**
         * When on, adds the cm_log directory and log trials, and logs a warning while the trial
         * string is built.
         */
        public Builder setCmLogOn(boolean cmLogOn) {
            this.mCmLogOn = cmLogOn;
            return this;
        }

        /**
         * Supplying a Loggable also makes the configured severity the logger threshold. With null,
         * the default CGLog forwarder at LS_ERROR is used.
         */
        public Builder setCustomLoggable(Loggable customLoggable) {
            this.mCustomLoggable = customLoggable;
            return this;
        }

        /**
         * Only adds the disable trial when true; false leaves the trial out.
         */
        public Builder setDisableMediaEncryption(boolean disableMediaEncryption) {
            this.mDisableMediaEncryption = disableMediaEncryption;
            return this;
        }

        public Builder setEnableAudioDump(boolean enableAudioDump) {
            this.mEnableAudioDump = enableAudioDump;
            return this;
        }

        /**
         * When true, adds three trials covering MAC-based IPv6, binding by interface name and
         * finding the network handle without the IPv6 temporary part.
         */
        public Builder setEnableIpv6OnlyFix(boolean enableIpv6OnlyFix) {
            this.mEnableIpv6OnlyFix = enableIpv6OnlyFix;
            return this;
        }

        public Builder setEnableRecordFile(boolean enableRecordFile) {
            this.mEnableRecordFile = enableRecordFile;
            return this;
        }

        /**
         * When false, no event-log trial is written, and setEnableRtcEventLogOutput then has no
         * effect.
         */
        public Builder setEnableRtcEventLog(boolean enableRtcEventLog) {
            this.mEnableRtcEventLog = enableRtcEventLog;
            return this;
        }

        /**
         * Only matters together with setEnableRtcEventLog(true); it adds local and remote record
         * permissions.
         */
        public Builder setEnableRtcEventLogOutput(boolean enableRtcEventLogOutput) {
            this.mEnableRtcEventLogOutput = enableRtcEventLogOutput;
            return this;
        }

        public Builder setFlexFecOn(boolean flexFecOn) {
            this.mFlexFecOn = flexFecOn;
            return this;
        }

        /**
         * On by default; when on, the fast-render trial is appended and the choice is logged.
         */
        public Builder setForceFastRender(boolean forceFastRender) {
            this.mForceFastRender = forceFastRender;
            return this;
        }

        /**
         * Only adds the frame-feedback trial when true.
         */
        public Builder setFrameFeedbackOn(boolean frameFeedbackOn) {
            this.mFrameFeedbackOn = frameFeedbackOn;
            return this;
        }

        /**
         * Drives both the logging trials in the trial string and, when a custom Loggable is set,
         * the threshold of the injected logger.
         */
        public Builder setLoggingSeverity(Logging.Severity severity) {
            this.mLoggingSeverity = severity;
            return this;
        }

        /**
         * Zero, the default, means the factory gets no Options. Any other value is combined with
         * the loopback bit before use.
         */
        public Builder setNetworkIgnoreMask(int networkIgnoreMask) {
            this.mNetworkIgnoreMask = networkIgnoreMask;
            return this;
        }

        public Builder setRtcEventLog(RtcEventLog rtcEventLog) {
            this.mRtcEventLog = rtcEventLog;
            return this;
        }

        /**
         * Forwarded directly to the factory builder's setUseOpenSles; it is on by default.
         */
        public Builder setUseOpenSles(boolean useOpenSles) {
            this.mUseOpenSles = useOpenSles;
            return this;
        }
    }
}
