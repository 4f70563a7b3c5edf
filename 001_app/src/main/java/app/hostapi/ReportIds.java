/*
 * Two numeric-looking report IDs kept as strings rather than ints, so callers handle them as text.
 */
package app.hostapi;

public final class ReportIds {

    @org.jetbrains.annotations.NotNull
    public static final java.lang.String mainReportId = "980000";

    @org.jetbrains.annotations.NotNull
    public static final java.lang.String secondaryReportId = "200199";

    @org.jetbrains.annotations.NotNull
    public static final ReportIds INSTANCE = new ReportIds();
}
