/*
 * Tracks whether the app is in the foreground through one lifecycle callback registered on the
 * Application. A resume marks the app foreground at once. A pause only schedules a check on the
 * main-thread handler 500 ms later, and a resume inside that window cancels it, so moving between
 * activities does not count as leaving. Listeners hear onForeground when the state changes from
 * false to true, and onBackground when the delayed check still finds the app paused. One shared
 * instance is created lazily by init and returned by the get overloads.
 */
package com.tencent.aisee.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听APP的前后台状态
 * app级别的单例模式，每次用get()获取它的实例，采用懒加载模式
 */
public class Foreground
    implements Application.ActivityLifecycleCallbacks
{
    public static final String TAG = Foreground.class.getSimpleName();
    /**
     * Stays null until init runs; the Application and Context overloads of get create it on
     * demand.
     */
    public static Foreground instance;
    /**
     * Bound to the main looper, so the delayed check runs on the same thread as the lifecycle
     * callbacks that post and cancel it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener can add or remove listeners while they are being notified
     * without breaking the loop.
     */
    public final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    public boolean foreground = false;
    /**
     * True between a pause and the next resume; the delayed check needs both this and foreground
     * to report going background.
     */
    public boolean paused = false;
    /**
     * The single outstanding background check; each pause replaces it and each resume cancels it.
     */
    public Runnable pendingCheck;

    public static Foreground get(Application paramApplication)
    {
        if (instance == null) {
            init(paramApplication);
        }
        return instance;
    }

    public static Foreground get(Context paramContext)
    {
        if (instance == null)
        {
            // The instance is created only if the application context really is an Application;
            // otherwise nothing is registered and null is returned.
            paramContext = paramContext.getApplicationContext();
            if ((paramContext instanceof Application)) {
                init((Application)paramContext);
            }
        }
        return instance;
    }

    public static Foreground get()
    {
        if (instance == null) {
            // Never creates the instance, so callers get null until init or another get overload
            // has run.
            Log.e(TAG, "Foreground instance is null,Shake is disable");
        }
        return instance;
    }

    public static Foreground init(Application paramApplication)
    {
        if (instance == null)
        {
            instance = new Foreground();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                try
                {
                    // On API 16 and up the starting state comes from this process's memory state,
                    // where importance 100 or 200 are ActivityManager's foreground and visible
                    // levels. On older versions, or if a NullPointerException is caught,
                    // foreground stays false and the first resume reports going foreground.
                    ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(localRunningAppProcessInfo);
                    instance.foreground = ((localRunningAppProcessInfo.importance == 100) || (localRunningAppProcessInfo.importance == 200));
                }
                catch (NullPointerException e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }
            paramApplication.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener paramForegroundListener)
    {
        listeners.add(paramForegroundListener);
    }

    public boolean isBackground()
    {
        return !foreground;
    }

    public boolean isForeground()
    {
        return foreground;
    }

    public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {}

    public void onActivityDestroyed(Activity paramActivity) {}

    public void onActivityPaused(Activity paramActivity)
    {
        paused = true;
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        // Example: activity A pauses and activity B resumes 200 ms later. B's resume removes this
        // check, foreground is already true, and only "still foreground" is logged. If nothing
        // resumes within 500 ms, the check runs and listeners get onBackground.
        pendingCheck = new Runnable()
        {
            public void run()
            {
                if ((Foreground.this.foreground) && (Foreground.this.paused))
                {
                    Foreground.this.foreground = false;
                    Log.d(TAG, "went background");
                    for (Foreground.ForegroundListener localForegroundListener : Foreground.this.listeners)
                    {
                        // Each call is wrapped so that one throwing listener does not stop the
                        // rest from being notified.
                        try
                        {
                            localForegroundListener.onBackground();
                        }
                        catch (Exception localException)
                        {
                            Log.e(TAG, "Listener threw exception!");
                        }
                    }
                }
                else
                {
                    Log.d(TAG, "still background");
                }
            }
        };
        handler.postDelayed(pendingCheck, 500L);
    }

    public void onActivityResumed(Activity paramActivity)
    {
        paused = false;
        // The previous value is kept so that listeners fire only on a real change from background
        // to foreground.
        boolean bool = foreground;
        foreground = true;
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        if (!bool)
        {
            Log.d(TAG, "went foreground");
            for (ForegroundListener localForegroundListener : listeners)
            {
                try
                {
                    localForegroundListener.onForeground();
                }
                catch (Exception localException)
                {
                    Log.e(TAG, "Listener threw exception");
                }
            }
        }
        else
        {
            Log.d(TAG, "still foreground");
        }
    }

    public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {}

    public void onActivityStarted(Activity paramActivity) {}

    public void onActivityStopped(Activity paramActivity) {}

    public void removeListener(ForegroundListener paramForegroundListener)
    {
        listeners.remove(paramForegroundListener);
    }

    public static abstract interface ForegroundListener
    {
        public abstract void onForeground();

        public abstract void onBackground();
    }
}
