// Stand-in for the WebRTC library: a transceiver of one remote track.
package org.webrtc;

public class RtpTransceiver {
}
