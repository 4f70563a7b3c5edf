package app.format;

/**
 * Turns one log item into the line that is written.
 */
public interface LogFormatter {

    CharSequence format(long timeMillis, int level, String tag, String message);
}
