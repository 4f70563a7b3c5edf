package render2;

import fw.l_2;

/**
 * CAPTURE_KEY is repeated in CaptureDefaults, so the two strings must stay equal.
 */
public interface CaptureTarget {
    @l_2
    String CAPTURE_KEY = "capture";

    void captureAll(@l_2 Capture... captures);

    @l_2
    CaptureDefaults DEFAULTS = CaptureDefaults.INSTANCE;

    final class CaptureDefaults {
        @l_2
        public static final String CAPTURE_KEY = "capture";

        /**
         * This single shared instance is also exposed as DEFAULTS.
         */
        public static final CaptureDefaults INSTANCE = new CaptureDefaults();


    }
}
