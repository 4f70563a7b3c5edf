package app.format;

/**
 * The older form of LogFormatter, without the time.
 */
public interface LegacyFormatter {

    CharSequence format(int level, String tag, String message);
}
