// Stand-in for the WebRTC library: takes a frame's SEI out of its encoded image.
package org.webrtc;

interface SeiExtractor {
    byte[] extractSei(String mime, EncodedImage encodedImage);
}
