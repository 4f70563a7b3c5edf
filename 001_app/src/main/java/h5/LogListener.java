package h5;

/**
 * Receives a log line with its android.util.Log priority.
 */
public interface LogListener {
    void log(int priority, String tag, String message);
}
