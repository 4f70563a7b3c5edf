// Stand-in for the cloud-game SDK's log facade: writes to the logger given to GmCgSdk.init, else to android.util.Log.
package com.tencent.gamematrix.gmcg.base.log;

import android.util.Log;

import com.tencent.gamematrix.gmcg.api.GmCgLogger;

public final class CGLog {
    private static final String TAG = "GmCg";
    private static volatile GmCgLogger logger;

    private CGLog() {
    }

    public static void setLogger(GmCgLogger gmCgLogger) {
        logger = gmCgLogger;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        GmCgLogger l = logger;
        if (l != null) l.v(tag, msg); else Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        GmCgLogger l = logger;
        if (l != null) l.d(tag, msg); else Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        GmCgLogger l = logger;
        if (l != null) l.i(tag, msg); else Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        GmCgLogger l = logger;
        if (l != null) l.w(tag, msg); else Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        GmCgLogger l = logger;
        if (l != null) l.e(tag, msg); else Log.e(tag, String.valueOf(msg));
    }
}
