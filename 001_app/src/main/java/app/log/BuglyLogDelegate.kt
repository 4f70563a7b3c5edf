/*
 * Passes each log call on to the Log2 method of the same level, with or without a throwable,
 * unless isIgnoredMessage flags it. Both entry points run that filter first, so a suppressed
 * message never reaches Log2 whichever overload the caller uses.
 */
package app.log

import app.util2.LogDelegate
import util.Log2

class BuglyLogDelegate : LogDelegate() {
    override fun log(tag: String?, logLevel: LogDelegate.LogLevel, message: String?) {
        if (!isIgnoredMessage(tag, message)) {
            // A level that no branch matches produces no output, because this when is a statement.
            when (logLevel) {
                LogDelegate.LogLevel.VERBOSE -> {
                    Log2.verbose(tag, message)
                }

                LogDelegate.LogLevel.DEBUG -> {
                    Log2.debug(tag, message)
                }

                LogDelegate.LogLevel.INFO -> {
                    Log2.info(tag, message)
                }

                LogDelegate.LogLevel.WARNING -> {
                    Log2.warn(tag, message)
                }

                LogDelegate.LogLevel.ERROR -> {
                    Log2.error(tag, message)
                }
            }
        }
    }

    override fun logWithThrowable(
        tag: String?,
        logLevel: LogDelegate.LogLevel,
        message: String?,
        e: Throwable?
    ) {
        // This uses the same filter as log, so a suppressed message's throwable is dropped with
        // it.
        if (!isIgnoredMessage(tag, message)) {
            when (logLevel) {
                LogDelegate.LogLevel.VERBOSE -> {
                    Log2.verbose(tag, message, e)
                }

                LogDelegate.LogLevel.DEBUG -> {
                    Log2.debug(tag, message, e)
                }

                LogDelegate.LogLevel.INFO -> {
                    Log2.info(tag, message, e)
                }

                LogDelegate.LogLevel.WARNING -> {
                    Log2.warn(tag, message, e)
                }

                LogDelegate.LogLevel.ERROR -> {
                    Log2.error(tag, message, e)
                }
            }
        }
    }

    // Skips BuglyHelper messages about missing methods or init errors.
    fun isIgnoredMessage(tag: String?, message: String?): Boolean {
        // A null tag or message is never ignored and falls through to false. Matching is by
        // case-sensitive substring: for example, tag "MyBuglyHelper" with message "init error: x"
        // returns true.
        if (tag != null && message != null) {
            if (tag.contains("BuglyHelper")) {
                if (message.contains("NoSuchMethodException")) {
                    return true
                } else if (message.contains("init error")) {
                    return true
                }
            }
        }
        return false
    }
}
