// Stand-in for the renamed WebRTC library: its log, written to android.util.Log or to the injected Loggable.
package org.pelvoria;

import android.util.Log;

public class Logging {
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    private static Loggable loggable;
    private static Severity minSeverity = Severity.LS_INFO;

    public static void injectLoggable(Loggable injected, Severity severity) {
        loggable = injected;
        minSeverity = severity;
    }

    public static void enableLogToDebugOutput(Severity severity) {
        minSeverity = severity;
    }

    public static void log(Severity severity, String tag, String message) {
        if (severity.ordinal() < minSeverity.ordinal()) return;
        if (loggable != null) {
            loggable.onLogMessage(message, severity, tag);
        } else {
            Log.println(severity == Severity.LS_ERROR ? Log.ERROR : severity == Severity.LS_WARNING ? Log.WARN : Log.INFO, tag, message);
        }
    }

    public static void d(String tag, String message) {
        log(Severity.LS_INFO, tag, message);
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, tag, message);
    }

    public static void w(String tag, String message) {
        log(Severity.LS_WARNING, tag, message);
    }

    public static void v(String tag, String message) {
        log(Severity.LS_VERBOSE, tag, message);
    }
}
