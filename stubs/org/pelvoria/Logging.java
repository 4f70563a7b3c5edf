// Stand-in for the renamed WebRTC library: its log's severities and the log sink injected into it (nothing of the stand-in logs through it).
package org.pelvoria;

public class Logging {
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    public static void injectLoggable(Loggable injected, Severity severity) {
    }
}
