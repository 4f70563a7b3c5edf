package formatter;

import app.format.LogFormatter;

import com.elvishew.xlog.flattener.PatternFlattener;

/**
 * Formats a line by a pattern such as "{d MM/dd HH:mm:ss.SSS} {l} /{t}: {m}" (date, level, tag,
 * message), as the log library's pattern flattener does.
 */
public class PatternFormatter implements LogFormatter {

    private final PatternFlattener flattener;

    public PatternFormatter(String pattern) {
        flattener = new PatternFlattener(pattern);
    }

    @Override
    public CharSequence format(long timeMillis, int level, String tag, String message) {
        return flattener.flatten(timeMillis, level, tag, message);
    }
}
