/*
 * Holds a log tag and the key string "sampling" as constants.
 */
package galderel;

public final class SamplingConfig {

    public static final String TAG = "ReportReducer";

    @org.jetbrains.annotations.NotNull
    public static final String SAMPLING_KEY = "sampling";


}
