// Stand-in for the cloud-game SDK's RTC log: it writes through CGLog.
package com.tencent.gamematrix.xfcg.rtc.log;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

public final class XfCgRtcLog {
    private static final String TAG = "XfCgRtc";

    private XfCgRtcLog() {
    }

    public static void v(String msg) { CGLog.v(TAG, msg); }
    public static void v(String tag, String msg) { CGLog.v(tag, msg); }
    public static void d(String msg) { CGLog.d(TAG, msg); }
    public static void d(String tag, String msg) { CGLog.d(tag, msg); }
    public static void i(String msg) { CGLog.i(TAG, msg); }
    public static void i(String tag, String msg) { CGLog.i(tag, msg); }
    public static void w(String msg) { CGLog.w(TAG, msg); }
    public static void w(String tag, String msg) { CGLog.w(tag, msg); }
    public static void e(String msg) { CGLog.e(TAG, msg); }
    public static void e(String tag, String msg) { CGLog.e(tag, msg); }
}
