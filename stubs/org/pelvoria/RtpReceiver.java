// Stand-in for the renamed WebRTC library: the receiver of one remote track.
package org.pelvoria;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
