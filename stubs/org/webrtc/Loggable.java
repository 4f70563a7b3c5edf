// Stand-in for the WebRTC library: a log sink injected into the library.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
