// Stand-in for the WebRTC library: a peer connection to the stream server stand-in. The offer and answer are exchanged through the code's own signalling; the answer names the server's session, to which the connection then attaches its data channels and from which it gets its remote tracks, statistics and disconnects.
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StreamServer;

public class PeerConnection implements StreamServer.RtcPeer {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum AdapterType { UNKNOWN, ETHERNET, WIFI, CELLULAR, VPN, LOOPBACK }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        public IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;
        public AdapterType networkPreference = AdapterType.UNKNOWN;
        public int audioJitterBufferMaxPackets = 50;
        public boolean audioJitterBufferFastAccelerate = false;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onConnectionChange(PeerConnectionState newState) {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private static final Pattern SESSION = Pattern.compile("a=x-standin-session:(\\S+)");
    private static final Pattern VIDEO = Pattern.compile("a=x-standin-video:(\\d+)x(\\d+)");

    private final Observer observer;
    private final Handler handler;
    private final HandlerThread thread;
    private final Map<String, DataChannel> channels = new LinkedHashMap<>();
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private volatile String sessionId;
    private volatile PeerConnectionState state = PeerConnectionState.NEW;

    private final VideoDecoderFactory decoderFactory;
    private VideoDecoder decoder;

    PeerConnection(RTCConfiguration configuration, Observer observer, VideoDecoderFactory decoderFactory) {
        this.observer = observer;
        this.decoderFactory = decoderFactory;
        thread = new HandlerThread("standin-pc");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    String sessionId() {
        return sessionId;
    }

    public PeerConnectionState connectionState() {
        return state;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, this);
        synchronized (channels) {
            channels.put(label, channel);
        }
        return channel;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        localTracks.add(track);
        return new RtpSender(track);
    }

    public void setAudioRecording(boolean recording) {
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp = "v=0\r\no=- " + UUID.randomUUID().hashCode() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96 98\r\na=rtpmap:96 H264/90000\r\na=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1\r\n"
                + "a=rtpmap:98 H265/90000\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n";
        handler.post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp)));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        handler.post(() -> {
            observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
            sdpObserver.onSetSuccess();
        });
    }

    /** The answer names the server's session: the connection attaches to it and comes up. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        handler.post(() -> {
            Matcher m = SESSION.matcher(sdp.description == null ? "" : sdp.description);
            if (!m.find()) {
                sdpObserver.onSetFailure("the answer names no session of the stream server");
                return;
            }
            sessionId = m.group(1);
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.STABLE);
            connect(sdp.description);
        });
    }

    private void connect(String answer) {
        setState(PeerConnectionState.CONNECTING);
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        if (!StreamServer.get().attach(sessionId, this)) {
            observer.onIceConnectionChange(IceConnectionState.FAILED);
            setState(PeerConnectionState.FAILED);
            return;
        }
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        setState(PeerConnectionState.CONNECTED);
        Matcher v = VIDEO.matcher(answer);
        int width = v.find() ? Integer.parseInt(v.group(1)) : 0;
        int height = width > 0 ? Integer.parseInt(v.group(2)) : 0;
        MediaStream stream = new MediaStream("standin-stream");
        VideoTrack video = new VideoTrack("standin-video", width, height);
        AudioTrack audio = new AudioTrack("standin-audio");
        stream.videoTracks.add(video);
        stream.audioTracks.add(audio);
        observer.onAddStream(stream);
        observer.onAddTrack(new RtpReceiver(video), new MediaStream[]{stream});
        observer.onTrack(new RtpTransceiver());
        observer.onAddTrack(new RtpReceiver(audio), new MediaStream[]{stream});
        for (DataChannel channel : channelList()) {
            channel.setState(DataChannel.State.OPEN);
        }
        if (decoderFactory != null) {
            // The stream's decoder starts and gets the stream's first key frame, which holds no picture.
            decoder = decoderFactory.createDecoder(new VideoCodecInfo("H264", new LinkedHashMap<>()));
            if (decoder != null) {
                decoder.initDecode(new VideoDecoder.Settings(1, width, height), null);
                decoder.decode(new EncodedImage(java.nio.ByteBuffer.allocate(0), width, height, EncodedImage.FrameType.VideoFrameKey),
                        new VideoDecoder.DecodeInfo(false, System.currentTimeMillis()));
            }
        }
    }

    private void setState(PeerConnectionState newState) {
        state = newState;
        observer.onConnectionChange(newState);
    }

    private List<DataChannel> channelList() {
        synchronized (channels) {
            return new ArrayList<>(channels.values());
        }
    }

    @Override
    public void onServerMessage(String label, byte[] data, boolean binary) {
        handler.post(() -> {
            DataChannel channel;
            synchronized (channels) {
                channel = channels.get(label);
                if (channel == null && !channels.isEmpty()) channel = channels.values().iterator().next();
            }
            if (channel != null) channel.deliver(data, binary);
        });
    }

    @Override
    public void onServerDisconnected() {
        handler.post(() -> {
            for (DataChannel channel : channelList()) channel.setState(DataChannel.State.CLOSED);
            observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
            setState(PeerConnectionState.DISCONNECTED);
        });
    }

    @Override
    public void onServerFailed() {
        handler.post(() -> {
            observer.onIceConnectionChange(IceConnectionState.FAILED);
            setState(PeerConnectionState.FAILED);
        });
    }

    /** The statistics the stream server measures for this session. */
    public void getStats(RTCStatsCollectorCallback callback) {
        handler.post(() -> {
            long now = System.currentTimeMillis() * 1000;
            Map<String, RTCStats> map = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : StreamServer.get().rtcStats(sessionId).entrySet()) {
                map.put(e.getKey(), new RTCStats(now, String.valueOf(e.getValue().get("type")), e.getKey(), e.getValue()));
            }
            callback.onStatsDelivered(new RTCStatsReport(now, map));
        });
    }

    public void close() {
        if (sessionId != null) StreamServer.get().detach(sessionId, this);
        for (DataChannel channel : channelList()) channel.setState(DataChannel.State.CLOSED);
        state = PeerConnectionState.CLOSED;
    }

    public void dispose() {
        close();
        if (decoder != null) decoder.release();
        thread.quitSafely();
    }
}
