// Stand-in for the WebRTC library: an audio source (the microphone).
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
