package logging;

import android.util.Log;

import logger.LogConfig;
import printer.ConsolePrinter;
import printer.Printer;

/**
 * The plug-in's log: each line goes to the printers given to init (the system log until then),
 * under a tag. Format calls take String.format arguments.
 */
public final class AppLogger {

    private static final String DEFAULT_TAG = "AppLogger";

    private static volatile LogConfig config = new LogConfig.Builder().build();
    private static volatile Printer[] printers = {new ConsolePrinter(true)};

    private AppLogger() {
    }

    public static void init(LogConfig logConfig, Printer... logPrinters) {
        config = logConfig;
        printers = logPrinters;
    }

    public static LogConfig getConfig() {
        return config;
    }

    public static TagLogger tag(String tag) {
        return new TagLogger(tag);
    }

    public static TagLogger getInstance(String tag) {
        return new TagLogger(tag);
    }

    private static void print(int level, String tag, String msg) {
        for (Printer printer : printers) {
            printer.println(level, tag, msg);
        }
    }

    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    // Lines under the default tag.

    public static void log(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void logMessage(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void logFormat(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        print(Log.INFO, DEFAULT_TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, format(format, args));
    }

    public static void debugf(String format, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, format(format, args));
    }

    public static void warn(String msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void exception(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(throwable));
    }

    public static void logException(Throwable throwable) {
        print(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(throwable));
    }

    /**
     * Lines under one tag.
     */
    public static final class TagLogger {

        private final String tag;

        private TagLogger(String tag) {
            this.tag = tag;
        }

        public void log(String msg) {
            print(Log.INFO, tag, msg);
        }

        public void logf(String format, Object... args) {
            print(Log.INFO, tag, format(format, args));
        }

        public void logMessage(String msg) {
            print(Log.INFO, tag, msg);
        }

        public void warn(String msg) {
            print(Log.WARN, tag, msg);
        }

        public void error(String msg) {
            print(Log.ERROR, tag, msg);
        }

        public void error(String msg, Throwable throwable) {
            print(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(throwable));
        }
    }
}
