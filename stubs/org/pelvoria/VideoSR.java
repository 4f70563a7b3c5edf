// Stand-in for the renamed WebRTC library: the super-resolution module's state: 0 when its model predicted (it never runs here).
package org.pelvoria;

public class VideoSR {
    public static int predictResCode_ = -1;
}
