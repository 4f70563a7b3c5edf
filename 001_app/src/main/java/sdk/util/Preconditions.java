/*
 * Null check that only logs a warning with the message; it never throws, so callers carry on.
 */
package sdk.util;

import com.tencent.start.sdk.report.CGLogger;

public class Preconditions {
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            CGLogger.cglogw("checkNotNull failed: " + errorMessage);
        }
    }
}
