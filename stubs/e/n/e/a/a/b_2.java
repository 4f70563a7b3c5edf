// Stand-in for the feedback SDK's log facade (obfuscated name, as its send screen calls it): writes to the device log.
package e.n.e.a.a;

import android.util.Log;

public final class b_2 {
    private static final String TAG = "AiSee";

    private b_2() {
    }

    /** Debug line under a tag. */
    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Information line. */
    public static void b(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Error line under a tag. */
    public static void b(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Warning line. */
    public static void c(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** Debug line. */
    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
