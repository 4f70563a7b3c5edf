/*
 * Declares a receiver for any number of Capture values in one call, with the "capture" key
 * repeated on a nested singleton holder.
 */
package render2;

import org.jetbrains.annotations.NotNull;

public interface CaptureTarget {
    @NotNull
    String CAPTURE_KEY = "capture";

    void captureAll(@NotNull Capture... captures);

    @NotNull
    CaptureDefaults DEFAULTS = CaptureDefaults.INSTANCE;

    final class CaptureDefaults {
        @NotNull
        public static final String CAPTURE_KEY = "capture";

        public static final CaptureDefaults INSTANCE = new CaptureDefaults();


    }
}
