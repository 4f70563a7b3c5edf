/*
 * Abstract base for a WebRTC cloud-game client that runs its session work on one dedicated handler
 * thread. Call initHandlerThread before startInner, because startInner and both watchdogs post to
 * mRtcHandler. startInner also needs a surface view. On the rtc thread it records the start time,
 * connects signalling and schedules two delayed checks: one for the connection and one for the
 * first rendered frame. stopInner tears down callbacks, sensors, local audio, the message channel,
 * the peer connection and signalling, in that order. Audio and voice switches are ignored while
 * mPcConnected is false.
 */
package com.tencent.gamematrix.xfcg.rtc.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.CGSessionCtx;
import com.tencent.gamematrix.xfcg.api.GmCgClientType;
import com.tencent.gamematrix.xfcg.api.SummaryLog;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.api.WebRTCParameters;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.IMessageChannel;
import com.tencent.gamematrix.xfcg.rtc.peerconnection.BasePeerConnectionClient;
import com.tencent.gamematrix.xfcg.rtc.peerconnection.IRtcClientInterface;
import com.tencent.gamematrix.xfcg.rtc.sensor.CgSensorManager;
import com.tencent.gamematrix.xfcg.rtc.settings.XfRenderViewSettings;
import com.tencent.gamematrix.xfcg.rtc.signalnet.SignallingClient;

import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.EglBase;
import org.webrtc.RTCStatsCollectorCallback;

