// Stand-in for the renamed WebRTC library: a log sink injected into the library.
package org.pelvoria;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
