package logger;

import android.util.Log;

/**
 * The plug-in log's settings: the level from which lines count as reports.
 */
public class LogConfig {

    private final int reportLevel;

    private LogConfig(Builder builder) {
        reportLevel = builder.reportLevel;
    }

    public int getReportLevel() {
        return reportLevel;
    }

    public static class Builder {
        private int reportLevel = Log.ERROR;

        public Builder setReportLevel(int reportLevel) {
            this.reportLevel = reportLevel;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
