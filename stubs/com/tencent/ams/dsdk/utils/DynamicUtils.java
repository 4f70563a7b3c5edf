// Stand-in for the dynamic-page engine's helpers: runs a task on the main thread.
package com.tencent.ams.dsdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class DynamicUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DynamicUtils() {
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
