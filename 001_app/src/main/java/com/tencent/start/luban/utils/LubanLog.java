/*
 * Collects log messages in a shared in-memory list for later retrieval. Of the logging methods,
 * only logInfo and logErrorWithCause record anything; the others have empty bodies. appendLog and
 * drainLogs synchronize on the class, and drainLogs hands over the collected messages and resets
 * the buffer.
 */
package com.tencent.start.luban.utils;

import java.util.ArrayList;
import java.util.List;

public class LubanLog {
    public static final String TAG = "Luban";
    public static final boolean DEBUG_ENABLED = false;
    public static List<String> logBuffer;

    public static void logDebug(String msg) {
    }

    public static void logDebugTagged(String tag, String msg) {
    }

    public static void logTrace(String msg) {
    }

    public static void logError(String msg, Throwable throwable) {
    }

    public static synchronized void appendLog(String msg) {
        if (logBuffer == null) {
            logBuffer = new ArrayList<>();
        }
        // Every entry gets the prefix "Luban - ", so logInfo("x") stores "Luban - x".
        logBuffer.add("Luban - " + msg);
    }

    public static synchronized List<String> drainLogs() {
        // Returns null, not an empty list, when nothing has been logged since the last drain.
        if (logBuffer == null || logBuffer.isEmpty()) {
            return null;
        }
        List<String> logs = new ArrayList<>(logBuffer);
        logBuffer.clear();
        // Dropping the list makes the next appendLog allocate a new one; the returned copy does
        // not share storage with it.
        logBuffer = null;
        return logs;
    }

    public static void logWarn(String msg) {
    }

    public static void logWarnTagged(String tag, String msg) {
    }

    public static void logInfo(String msg) {
        appendLog(msg);
    }

    public static void logErrorWithCause(String msg, Throwable cause) {
        // No separator is inserted, so the message "load failed" with a cause message "io" is
        // stored as "load failedio".
        appendLog(cause != null ? msg + cause.getMessage() : msg);
    }

    public static void logFatal(String msg) {
    }

    public static void logFatalTagged(String tag, String msg) {
    }

    public static void logFatalWithCause(String msg, Throwable cause) {
    }
}
