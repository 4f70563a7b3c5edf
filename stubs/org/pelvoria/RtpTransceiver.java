// Stand-in for the renamed WebRTC library: a transceiver of one remote track.
package org.pelvoria;

public class RtpTransceiver {
}
