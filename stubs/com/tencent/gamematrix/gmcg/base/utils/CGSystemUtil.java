// Stand-in for the cloud-game SDK's system information.
package com.tencent.gamematrix.gmcg.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class CGSystemUtil {
    private CGSystemUtil() {
    }

    public static String getAndroidVersionString() {
        return Build.VERSION.RELEASE;
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static int getTotalMemoryInGb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) am.getMemoryInfo(info);
        return (int) Math.ceil(info.totalMem / (1024.0 * 1024 * 1024));
    }
}
