package thread.log;

/**
 * Narrows the generic log formatter to Thread values.
 */
public interface Formatter extends logging.format.Formatter<Thread> {
}
