package g3;

import android.util.Log;

/**
 * The payloads' log: verbose messages to the system log.
 */
public final class c {

    public static void g(String tag, String message) {
        Log.v(tag, message);
    }
}
