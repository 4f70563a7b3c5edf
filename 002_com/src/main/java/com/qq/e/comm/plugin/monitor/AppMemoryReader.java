/*
 * Reads the system memory state from ActivityManager into an AppMemory in megabytes; any failure
 * is logged and null is returned.
 */
package com.qq.e.comm.plugin.monitor;

import android.app.ActivityManager;
import android.content.Context;

import com.qq.e.comm.util.GDTLogger;

public class AppMemoryReader {
    static AppMemory getAppMemory(Context context) {
        AppMemory appMemory = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Integer division truncates, so 5,767,168 bytes becomes 5 MB and anything under 1 MB
            // becomes 0.
            appMemory = new AppMemory(memoryInfo.availMem / 1024 / 1024, memoryInfo.lowMemory,
                    memoryInfo.threshold/ 1024 / 1024);
        } catch (Throwable t) {
            GDTLogger.e("getAppMemory error:", t);
        }
        return appMemory;
    }
}
