/*
 * Owns one WebRTC peer connection and the factory that built it, and acts as both its connection
 * observer and its SDP observer. createPeerConnection builds the factory if needed and opens the
 * connection with this object as observer. createOffer then adds a muted local audio track and
 * asks for an offer, with the result coming back to onCreateSuccess. Subclasses supply the factory
 * and react to connection-state changes and the created SDP, while incoming tracks are routed
 * here: video to the renderer, audio into mRemoteAudioTrack. Disposing the connection also
 * disposes the factory, so each new connection starts from a fresh factory.
 */
package com.tencent.gamematrix.xfcg.rtc.peerconnection;

import android.content.Context;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.WebRTCEvents;
import com.tencent.gamematrix.xfcg.rtc.RtcEventLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public abstract class BasePeerConnectionClient implements PeerConnection.Observer, SdpObserver {
    private static final String TAG = BasePeerConnectionClient.class.getSimpleName();

    /**
     * Id given to the local audio track in createLocalAudioTrack.
     */
    protected static final String AUDIO_TRACK_ID = "TencAudioTrackTenc";
    /**
     * Stream id the local audio track is attached under when it is added to the connection.
     */
    protected static final String AUDIO_STREAM_ID = "ARDAMS";


    protected Context mContext;
    protected boolean mEnableKeepSession = true;
    /**
     * Only when true does createPeerConnection attach and start an RtcEventLog.
     */
    protected boolean mEnableRtcEventLog = false;
    protected boolean mEnableRtcLog = false;
    /**
     * Gates createLocalAudioTrack; when false, no local audio track is created.
     */
    protected boolean mEnableVoice = false;
    /**
     * Set to true when a remote audio track arrives; disposePeerConnection does not clear it.
     */
    protected boolean mIsAudioOn = false;

    /**
     * Sink for incoming video; if it is still null when a video track arrives, the track is
     * enabled but not shown.
     */
    protected SurfaceViewRenderer mSurfaceView;
    protected PeerConnectionFactory mPeerConnectionFactory;
    protected PeerConnection mPeerConnection;
    protected RtcEventLog mRtcEventLog;

    protected AudioSource mLocalAudioSource;
    protected AudioTrack mLocalAudioTrack;
    protected AudioTrack mRemoteAudioTrack;

    protected WebRTCEvents.ConnectionState mConnectionState = WebRTCEvents.ConnectionState.STATE_BEGIN;


    /**
     * Catches IllegalStateException from the track calls, logs it and does not rethrow, so a
     * failed attach does not propagate to the caller.
     */
    public void addRemoteVideoTrack(final VideoTrack videoTrack) {
        try {
            videoTrack.setEnabled(true);
            if (mSurfaceView != null) {
                CGLog.i("onAddTrack VideoTrack: " + mSurfaceView);
                videoTrack.addSink(mSurfaceView);
            }else {
                CGLog.w("no VideoTrack to add!!!");
            }
        }catch (IllegalStateException e){
            CGLog.e("addRemoteVideoTrack: " + e);
        }
    }

    /**
     * Passes an empty ICE server list, so no STUN or TURN servers are configured by this method.
     */
    public PeerConnection.RTCConfiguration buildRTCConfiguration() {
        final List<PeerConnection.IceServer> iceServerList = new ArrayList<>();
        final PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServerList);
        rtcConfig.networkPreference = PeerConnection.AdapterType.WIFI;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        // A 10-packet cap on the audio jitter buffer keeps buffered audio short. Fast accelerate
        // lets the buffer drain quickly when it grows, which favours latency over smoothness.
        rtcConfig.audioJitterBufferMaxPackets = 10;
        rtcConfig.audioJitterBufferFastAccelerate = true;
        return rtcConfig;
    }

    public void createLocalAudioTrack() {
        CGLog.i("createLocalAudioTrack");
        // Old local audio is released first, even when voice is disabled, so calling this with
        // mEnableVoice false removes any earlier track.
        disposeLocalAudio("before create");


        if (!mEnableVoice) {
            CGLog.w("create local audio track ignore caused by disable voice");
            return;
        }

        if (null == mPeerConnectionFactory) {
            CGLog.w("create local audio track ignore caused by factory is null");
            return;
        }

        MediaConstraints audioConstraints = new MediaConstraints();
        mLocalAudioSource = mPeerConnectionFactory.createAudioSource(audioConstraints);
        if (null == mLocalAudioSource) {
            CGLog.w("create local audio source failed!");
            return;
        }
        mLocalAudioTrack = mPeerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, mLocalAudioSource);
        if (null == mLocalAudioTrack) {
            CGLog.w("create audio track " + AUDIO_TRACK_ID + " failed!");
            return;
        }
        // The track starts disabled and recording is switched off below, so no microphone audio is
        // sent until something enables it.
        mLocalAudioTrack.setEnabled(false);

        // Without a connection the track and source are still kept in the fields, but nothing is
        // added to a connection.
        if (null != mPeerConnection) {
            mPeerConnection.setAudioRecording(false);
            mPeerConnection.addTrack(mLocalAudioTrack, Collections.singletonList(AUDIO_STREAM_ID));
        }
    }

    /**
     * Needs createPeerConnection to have succeeded first; with no connection it returns without
     * creating an offer.
     */
    public void createOffer() {
        CGLog.i(TAG + "start create offer");
        if (mPeerConnection == null) {
            return;
        }

        // Local audio has to be added before the offer is created, so that the offer can describe
        // an audio send track.
        createLocalAudioTrack();

        final MediaConstraints mediaConstraints = new MediaConstraints();
        // Mandatory receive flags request remote audio and video in the offer even when no local
        // track has been added.
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        // The outcome arrives asynchronously at onCreateSuccess or onCreateFailure on this object.
        mPeerConnection.createOffer(this, mediaConstraints);

    }

    public void createPeerConnection() {
        disposePeerConnection("before create");
        if (mPeerConnection == null) {
            // The factory may be null or may already exist; it is reused when present. If creation
            // returns null, no connection is made and mPeerConnection stays null.
            if (mPeerConnectionFactory == null) {
                mPeerConnectionFactory = createPeerConnectionFactory();
            }

            if (mPeerConnectionFactory != null) {
                CGLog.i(TAG + " start to create pc");
                mPeerConnection = mPeerConnectionFactory.createPeerConnection(buildRTCConfiguration(), this);
                // The event log is only started when the flag is set and a connection was actually
                // created.
                if (mPeerConnection != null && mEnableRtcEventLog) {
                    mRtcEventLog = new RtcEventLog(mPeerConnection);
                    mRtcEventLog.start();
                }
            }
        }
    }

    /**
     * Subclass hook for building the factory; returning null makes createPeerConnection do nothing
     * further.
     */
    public abstract PeerConnectionFactory createPeerConnectionFactory();

    /**
     * Disposes the track before its source and nulls each field, so repeated calls are harmless;
     * the reason is used only for logging.
     */
    public void disposeLocalAudio(String reason) {
        if (null != mLocalAudioTrack) {
            CGLog.i("dispose local audio track by " + reason);
            mLocalAudioTrack.dispose();
            mLocalAudioTrack = null;
        }
        if (null != mLocalAudioSource) {
            CGLog.i("dispose local audio source by " + reason);
            mLocalAudioSource.dispose();
            mLocalAudioSource = null;
        }
    }

    /**
     * When there is no connection this returns early, which also leaves any factory undisposed.
     * Teardown order: stop the event log, dispose the connection, then dispose the factory that
     * created it.
     */
    public void disposePeerConnection(String reason) {
        if (null == mPeerConnection) {
            return;
        }

        CGLog.i(TAG + " dispose peer connection by " + reason);
        if (mRtcEventLog != null) {
            mRtcEventLog.stop();
            mRtcEventLog = null;
        }
        mPeerConnection.dispose();
        if (mPeerConnectionFactory != null) {
            mPeerConnectionFactory.dispose();
            mPeerConnectionFactory = null;
        }

        mPeerConnection = null;
        // The remote track belonged to the disposed connection, so the reference is dropped.
        mRemoteAudioTrack = null;
    }

    // ======== PeerConnection.Observer
    @Override
    public void onSignalingChange(final PeerConnection.SignalingState newState) {
        CGLog.i(TAG + " onSignalingChange:" + newState);
    }

    @Override
    public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
        CGLog.i(TAG + " onIceConnectionChange:" + newState);
    }

    @Override
    public void onIceConnectionReceivingChange(final boolean receiving) {
        CGLog.i(TAG + " onIceConnectionReceivingChange:" + receiving);
    }

    @Override
    public void onIceGatheringChange(final PeerConnection.IceGatheringState newState) {
        CGLog.i(TAG + " onIceGatheringChange:" + newState);
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        CGLog.i(TAG + " onIceCandidate:" + candidate);
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        CGLog.i(TAG + " onIceCandidatesRemoved:" + candidates);
    }

    @Override
    public void onAddStream(final MediaStream stream) {
        CGLog.i(TAG + " onAddStream:" + stream);
    }

    @Override
    public void onRemoveStream(final MediaStream stream) {
        CGLog.i(TAG + " onRemoveStream:" + stream);
    }

    @Override
    public void onDataChannel(final DataChannel dc) {
        CGLog.i(TAG + " onDataChannel:" + dc);
    }

    @Override
    public void onRenegotiationNeeded() {
        CGLog.i(TAG + " onRenegotiationNeeded");
    }

    /**
     * Chooses the action by track type; a track that is neither video nor audio is ignored.
     */
    public void handleOnAddTrack(final RtpReceiver receiver, final MediaStream[] mediaStreams) {
        CGLog.i(TAG + " onAddTrack");
        final MediaStreamTrack track = receiver.track();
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
    public void onAddTrack(final RtpReceiver receiver, final MediaStream[] mediaStreams) {
        handleOnAddTrack(receiver, mediaStreams);
    }

    @Override
    public void onTrack(final RtpTransceiver transceiver) {
        CGLog.i(TAG + " onTrack");
    }

    /**
     * Subclass hook called for every connection-state change after it is logged.
     */
    public abstract void handleOnConnectionChange(final PeerConnection.PeerConnectionState newState);

    @Override
    public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {
        CGLog.i(TAG, " onConnectionChange:" + newState);
        handleOnConnectionChange(newState);
    }

    // ======== SdpObserver
    public abstract void handleOnCreateSuccess(final SessionDescription sdp);

    @Override
    public void onCreateSuccess(final SessionDescription sdp) {
        CGLog.i(TAG + " onCreateSuccess");
        handleOnCreateSuccess(sdp);
    }

    @Override
    public void onSetSuccess() {
        CGLog.i(TAG + " onSetSuccess");
    }

    /**
     * Failures are only logged here; no state changes and no retry happens.
     */
    @Override
    public void onCreateFailure(final String error) {
        CGLog.e(TAG + " onCreateFailure(" + error + ")");
    }

    @Override
    public void onSetFailure(final String error) {
        CGLog.e(TAG + " onSetFailure(" + error + ")");
    }

}
