/*
 * Writes log lines to Android logcat, to an optional append-mode file and to registered listeners,
 * all through static state shared by the whole process. level and fileLogging decide whether a
 * call logs: it passes when level is at least the call's own constant, or when file logging is on.
 * The tagged error, warn, debug, verbose and info methods write to the file and logcat only. The
 * message-only calls and their aliases go through logMessage, which also notifies listeners.
 * openLogFile must succeed before file lines are written, and init or setLevel sets the level.
 */
package app.util2;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Logger2 {
	/**
	 * A larger level lets more calls through: level 4 (INFO) logs info, debug and verbose calls
	 * but not warn or error, level 7 logs every call, and LEVEL_NONE logs none.
	 */
	public static final int LEVEL_NONE = 1;
	public static final int LEVEL_VERBOSE = 2;
	public static final int LEVEL_DEBUG = 3;
	public static final int LEVEL_INFO = 4;
	public static final int LEVEL_WARN = 5;
	public static final int LEVEL_ERROR = 6;
	public static final int LEVEL_ASSERT = 7;
	/**
	 * Starts at LEVEL_NONE, so nothing is logged until setLevel or init raises it or file logging
	 * starts.
	 */
	public static int level = LEVEL_NONE;
	public static FileOutputStream logFile;
	/**
	 * While true, every call logs whatever the level, to both the file and logcat.
	 */
	public static boolean fileLogging;
	private static final String TAG = "Start";
	
	/**
	 * File logging starts only for a file that already exists and can be read; this method never
	 * creates a missing one.
	 */
	public static boolean openLogFile(String path) {
		if(path == null) return false;
		File file = new File(path);
		if (file.exists() && file.canRead()) {
			fileLogging = true;
			// The size check runs only here, so a file opened at 9 MB keeps growing past 10 MB
			// until the next openLogFile.
			try {
				// remove file if size is bigger than 10M
                if (file.length() > 1024 * 1024 * 10) {
                	file.delete();
                    file.createNewFile();
                }
				
				logFile = new FileOutputStream(file, true);
			}
			catch(Exception ex) {
				ex.printStackTrace();
				fileLogging = false;
			}
		}
		// For a missing or unreadable file nothing changes, and the earlier fileLogging value is
		// returned, which is false before any successful open.
		return fileLogging;
	}
	
	/**
	 * Stops file output, since writeToFile is reached only while fileLogging is true; logFile
	 * itself stays assigned.
	 */
	public static void reset() {
		level = Logger2.LEVEL_NONE;
		fileLogging = false;
	}

	public static void setLevel(int log_level) {
		level = log_level;
	}

	public static void error(String tag, String msg) {
		if (level >= LEVEL_ERROR || fileLogging) {
			if (msg == null)
				msg = "";
			
			if(fileLogging) {
				String header = DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getValue());
				writeToFile(String.format("%s %s : ERROR : %s\n", header, tag, msg));
			}
			
			// stack[0] is this method and stack[1] its caller, named by file name without .java: a
			// call from HttpUtil.delete prints [HttpUtil.delete] before the message.
			StackTraceElement[] stack = (new Throwable()).getStackTrace();
			if(stack.length > 1) {
				Log.e(tag, String.format("[%s.%s]%s",  stack[1].getFileName().replace(".java", ""), stack[1].getMethodName(), msg));
			}
			else {
				Log.e(tag, msg);
			}
		}
	}

	public static void warn(String tag, String msg) {
		if (level >= LEVEL_WARN || fileLogging) {
			if (msg == null)
				msg = "";
			
			if(fileLogging) {
				String header = DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getValue());
				writeToFile(String.format("%s %s : WARN : %s\n", header, tag, msg));
			}
			
			StackTraceElement[] stack = (new Throwable()).getStackTrace();
			if(stack.length > 1) {
				Log.w(tag, String.format("[%s.%s]%s",  stack[1].getFileName().replace(".java", ""), stack[1].getMethodName(), msg));
			}
			else {
				Log.w(tag, msg);
			}
		}
	}

	public static void debug(String tag, String msg) {
		if (level >= LEVEL_DEBUG || fileLogging) {
			if (msg == null)
				msg = "";
			
			if(fileLogging) {
				String header = DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getValue());
				writeToFile(String.format("%s %s : DEBUG : %s\n", header, tag, msg));
			}
			
			StackTraceElement[] stack = (new Throwable()).getStackTrace();
			if(stack.length > 1) {
				Log.d(tag, String.format("[%s.%s]%s",  stack[1].getFileName().replace(".java", ""), stack[1].getMethodName(), msg));
			}
			else {
				Log.d(tag, msg);
			}		
		}
	}
	
	public static void verbose(String tag, String msg) {
		if (level >= LEVEL_VERBOSE || fileLogging) {
			if (msg == null)
				msg = "";
			
			if(fileLogging) {
				String header = DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getValue());
				writeToFile(String.format("%s %s : VERBOSE : %s\n", header, tag, msg));
			}
			
			StackTraceElement[] stack = (new Throwable()).getStackTrace();
			if(stack.length > 1) {
				Log.v(tag, String.format("[%s.%s]%s",  stack[1].getFileName().replace(".java", ""), stack[1].getMethodName(), msg));
			}
			else {
				Log.v(tag, msg);
			}		
		}
	}

	public static void info(String tag, String msg) {
		if (level >= LEVEL_INFO || fileLogging) {
			if (msg == null)
				msg = "";
				
			if(fileLogging) {
				String header = DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getValue());
				writeToFile(String.format("%s %s : INFO : %s\n", header, tag, msg));
			}
			
			StackTraceElement[] stack = (new Throwable()).getStackTrace();
			if(stack.length > 1) {
				Log.i(tag, String.format("[%s.%s]%s",  stack[1].getFileName().replace(".java", ""), stack[1].getMethodName(), msg));
			}
			else {
				Log.i(tag, msg);
			}		
		}
	}
	
	/**
	 * Unlike the tagged info above, this goes through logMessage, so listeners also get the line.
	 */
	public static void info(String msg) {
		logMessage(LEVEL_INFO, defaultTag, msg, null);
	}

	public static void warn(String msg) {
		logMessage(LEVEL_WARN, defaultTag, msg, null);
	}

	/**
	 * Does nothing while logFile is null; an IOException is printed and not rethrown, so a logging
	 * call never fails because of the file.
	 */
	public static void writeToFile(String msg) {
		try {
			if(logFile != null) {
				logFile.write(msg.getBytes());
				logFile.flush();
			}
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tag of the calls that give only a message; LogConfig sets it at start.
	 */
	public static String defaultTag = TAG;
	/**
	 * CopyOnWriteArrayList lets the loop in logMessage run over a snapshot without locking;
	 * nothing here removes a listener, and one added twice gets each line twice.
	 */
	private static final java.util.List<LogDelegate> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

	/**
	 * A disabled config turns every level off; an enabled one sets the tag and the level.
	 */
	public static void init(app.log.LogConfig config) {
		defaultTag = config.getTag();
		level = config.isEnabled() ? config.getLevel() : LEVEL_NONE;
	}

	/**
	 * Every listener gets each line of the message calls below that passes the level.
	 */
	public static void addListener(LogDelegate delegate) {
		listeners.add(delegate);
	}

	/**
	 * Each one-line call only picks a level and the tag, defaultTag unless one is passed; all of
	 * them end in logMessage.
	 */
	public static void verbose(String msg) { logMessage(LEVEL_VERBOSE, defaultTag, msg, null); }
	public static void v(String msg) { logMessage(LEVEL_VERBOSE, defaultTag, msg, null); }
	public static void logv(String msg) { logMessage(LEVEL_VERBOSE, defaultTag, msg, null); }

	public static void debug(String msg) { logMessage(LEVEL_DEBUG, defaultTag, msg, null); }
	public static void d(String msg) { logMessage(LEVEL_DEBUG, defaultTag, msg, null); }
	public static void logd(String msg) { logMessage(LEVEL_DEBUG, defaultTag, msg, null); }

	public static void i(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void g(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void log(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void logi(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void logInfo(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void notice(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void json(String msg) { logMessage(LEVEL_INFO, defaultTag, msg, null); }
	public static void print(Object value) { logMessage(LEVEL_INFO, defaultTag, String.valueOf(value), null); }
	public static void log(String tag, String msg) { logMessage(LEVEL_INFO, tag, msg, null); }
	public static void logWithTag(String tag, String msg) { logMessage(LEVEL_INFO, tag, msg, null); }
	public static void log(String msg, Throwable t) { logMessage(LEVEL_INFO, defaultTag, msg, t); }

	public static void w(String msg) { logMessage(LEVEL_WARN, defaultTag, msg, null); }
	public static void m(String msg) { logMessage(LEVEL_WARN, defaultTag, msg, null); }
	public static void warn(String msg, Throwable t) { logMessage(LEVEL_WARN, defaultTag, msg, t); }
	public static void w(String msg, Throwable t) { logMessage(LEVEL_WARN, defaultTag, msg, t); }
	public static void warn(String tag, String msg, Throwable t) { logMessage(LEVEL_WARN, tag, msg, t); }

	public static void error(String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, null); }
	public static void e(String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, null); }
	public static void isl(String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, null); }
	public static void logError(String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, null); }
	public static void errorFormat(String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, null); }
	public static void error(String msg, Throwable t) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void e(String msg, Throwable t) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void error(String tag, String msg, Throwable t) { logMessage(LEVEL_ERROR, tag, msg, t); }
	/**
	 * These take the throwable first and log exactly as error(msg, t) does.
	 */
	public static void error(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void e(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void f(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void isl(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void exception(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void errorWithCause(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void logException(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void logError(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }
	public static void printStack(Throwable t, String msg) { logMessage(LEVEL_ERROR, defaultTag, msg, t); }

	/**
	 * The same rule as the tagged calls above; stack[0] is this method, stack[1] the public call
	 * and stack[2] its caller.
	 */
	private static void logMessage(int minLevel, String tag, String msg, Throwable t) {
		if (level >= minLevel || fileLogging) {
			if (msg == null)
				msg = "";
			// Indexes start at LEVEL_VERBOSE: VERBOSE (2) maps to 0 and ERROR (6) to 4, the only
			// range the calls here pass.
			String name = LEVEL_NAMES[minLevel - LEVEL_VERBOSE];
			// The file and logcat get the message with the throwable's stack trace, while
			// listeners get msg alone and the throwable separately.
			String text = t == null ? msg : msg + "\n" + Log.getStackTraceString(t);
			if (fileLogging) {
				String header = DateFormatter.format(DateFormatter.DatePattern.PATTERN2.getValue());
				writeToFile(String.format("%s %s : %s : %s\n", header, tag, name, text));
			}
			StackTraceElement[] stack = (new Throwable()).getStackTrace();
			// Unlike the tagged calls, the prefix uses the class's simple name: app.util2.HttpUtil
			// becomes HttpUtil, and a nested class keeps its $ suffix.
			if (stack.length > 2) {
				String className = stack[2].getClassName();
				text = String.format("[%s.%s]%s", className.substring(className.lastIndexOf('.') + 1), stack[2].getMethodName(), text);
			}
			Log.println(LOG_PRIORITIES[minLevel - LEVEL_VERBOSE], tag, text);
			for (LogDelegate listener : listeners) {
				if (t == null) {
					// LogLevel.values() is read with the same index, so the order of that enum's
					// constants decides the level listeners see.
					listener.log(tag, LogDelegate.LogLevel.values()[minLevel - LEVEL_VERBOSE], msg);
				} else {
					listener.logWithThrowable(tag, LogDelegate.LogLevel.values()[minLevel - LEVEL_VERBOSE], msg, t);
				}
			}
		}
	}

	/**
	 * Both arrays run in LEVEL_VERBOSE to LEVEL_ERROR order; LEVEL_NONE and LEVEL_ASSERT have no
	 * entry.
	 */
	private static final String[] LEVEL_NAMES = {"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR"};
	private static final int[] LOG_PRIORITIES = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
}
