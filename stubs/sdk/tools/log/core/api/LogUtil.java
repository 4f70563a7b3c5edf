// Stand-in for the log library that the feedback SDK's picture grid calls: writes to the device log.
package sdk.tools.log.core.api;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