public abstract class BaseRTCClient extends BasePeerConnectionClient
        implements IRtcClientInterface {

    private static final String TAG = BaseRTCClient.class.getSimpleName();

    /**
     * Gates the audio and voice methods and the connection watchdog; only cleared here, on start
     * and stop.
     */
    protected boolean mPcConnected = false;
    protected Context mContext;

    protected HandlerThread mRtcThread;
    protected Handler mRtcHandler;
    /**
     * Written on the rtc thread inside startInner; volatile makes the write visible to other
     * threads.
     */
    protected volatile long mStartTimestamp;

    protected boolean mProprietary = false;
    protected String mNetworkCarrier;
    protected boolean mFirstFrameRendered = false;
    protected WebRTCEvents mWebrtcEventObserver;
    protected IMessageChannel mMessageChannel;

    protected CgSensorManager mCgSensorManager;

    protected SignallingClient mSignallingClient;

    protected WebRTCParameters mWebRTCParameters;

    protected XfRenderViewSettings mRenderViewSettings;
    protected EglBase mEglBase;
    protected String mSessionId;
    protected CGSessionCtx mSessionCtx;

    /**
     * Starts true; both delayed checks stay silent while it is true, so they only report once it
     * has been cleared.
     */
    protected final AtomicBoolean mStopped = new AtomicBoolean(true);

    //传感器类型
    protected int[] mSensorTypes;


    protected GmCgClientType mGmCgClientType = GmCgClientType.WEBRTC_SESSION_INVALID;

    /**
     * Returns without posting anything if the surface view or the handler is missing, so nothing
     * starts before initHandlerThread has run.
     */
    public void startInner() {
        if (mSurfaceView == null) {
            CGLog.e("startInner ignored caused by surface view is null");
            return;
        }

        // Read into a local once, so a disposeHandlerThread call that nulls the field between the
        // check and the post cannot cause a null dereference.
        final Handler rtcHandler = mRtcHandler;
        if (rtcHandler == null) {
            CGLog.i("start ignored caused by rtc handler is null");
            return;
        }
        // Cleared before posting, so the connection watchdog scheduled below judges only this
        // start attempt.
        mPcConnected = false;
        rtcHandler.post(() -> {
            CGLog.i("startInner()");
            mStartTimestamp = SystemClock.elapsedRealtime();
            registerRenderCallback();
            if (mWebrtcEventObserver != null) {
                mWebrtcEventObserver.onEventStart();
            }

            // mSignallingClient is dereferenced without a check and must be set before start.
            mSignallingClient.connect();
            final WebRTCEvents webrtcEventListener = mWebrtcEventObserver;
            if (webrtcEventListener != null) {
                webrtcEventListener.onEventBeforeConnected("", mNetworkCarrier, mProprietary);
            }
            // Both delays count from here. With a 10 s connection timeout, the connection check
            // fires at 10 s and the first-frame check at 15 s.
            checkRtcConnected();
            checkFirstFrameRendered();
        });
    }

    /**
     * Runs on the caller's thread, which is why the thread name is logged. It does not set
     * mStopped, so any watchdogs still queued keep testing their own conditions.
     */
    public void stopInner(Object obj) {
        CGLog.i(TAG, Thread.currentThread().getName() + " stopInner " + obj);
        mPcConnected = false;
        unRegisterDecodeCallback();
        unregisterRenderCallback();
        unInitSensors();
        disposeLocalAudio("stop");

        if (mMessageChannel != null) {
            // Sends input key code 111 while the channel is still initialised; uninit follows.
            mMessageChannel.sendCgInputKeyCode(111);
            mMessageChannel.uninit();
        }

        disposePeerConnection("stop");
        mSignallingClient.disconnect(obj);
    }

    /**
     * Scales volume onto a 0 to 10 track volume relative to maxAudioVolume. For example, 50 with
     * max 100 gives 10*50/100 = 5.0, and volume equal to max gives 10. A max of 0 yields 0.0
     * instead of dividing by zero.
     */
    public void setAudioVolume(double volume, int maxAudioVolume) {
        if (!mPcConnected) {
            CGLog.w("set audio volume" + volume + " ignored caused by peer connection disconnected");
            return;
        }
        if (mRemoteAudioTrack != null) {
            final double currentVolume = maxAudioVolume != 0 ? 10 * volume / maxAudioVolume : 0.0;
            mRemoteAudioTrack.setVolume(currentVolume);
            CGLog.i(TAG, "set audio volume: " + volume + " current vol: " + currentVolume);
        } else {
            CGLog.w(TAG, "no remote audio track can't set volume");
        }
    }


    /**
     * mIsAudioOn is updated only when a remote track exists, so a failed switch leaves the stored
     * state unchanged.
     */
    public void switchOnRemoteAudio(boolean isAudioOn) {
        if (!mPcConnected) {
            CGLog.w("switch audio " + isAudioOn + " ignored caused by peer connection disconnected");
            return;
        }
        if (mRemoteAudioTrack != null) {
            CGLog.i("switch audio: " + isAudioOn);
            this.mIsAudioOn = isAudioOn;
            mRemoteAudioTrack.setEnabled(isAudioOn);
        } else {
            CGLog.w("no remote audio track can't switch " + isAudioOn);
        }
    }

    /**
     * Enabling also turns on audio recording on the peer connection first. Disabling only disables
     * the track and leaves recording as it was.
     */
    public void switchOnLocalVoice(boolean isVoiceOn) {
        CGLog.i(TAG + " switch voice " + isVoiceOn);
        if (!mPcConnected) {
            CGLog.w("switch voice " + isVoiceOn + " ignored caused by peer connection disconnected");
            return;
        }
        if (!mEnableVoice) {
            CGLog.w("switch voice " + isVoiceOn + " ignored caused by voice disabled");
            return;
        }
        if (mLocalAudioTrack != null) {
            // 发送语音之前需要做一次设置，设置录音
            if (isVoiceOn && mPeerConnection != null) {
                CGLog.i(TAG, "setAudioRecording : " + isVoiceOn);
                mPeerConnection.setAudioRecording(true);
            }
            mLocalAudioTrack.setEnabled(isVoiceOn);
        }
    }

    /**
     * Empty hook invoked on the rtc thread from startInner; a subclass can override it to attach
     * rendering.
     */
    public void registerRenderCallback() {

    }

    public void unregisterRenderCallback() {

    }

    /**
     * Clears the static decoder callback on DefaultVideoDecoderFactory, which is shared
     * process-wide. It does this unless the parameters select the media-lab decoder; null
     * parameters also clear it.
     */
    public void unRegisterDecodeCallback() {
        if (mWebRTCParameters == null || !mWebRTCParameters.isMediaLabDecoder())
            DefaultVideoDecoderFactory.setCallback(null);
    }

    /**
     * Disposes any earlier thread first, so repeated calls do not leave old threads running. The
     * message channel and signalling client must already be set to receive the new thread.
     */
    public void initHandlerThread() {
        disposeHandlerThread("before init");

        mRtcThread = new HandlerThread("Rtc");
        mRtcThread.start();
        mRtcHandler = new Handler(mRtcThread.getLooper());
        if (mMessageChannel != null) {
            mMessageChannel.setHandlerThread(mRtcThread);
        }
        if (mSignallingClient != null) {
            mSignallingClient.setHandlerThread(mRtcThread);
        }
    }

    /**
     * Does nothing if a manager already exists or context is null. mSensorTypes and
     * mMessageChannel are read only at creation, so set them before this call.
     */
    public void initSensors(Context context) {
        if (mCgSensorManager == null && context != null) {
            mCgSensorManager = new CgSensorManager(context, mSensorTypes);
            mCgSensorManager.setMessageChannel(mMessageChannel);
            mCgSensorManager.registerSensor();
        }
    }

    /**
     * Nulling the manager lets a later initSensors create and register a fresh one.
     */
    public void unInitSensors() {
        if (mCgSensorManager != null) {
            mCgSensorManager.unregisterSensors();
            mCgSensorManager = null;
        }
    }


    /**
     * Fires connection timeout + 5 s after scheduling. It reports a failure only if the client is
     * not stopped, the state is connected and no frame has rendered. It sends the streaming-fail
     * summary over the channel when both exist. mWebRTCParameters must be non-null.
     */
    public void checkFirstFrameRendered() {
        final Handler rtcHandler = mRtcHandler;
        if (rtcHandler != null) {
            rtcHandler.postDelayed(() -> {
                CGLog.i("checkFirstFrameRendered run mStopped " + mStopped + "mFirstFrameRendered " + mFirstFrameRendered + "mConnectionState " + mConnectionState);

                // A timed-out or failed connection is not in the connected state, so this check
                // stays silent and leaves reporting to checkRtcConnected.
                if (!mStopped.get() && mConnectionState == WebRTCEvents.ConnectionState.STATE_WEBRTC_CONNECTED) {
                    if (!mFirstFrameRendered) {
                        String summary = SummaryLog.get().onStreamingFail(mSessionCtx);
                        if (null != summary && mMessageChannel != null) {
                            mMessageChannel.sendCommonTypeNotify(3, summary);
                        }

                        CGLog.e(
                                (mWebRTCParameters.getConnectionTimeOut() + 5) + " seconds timeout, mFirstFrameRendered is not set"
                        );
                        final WebRTCEvents webrtcEventListener = mWebrtcEventObserver;
                        if (webrtcEventListener != null) {
                            webrtcEventListener.onEventConnectFailed(mConnectionState, mSessionId, "FirstFrameRendered Timeout");
                        }
                    }
                }
            }, (mWebRTCParameters.getConnectionTimeOut() + 5) * 1000L);    // 5 seconds beyond the connection timeout
        }
    }

    /**
     * After the timeout it marks the state as a timeout and reports the failure. Changing the
     * state also keeps the later first-frame check from firing a second report.
     */
    public void checkRtcConnected() {
        CGLog.i("checkRtcConnected timeout: " + mWebRTCParameters.getConnectionTimeOut());
        final Handler rtcHandler = mRtcHandler;
        if (rtcHandler != null) {
            rtcHandler.postDelayed(() -> {
                if (!mStopped.get() && !mPcConnected) {
                    mConnectionState = WebRTCEvents.ConnectionState.STATE_WEBRTC_TIMEOUT;
                    CGLog.e(mWebRTCParameters.getConnectionTimeOut() + " seconds timeout, webrtc is not connected");
                    final WebRTCEvents webrtcEventListener = mWebrtcEventObserver;
                    if (webrtcEventListener != null) {
                        webrtcEventListener.onEventConnectFailed(mConnectionState, mSessionId, "");
                    }
                }
            }, mWebRTCParameters.getConnectionTimeOut() * 1000L);
        }
    }

    /**
     * The base version delivers null synchronously on the caller's thread; a null callback is
     * ignored.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        if (null == callback) return;
        callback.onStatsDelivered(null);
    }

    //释放handler线程
    public void disposeHandlerThread(String obj) {
        // quitSafely still runs messages already due but drops delayed ones, so pending watchdog
        // checks are discarded with the thread.
        if (mRtcThread == null) {
            return;
        }
        CGLog.i("dispose handler thread by " + obj);
        mRtcThread.quitSafely();
        mRtcThread = null;
        mRtcHandler = null;
    }


    /**
     * After release the field is null, so startInner returns early until a new surface view is
     * set.
     */
    public void releaseSurfaceView() {
        if (mSurfaceView != null) {
            mSurfaceView.release();
            mSurfaceView = null;
        }
    }


}
