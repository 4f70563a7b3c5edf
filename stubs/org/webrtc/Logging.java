// Stand-in for the WebRTC library: its log's severities (nothing of the stand-in logs).
package org.webrtc;

public class Logging {
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }
}
