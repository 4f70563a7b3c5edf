// Stand-in for the splash SDK's logger (to the system log).
package com.tencent.ams.fusion.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String message) {
        Log.d("FusionAd", message);
    }
}
