// Stand-in for the renamed WebRTC library: an audio source (the microphone).
package org.pelvoria;

public class AudioSource {
    public void dispose() {
    }
}
