// Stand-in for the WebRTC library: the super-resolution module's state: 0 when its model predicted (it never runs here).
package org.webrtc;

public class VideoSR {
    public static int predictResCode_ = -1;
}
