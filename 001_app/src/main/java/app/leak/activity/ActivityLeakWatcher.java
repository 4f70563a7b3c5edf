/*
 * Watches activity destruction. startWatch registers destroyListener with
 * ActivityLifecycleMonitor, and stopWatch unregisters that same object. Each onDestroy the
 * listener receives passes the activity to fixActivityLeaks. isSupported gates the watcher on an
 * Android version check.
 */
package app.leak.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.bugly.common.utils.AndroidVersion;

import inspector.LeakInspector;
import lifecycle.ActivityLifecycleListener;
import lifecycle.ActivityLifecycleMonitor;
import lifecycle.SimpleActivityLifecycleListener;

/**
 * Activity泄漏观察者，用于主动监测Activity内存泄漏
 *
 */
public class ActivityLeakWatcher extends BaseActivityWatcher {

    public ActivityLeakWatcher(LeakInspector watchConfig) {
        super(watchConfig);
    }

    /**
     * Created once per watcher and kept final, so the object passed to unregister is the one that
     * was registered.
     */
    public final ActivityLifecycleListener destroyListener = new SimpleActivityLifecycleListener() {
        @Override
        public void onDestroy(@NonNull Activity activity) {
            fixActivityLeaks(activity);
        }
    };

    @Override
    public void stopWatch() {
        ActivityLifecycleMonitor.unregister(destroyListener);
    }

    @Override
    public boolean isSupported() {
        return AndroidVersion.isOverIceScreamSandwich();
    }

    @Override
    public boolean startWatch() {
        ActivityLifecycleMonitor.register(destroyListener);
        return true;
    }
}
