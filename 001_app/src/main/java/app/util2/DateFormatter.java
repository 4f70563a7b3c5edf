package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the current time with a pattern; the log header uses PATTERN2.
 */
public class DateFormatter {

	public enum DatePattern {
		PATTERN2("yyyy-MM-dd HH:mm:ss.SSS");

		private final String value;

		DatePattern(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public static String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
