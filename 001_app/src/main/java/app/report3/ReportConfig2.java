package app.report3;

/**
 * Configuration class for report settings.
 * <p>
 * This class provides constant values and keys used to configure reporting behavior,
 * including sampling maps, batch sizes, and report delays.
 */
public final class ReportConfig2 {
    public static final String KEY_SAMPLING_MAP = "samplingMap";
    public static final String KEY_MAX_BATCH_SIZE = "maxBatchSize";
    public static final String KEY_REPORT_DELAY = "reportDelay";
    public static final int DEFAULT_SAMPLING = 1; // 基础采样率
    public static final int DEFAULT_MAX_BATCH_SIZE = 10;
    public static final long DEFAULT_REPORT_DELAY_MS = 5 * 1000L;
}
