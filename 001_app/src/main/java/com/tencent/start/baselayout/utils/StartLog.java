/*
 * Routes leveled log messages to one pluggable formatter held in a static field, and does nothing
 * until a formatter is set. Each public method tags the text as "<title>msg". It finds the
 * caller's file, method and line by taking the stack frame that follows the first frame of this
 * class. It then passes everything through a private filter before handing it to the formatter.
 */
package com.tencent.start.baselayout.utils;

import androidx.annotation.NonNull;

public final class StartLog {

    /**
     * Levels are distinct powers of two (debug 1, info 2, warning 4, error 8, fatal 16), and the
     * chosen value reaches the formatter as its level argument.
     */
    private static final int REPORT_LOG_DEBUG   = 1;
    private static final int REPORT_LOG_INFO    = REPORT_LOG_DEBUG << 1;
    private static final int REPORT_LOG_WARNING = REPORT_LOG_INFO << 1;
    private static final int REPORT_LOG_ERROR   = REPORT_LOG_WARNING << 1;
    private static final int REPORT_LOG_FATAL   = REPORT_LOG_ERROR << 1;
    /**
     * Null until set, and while it is null every public method returns before capturing a stack
     * trace; setting null again turns output off.
     */
    private static LogFormatter logFormatter;


    private StartLog() {
    }

    public static void setLogFormatter(LogFormatter formatter) {
        logFormatter = formatter;
    }

    /**
     * File and method default to "?" and the line to 0 when no caller frame is found, and the
     * message is still logged then; each level method repeats these steps, differing only in the
     * level passed on.
     */
    public static void d(String title, String msg) {
        if (null != logFormatter) {
            String method = "?";
            String fileName = "?";
            int lineNumber = 0;

            // The stack is captured inside this public method, so the first frame of this class in
            // the array is this method and the frame after it is the caller.
            StackTraceElement element = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
            if (element != null) {
                if (element.getFileName() != null) {
                    fileName = element.getFileName();
                }
                method = element.getMethodName();
                lineNumber = element.getLineNumber();
                log(REPORT_LOG_DEBUG, fileName, method, lineNumber, "<" + title + ">" + msg);
            } else {
                log(REPORT_LOG_DEBUG, fileName, method, lineNumber, "<" + title + ">" + msg);
            }
        }
    }

    public static void i(String title, String msg) {
        if (null != logFormatter) {
            String method = "?";
            String fileName = "?";
            int lineNumber = 0;

            StackTraceElement element = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
            if (element != null) {
                if (element.getFileName() != null) {
                    fileName = element.getFileName();
                }
                method = element.getMethodName();
                lineNumber = element.getLineNumber();
                log(REPORT_LOG_INFO, fileName, method, lineNumber, "<" + title + ">" + msg);
            } else {
                log(REPORT_LOG_INFO, fileName, method, lineNumber, "<" + title + ">" + msg);
            }
        }
    }

    public static void w(String title, String msg) {
        if (null != logFormatter) {
            String method = "?";
            String fileName = "?";
            int lineNumber = 0;

            StackTraceElement element = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
            if (element != null) {
                if (element.getFileName() != null) {
                    fileName = element.getFileName();
                }
                method = element.getMethodName();
                lineNumber = element.getLineNumber();
                log(REPORT_LOG_WARNING, fileName, method, lineNumber, "<" + title + ">" + msg);
            } else {
                log(REPORT_LOG_WARNING, fileName, method, lineNumber, "<" + title + ">" + msg);
            }
        }
    }

    /**
     * The throwable's toString text is appended as a trailing "<...>" section only when a caller
     * frame was found; otherwise the plain "<title>msg" form is logged.
     */
    public static void w(String title, String msg, Throwable throwable) {
        if (null != logFormatter) {
            String method = "?";
            String fileName = "?";
            int lineNumber = 0;

            StackTraceElement element = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
            if (element != null) {
                if (element.getFileName() != null) {
                    fileName = element.getFileName();
                }
                method = element.getMethodName();
                lineNumber = element.getLineNumber();
                log(REPORT_LOG_WARNING, fileName, method, lineNumber,
                    "<" + title + ">" + msg + "<" + throwable.toString() + ">");
            } else {
                log(REPORT_LOG_WARNING, fileName, method, lineNumber, "<" + title + ">" + msg);
            }
        }
    }

    public static void e(String title, String msg) {
        if (null != logFormatter) {
            String method = "?";
            String fileName = "?";
            int lineNumber = 0;

            StackTraceElement element = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
            if (element != null) {
                if (element.getFileName() != null) {
                    fileName = element.getFileName();
                }
                method = element.getMethodName();
                lineNumber = element.getLineNumber();
                log(REPORT_LOG_ERROR, fileName, method, lineNumber, "<" + title + ">" + msg);
            } else {
                log(REPORT_LOG_ERROR, fileName, method, lineNumber, "<" + title + ">" + msg);
            }
        }
    }

    public static void e(String title, String msg, Throwable throwable) {
        if (null != logFormatter) {
            String method = "?";
            String fileName = "?";
            int lineNumber = 0;

            StackTraceElement element = getCallerStackTraceElement(Thread.currentThread().getStackTrace());
            if (element != null) {
                if (element.getFileName() != null) {
                    fileName = element.getFileName();
                }
                method = element.getMethodName();
                lineNumber = element.getLineNumber();
                log(REPORT_LOG_ERROR, fileName, method, lineNumber,
                    "<" + title + ">" + msg + "<" + throwable.toString() + ">");
            } else {
                log(REPORT_LOG_ERROR, fileName, method, lineNumber, "<" + title + ">" + msg);
            }
        }
    }

    /**
     * Scans from the top of the stack, so a trace of [Thread.getStackTrace, StartLog.d, Foo.bar]
     * matches at index 1 and returns Foo.bar. It returns null for a null array, when no frame
     * belongs to this class, or when the first match is the last frame.
     */
    private static StackTraceElement getCallerStackTraceElement(StackTraceElement[] st) {
        if (st != null) {
            for (int i = 0; i < st.length; i++) {
                String className = StartLog.class.getName();
                if (st[i].getClassName().equals(className) && i != st.length - 1) {
                    return st[i + 1];
                }
            }
        }
        return null;
    }

    /**
     * The filter tests the whole combined text, so a title of "StartGridLayout" gives
     * "<StartGridLayout>..." and is dropped, and a message body holding both pieces is dropped
     * too.
     */
    private static void log(int prio, @NonNull String fileName, @NonNull String method,
                            int lineNumber, @NonNull String log) {

        // 过滤掉带有<Start...Layout>或<Start...Element>标签的日志
        if (log.contains("<Start") && (log.contains("Layout>") || log.contains("Element>"))) {
            return;
        }

        // The static field is read again here, apart from the check in the public methods.
        if (null != logFormatter) {
            logFormatter.log(prio, fileName, method, lineNumber, log);
        }
    }


    /**
     * Implementations receive one of the power-of-two levels, the resolved caller location and the
     * already tagged message.
     */
    public interface LogFormatter {

        // 实现类负责格式化输出
        void log(int logLevel, @NonNull String fileName, @NonNull String method, int lineNumber, @NonNull String msg);
    }
}
