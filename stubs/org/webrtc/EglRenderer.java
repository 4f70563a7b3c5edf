// Stand-in for the WebRTC library: the renderer's global settings (no frame is drawn, so none takes effect).
package org.webrtc;

public class EglRenderer {
    public static void setDegree(int newDegree) {
    }

    public static void enableLogToDebugOutput(boolean enable) {
    }
}
