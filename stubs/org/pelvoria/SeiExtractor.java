// Stand-in for the renamed WebRTC library: takes a frame's SEI out of its encoded image.
package org.pelvoria;

interface SeiExtractor {
    byte[] extractSei(String mime, EncodedImage encodedImage);
}
