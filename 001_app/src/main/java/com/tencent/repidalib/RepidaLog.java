package com.tencent.repidalib;

import android.util.Log;

/**
 * Logger of the network acceleration library: every line goes to the system log under "Repida_" and its tag.
 */
public class RepidaLog {
    private static final String PREFIX = "Repida_";

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
