// Stand-in for the crash-report SDK: keeps user data and logs caught exceptions with it; nothing is uploaded.
package com.tencent.feedback.eup;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static final Map<String, String> USER_DATA = new HashMap<>();

    public static synchronized void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static synchronized boolean handleCatchException(Thread thread, Throwable throwable, String extraMsg, byte[] extraData) {
        Log.w("CrashReport", "caught on " + (thread == null ? "?" : thread.getName()) + ": " + extraMsg + " " + USER_DATA, throwable);
        return true;
    }
}
