/*
 * Routes SDK log lines and error reports into the native layer. Each of cgloge, cglogf, cglogi and
 * cglogw finds its caller's stack frame and passes a level bit, file name, method name, line
 * number and message to StartNativeManager.nativeLog. When no frame is found, they pass "?", "?"
 * and 0 instead. cgerror first logs its message at error level, then sends the same message with
 * its codes as an EVENT_ERROR_CODE event through BeaconReporter. The class holds no state.
 */
package com.tencent.start.sdk.report;

import com.tencent.start.sdk.jni.StartNativeManager;

import java.util.HashMap;
import java.util.Map;

import app.beacon.BeaconReporter;

public class CGLogger {

    /**
     * Levels are single bits (1, 2, 4, 8, 0x10, 0x20) and are passed unchanged to the native log
     * call.
     */
    private static final int REPORT_LOG_TRACE = 1;
    private static final int REPORT_LOG_INFO = 2;
    private static final int REPORT_LOG_WARNING = 4;
    private static final int REPORT_LOG_ERROR = 8;
    private static final int REPORT_LOG_FATAL = 0x10;
    private static final int REPORT_LOG_DEBUG = 0x20;

    public static void cgerror(int subModuleID, int errorCode, int scCode, String errorMessage) {
        cgloge(errorMessage);
        Map<String, String> errorMap = new HashMap<>();
        // The module field is fixed at 6 for every report built here. All values are sent as
        // strings, so errorCode 1001 becomes "1001".
        errorMap.put("module", String.valueOf(6));
        errorMap.put("sub_module", String.valueOf(subModuleID));
        errorMap.put("code", String.valueOf(errorCode));
        errorMap.put("sub_code", String.valueOf(scCode));
        errorMap.put("message", errorMessage);
        BeaconReporter.reportNative("EVENT_ERROR_CODE", errorMap);
    }

    /**
     * The body is empty, so debug messages are dropped and never reach nativeLog.
     */
    public static void cglogd(String log) {
    }

    public static void cgloge(String log) {
        // The stack is captured inside this method, so the first CGLogger frame in it is this
        // method and the next frame is its caller. When called through cgerror, that next frame is
        // cgerror itself.
        StackTraceElement stackTraceElement = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
        if (stackTraceElement != null) {
            // A frame may have no file name, so "?" stands in for it; the method name and line
            // number are used as given.
            logReport(REPORT_LOG_ERROR, stackTraceElement.getFileName() != null ? stackTraceElement.getFileName() : "?", stackTraceElement.getMethodName(), stackTraceElement.getLineNumber(), log);
        } else {
            logReport(REPORT_LOG_ERROR, "?", "?", 0, log);
        }
    }

    public static void cglogf(String log) {
        StackTraceElement stackTraceElement = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
        if (stackTraceElement != null) {
            logReport(REPORT_LOG_FATAL, stackTraceElement.getFileName() != null ? stackTraceElement.getFileName() : "?", stackTraceElement.getMethodName(), stackTraceElement.getLineNumber(), log);
        } else {
            logReport(REPORT_LOG_FATAL, "?", "?", 0, log);
        }
    }

    public static void cglogi(String log) {
        StackTraceElement stackTraceElement = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
        if (stackTraceElement != null) {
            logReport(REPORT_LOG_INFO, stackTraceElement.getFileName() != null ? stackTraceElement.getFileName() : "?", stackTraceElement.getMethodName(), stackTraceElement.getLineNumber(), log);
        } else {
            logReport(REPORT_LOG_INFO, "?", "?", 0, log);
        }
    }

    public static void cglogw(String log) {
        StackTraceElement stackTraceElement = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
        if (stackTraceElement != null) {
            logReport(REPORT_LOG_WARNING, stackTraceElement.getFileName() != null ? stackTraceElement.getFileName() : "?", stackTraceElement.getMethodName(), stackTraceElement.getLineNumber(), log);
        } else {
            logReport(REPORT_LOG_WARNING, "?", "?", 0, log);
        }
    }

    // Returns the frame right after the first CGLogger frame, i.e. the logging call site.
    private static StackTraceElement getCallerStackTraceElement(StackTraceElement[] stackTraceElements) {
        if (stackTraceElements != null) {
            for (int i = 0; i < stackTraceElements.length; ++i) {
                // Requiring i to be below the last index keeps i + 1 in bounds. If the only
                // CGLogger frame is the last one, or there is none, the loop ends and null is
                // returned.
                if (stackTraceElements[i].getClassName().equals(CGLogger.class.getName()) && i != stackTraceElements.length - 1) {
                    return stackTraceElements[i + 1];
                }
            }
        }
        return null;
    }

    /**
     * All four logging levels pass through here, so this is the single point where log output
     * leaves Java.
     */
    private static void logReport(int level, String file, String function, int line, String packet) {
        StartNativeManager.nativeLog(level, file, function, line, packet);
    }
}
