package printer;

/**
 * Where a log line goes (console, file or a reporter).
 */
public interface Printer {

    void println(int logLevel, String tag, String msg);
}
