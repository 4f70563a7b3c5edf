package printer;

import android.util.Log;

/**
 * Prints to the system log. With autoSeparate, a message longer than the system log takes in one
 * line is printed in pieces.
 */
public class ConsolePrinter implements Printer {

    private static final int MAX_LENGTH = 4000;

    private final boolean autoSeparate;

    public ConsolePrinter(boolean autoSeparate) {
        this.autoSeparate = autoSeparate;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        if (!autoSeparate || msg.length() <= MAX_LENGTH) {
            Log.println(logLevel, tag, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.println(logLevel, tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
