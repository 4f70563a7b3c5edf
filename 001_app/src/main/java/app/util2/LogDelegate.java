package app.util2;

/**
 * Receives each line that Logger2 prints (see Logger2.addListener).
 */
public abstract class LogDelegate {

	public enum LogLevel {
		VERBOSE, DEBUG, INFO, WARNING, ERROR
	}

	public abstract void log(String tag, LogLevel logLevel, String message);

	public abstract void logWithThrowable(String tag, LogLevel logLevel, String message, Throwable e);
}
