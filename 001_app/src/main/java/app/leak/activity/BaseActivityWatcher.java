/*
 * Base for watchers acting on destroyed activities. fixActivityLeaks applies two
 * ActivityLeakSolution fixes, then hands the activity to the inherited inspector.
 */
package app.leak.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.memory.leakdetect.ActivityLeakSolution;

import inspector.LeakInspector;
import watcher.BaseWatcher;

/**
 * 基础Activity观察者
 *
 */
public abstract class BaseActivityWatcher extends BaseWatcher {
    public static final String TAG = "RMonitor_MemoryLeak_BaseActivityWatcher";

    public BaseActivityWatcher(LeakInspector watchConfig) {
        super(watchConfig);
    }

    public void fixActivityLeaks(@NonNull Activity activity) {
        ActivityLeakSolution.fixInputMethodManagerLeak(activity);
        ActivityLeakSolution.fixAudioManagerLeak(activity);

        // inspector is the field inherited from BaseWatcher
        try {
            // Failures are caught and logged under TAG so they don't escape into the calling
            // onDestroy. The two fixes above run outside the try.
            inspector.inspect(activity, "");
        } catch (Exception e) {
            Logger.h.f(TAG, e);
        }
    }
}
