package app.hostapi;

public final class ReportIds {

    /**
     * Numeric ids kept as strings; compare them with equals, not as numbers.
     */
    @nullness.NonNull2
    public static final java.lang.String mainReportId = "980000";

    @nullness.NonNull2
    public static final java.lang.String secondaryReportId = "200199";

    @nullness.NonNull2
    public static final ReportIds INSTANCE = new ReportIds();
}
