/*
 * Drives a Hippy-based dynamic native ad view. show() stores the callback, arms a main-looper
 * timeout and moves to a background executor. There, showDynamicView() gets an engine from
 * initEngine(), which blocks on a latch until the engine reports initialization or the load
 * timeout passes, and then asks the engine on the UI thread to create the view. Creation callbacks
 * put the view into the given container and start play detection. The outcome reaches ShowCallback
 * once, and a failure tears everything down through clear(). The engine, view, callback and ad
 * info cross threads, hence volatile, and a lifecycle listener forwards the showing activity's
 * resume, stop and destroy to the engine.
 */
package com.qq.e.comm.plugin.dynamic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.pi.TangramExposureCallback;
import com.qq.e.comm.plugin.base.ad.exposure.PlayDetector;
import com.qq.e.comm.plugin.base.ad.model.AdData;
import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.plugin.dynamic.base.DynamicAdInfo;
import com.qq.e.comm.plugin.dynamic.base.ShowCallback;
import com.qq.e.comm.plugin.dynamic.base.ShowError;
import com.qq.e.comm.plugin.dynamic.handler.CloseMethodHandler;
import com.qq.e.comm.plugin.dynamic.handler.ExposureMethodHandler;
import com.qq.e.comm.plugin.dynamic.handler.ReloadMethodHandler;
import com.qq.e.comm.plugin.dynamic.handler.ViewMethodHandler;
import com.qq.e.comm.plugin.dynamic.version.VersionManager;
import com.qq.e.comm.plugin.util.ContextUtils;
import com.qq.e.comm.plugin.util.DebugUtils;
import com.qq.e.comm.plugin.util.ThreadUtils;
import com.qq.e.comm.plugin.util.ViewUtils;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.tg.nativ.widget.NativeAdContainer;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.hippy.DKHippyEngine;
import com.tencent.ams.dsdk.utils.DynamicUtils;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements ViewStateProvider so the CloseMethodHandler, which gets this controller in
 * registerMethodHandlers, can ask isViewAvailable().
 */
public class DKUnifiedNativeAdController implements CloseMethodHandler.ViewStateProvider {
    private WeakReference<Context> contextRef = null;
    private volatile DKEngine engine = null;
    private volatile View containerView = null;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    /**
     * Empty array used only as a monitor, so two executor runs of initEngine cannot both create an
     * engine.
     */
    private final byte[] engineLock = new byte[0];
    private volatile ShowCallback showCallback = null;
    /**
     * Set from outside. onActivityResumed resumes the engine only while this is true, but
     * onActivityStopped stops it regardless.
     */
    private boolean resumed = false;
    /**
     * Posted by show() and cancelled by notifyShowSuccess, notifyShowFailure and clear(). If it
     * fires first, the show fails with ERROR_INIT_TIMEOUT, which also runs clear().
     */
    private final Runnable initTimeoutTask = new Runnable() {
        @Override
        public void run() {
            GDTLogger.w("DKUnifiedNativeAdController: init timeout.");
            ShowError error = new ShowError(ERROR_INIT_TIMEOUT, "hippy init timeout!");
            notifyShowFailure(error);
        }
    };
    /**
     * Bound to the main looper, so the timeout task runs on the UI thread whatever thread called
     * show().
     */
    private volatile Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These handlers are replaced by fresh instances each time registerMethodHandlers builds a new
     * engine.
     */
    private ViewMethodHandler viewHandler;
    private ReloadMethodHandler reloadHandler;
    private CloseMethodHandler closeHandler;

    private ExposureMethodHandler exposureHandler;
    private boolean debugEnabled;
    private List<HippyAPIProvider> appProviders;
    /**
     * Milliseconds initEngine waits on its latch for engine initialization. It is read once here,
     * with 5000 as the fallback.
     */
    private long loadTimeout;
    /**
     * Given to every method handler. clear() nulls it, after which onViewCreate rejects a view
     * unless debugging is on.
     */
    private volatile DynamicAdInfo adInfo;
    private AdData adData;
    private JSONObject adJson;
    private TangramExposureCallback exposureCallback;
    private PlayDetector playDetector;

    public DKUnifiedNativeAdController(DynamicAdInfo adInfo, AdData adData, JSONObject adJson) {
        GDTLogger.i("DKUnifiedNativeAdController: DKUnifiedNativeAdController"
                + ", thread: " + Thread.currentThread()
                + ", isMainThread: " + (Looper.getMainLooper() == Looper.myLooper()));
        // The debug flag switches on Hippy debug settings in onWillCreateEngine, skips the
        // real-time bundle fetch, and lets onViewCreate accept a view without ad info.
        this.debugEnabled = DebugUtils.isDebug() || SdkConfig.isEqual("hippyEngineDebugEnable", 0, 1);
        this.loadTimeout = SdkConfig.getInt(
                "loadHippyViewTimeout", DEFAULT_LOAD_TIMEOUT);
        this.adInfo = adInfo;
        this.adData = adData;
        this.adJson = adJson;

        // The field keeps this callback strongly reachable, because PlayDetector receives it only
        // through a WeakReference. On exposure it resumes the engine, records the flag, ends the
        // detector's exposure tracking and passes the flag to the close handler.
        this.exposureCallback = new TangramExposureCallback() {
            @Override
            public void onExposure(WeakReference<View> mViewWeakReference) {
                resumeEngine();
                exposed = true;
                if (playDetector != null) {
                    playDetector.onExposureDestroy();
                }
                notifyCloseHandler(exposed);
            }
        };

        // Per-position detector settings, with 100 passed as the fallback for both the frequency
        // and the area.
        long dynamicFrequency = SdkConfig.getIntByPos(adData.getPosId(),
                "unifiedDymamicPlayDetectionFrequency",
                DEFAULT_PLAY_DETECTION_FREQUENCY);
        int dynamicArea = SdkConfig.getIntByPos(adData.getPosId(),
                "unifiedDymamicPlayDetectionArea",
                DEFAULT_PLAY_DETECTION_AREA);

        this.playDetector = PlayDetector.create(adJson, new WeakReference<TangramExposureCallback>(exposureCallback),
                adData.getPosId(), dynamicFrequency, dynamicArea);
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public PlayDetector getPlayDetector() {
        return this.playDetector;
    }
    /**
     * Set to true by the exposure callback and never reset by this class.
     */
    private boolean exposed;
    public boolean isExposed() {
        return exposed;
    }

    /**
     * Keeps only the elements that are HippyAPIProvider and replaces any earlier list, while a
     * null argument leaves the previous list in place. The list is read in onWillCreateEngine, so
     * it only takes effect if set before the engine is created.
     */
    public void setAppProviders(List appProviders) {
        if (appProviders != null) {
            try {
                this.appProviders = new ArrayList<HippyAPIProvider>();
                for (int i = 0; i < appProviders.size(); ++i) {
                    if (appProviders.get(i) instanceof HippyAPIProvider) {
                        this.appProviders.add((HippyAPIProvider) appProviders.get(i));
                    }
                }
            } catch (Throwable throwable) {
                GDTLogger.e("DKUnifiedNativeAdController: setAPPProviders error："+ throwable);
            }
        }
    }

    /**
     * Called once the view has been added to its container, since containerView stays null until
     * onViewCreate stores it.
     */
    public void startPlayDetection() {
        if (this.playDetector != null) {
            this.playDetector.startCheck(new WeakReference<View>(getContainerView()));
        }
    }

    /**
     * 恢复engine
     */
    private void resumeEngine() {
        // Sends the resume event by name. It does nothing before an engine exists or after
        // clear().
        if (this.engine != null) {
            this.engine.sendEvent("@hippy:resumeInstance", null);
        }
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Cancels the timeout right away on the caller's thread. On the UI thread it then hands the
     * error to the pending callback, if any, and calls clear() even when no callback is left, so a
     * late failure still destroys the engine.
     */
    private void notifyShowFailure(final ShowError error) {
        GDTLogger.i("DKUnifiedNativeAdController: notifyShowFailure");
        if (handler != null) {
            handler.removeCallbacks(initTimeoutTask);
        }
        DynamicUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowCallback callback = showCallback;
                if (callback != null) {
                    callback.onFailure(error);
                    showCallback = null;
                }
                clear();
            }
        });
    }

    /**
     * Unlike failure, success leaves the engine and view in place. The reload handler's onReady
     * also lands here, but it reaches a callback only while one is still pending.
     */
    private void notifyShowSuccess() {
        if (handler != null) {
            handler.removeCallbacks(initTimeoutTask);
        }
        DynamicUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowCallback callback = showCallback;
                if (callback != null) {
                    callback.onSuccess(engine);
                    showCallback = null;
                }
            }
        });
    }

    /**
     * Teardown shared by failures and by destruction of the showing activity. Nulling adInfo first
     * makes any later onViewCreate fail unless debugging is on.
     */
    private void clear() {
        GDTLogger.i("DKUnifiedNativeAdController: clear");
        adInfo = null;
        showCallback = null;
        removeContainerView();
        if (handler != null) {
            handler.removeCallbacks(initTimeoutTask);
        }
        unregisterActivityLifecycle();
        // Copies the volatile field so the null check, the unregistering and the destroy all act
        // on the same engine.
        DKEngine localEngine = engine;
        if (localEngine != null) {
            localEngine.unregisterMethodHandler(viewHandler);
            localEngine.unregisterMethodHandler(closeHandler);
            localEngine.unregisterMethodHandler(exposureHandler);
            localEngine.onDestroy();
        }
        engine = null;
        containerView = null;
    }

    private void removeContainerView() {
        DynamicUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.removeFromParent(containerView);
                containerView = null;
            }
        });
    }

    /**
     * Entry point. It needs a valid context and a non-empty module id; otherwise the failure is
     * reported at once. The timeout rereads the config key instead of using loadTimeout, and both
     * default to 5000 ms.
     */
    public void show(WeakReference<Context> context, final String moduleId, final ShowCallback callback,
                     final NativeAdContainer container, final Activity mActivity) {
        GDTLogger.i("DKUnifiedNativeAdController: show");
        this.showCallback = callback;
        this.contextRef = context;
        if (ContextUtils.isValid(contextRef) && !TextUtils.isEmpty(moduleId)) {
            ThreadUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    showDynamicView(moduleId, container, mActivity);
                }
            });
            if (handler != null) {
                handler.postDelayed(initTimeoutTask, SdkConfig.getInt(
                        "loadHippyViewTimeout", DEFAULT_LOAD_TIMEOUT));
            }
        } else {
            GDTLogger.w("DKUnifiedNativeAdController: activity is null or data is null");
            notifyShowFailure(new ShowError(ERROR_INIT_PARAMS, "init input params error!"));
        }
    }

    /**
     * Runs on the executor thread. It can block up to loadTimeout in initEngine, plus up to 3000
     * ms for the real-time bundle fetch.
     */
    private void showDynamicView(String moduleId, final NativeAdContainer container, final Activity mActivity) {
        GDTLogger.i("DKUnifiedNativeAdController: showDynamicView with mModuleId = " + moduleId);
        if (ContextUtils.isValid(contextRef) && null != mActivity) {
            // 查看本地是否有下载的bundle包
            String bundlePath = DKEngine.getBundlePath(moduleId);
            GDTLogger.w("DKUnifiedNativeAdController: bundlePath: " + bundlePath);

            // A null result means the context is invalid, initialization failed, or the latch wait
            // ran out before the engine was ready.
            engine = initEngine(moduleId, mActivity);
            if (engine == null) {
                GDTLogger.w("DKUnifiedNativeAdController: engine is null");
                notifyShowFailure(new ShowError(ERROR_ENGINE_EMPTY, "engine is null is null!"));
                DynamicReporter.report(1400003, adData);
                return;
            }

            DynamicReporter.report(1400002, adData);

            // Skipped in debug mode, where an empty path is passed on as it is.
            if (!debugEnabled && TextUtils.isEmpty(bundlePath)) {
                GDTLogger.w("DKUnifiedNativeAdController: local unified bundle path is empty.");
                // 兜底逻辑，如果本地bundle为空，实时获取，最多等待3秒
                bundlePath = DKEngine.getBundlePathRealTime(moduleId, 3000L);
            }

            // Parameters handed to the engine's view creation. The keys are passed on as they are,
            // and PKJFP carries whichever bundle path was resolved above.
            final Map params = new HashMap();
            params.put("PKAN", TextUtils.isEmpty(moduleId) ? "pcad-native" : moduleId);
            params.put("PKAT", "8");
            params.put("PKJFP", bundlePath);

            if (SdkConfig.isEqual("hippyEnableJsVersionCheck", 1, 1)) {
                // 传入bundle版本
                params.put("PKDV", VersionManager.getInstance().getBundleVersion());
            }

            // View creation has to happen on the activity's UI thread. info.container takes
            // whatever containerView holds at that moment, which is null before any view has been
            // created.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DKEngine.CreateViewInfo info = new DKEngine.CreateViewInfo();
                        info.context = contextRef.get();
                        info.container = containerView;
                        info.params = params;
                        info.onViewCreateListener = new DKEngine.OnViewCreateListener() {
                            @Override
                            public void onViewCreateStart() {

                            }

                            @Override
                            public void onViewCreate(View view, int code) {
                                GDTLogger.i("DKUnifiedNativeAdController: onViewCreate, view: "
                                        + view + ", errorCode: " + code);
                                // Accepts the view only when the code is OK (9000), ad info is
                                // still present or debugging is on, and a close handler exists.
                                // Example: code 9000 arriving after clear() has nulled adInfo,
                                // with debug off, gives ERROR_VIEW_CREATE and a further teardown.
                                if (code != OK || (!(debugEnabled || adInfo != null) || closeHandler == null)) {
                                    ShowError error = new ShowError(ERROR_VIEW_CREATE, "view create error!");
                                    notifyShowFailure(error);
                                    return;
                                } else {
                                    // Sharing the view with the close and view handlers lets
                                    // engine-side methods act on it, and makes isViewAvailable()
                                    // return true.
                                    containerView = view;
                                    closeHandler.view = view;
                                    ViewMethodHandler viewMethodHandler = viewHandler;
                                    if (viewMethodHandler != null) {
                                        viewMethodHandler.setView(view);
                                    }
                                }

                                DynamicUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Detached from any old parent first. It is added, and
                                        // play detection started, only when a container was
                                        // supplied.
                                        ViewUtils.removeFromParent(view);
                                        if (container != null && view.getParent() == null) {
                                            container.addView(view);
                                            startPlayDetection();
                                        }
                                    }
                                });
                            }

                            @Override
                            public boolean onInterceptViewCreate(View view, int i, Runnable runnable) {
                                // Always returns false, so it never intercepts the creation.
                                return false;
                            }

                            @Override
                            public void onViewLoadComplete() {
                                GDTLogger.i("DKUnifiedNativeAdController: onViewLoadComplete");
                            }

                            @Override
                            public void onViewInitializeError(int i) {
                                GDTLogger.i("DKUnifiedNativeAdController: onViewInitializeError, errorCode: " + i);
                                ShowError error = new ShowError(ERROR_VIEW_INITIALIZE, i, "on view initialize error!");
                                DynamicReporter.report(1400005, adData);
                                notifyShowFailure(error);
                            }

                            @Override
                            public void onViewInitialized() {
                                GDTLogger.i("DKUnifiedNativeAdController: onViewInitialized");
                                DynamicReporter.report(1400004, adData);
                                notifyShowSuccess();
                            }
                        };
                        engine.createView(info);
                    } catch (Throwable throwable) {
                        GDTLogger.e("DKUnifiedNativeAdController: create view error.", throwable);
                        // Any exception while setting up or starting view creation becomes
                        // ERROR_UNKNOWN, followed by full teardown.
                        ShowError error = new ShowError(ERROR_UNKNOWN, "unknown error!");
                        notifyShowFailure(error);
                    }
                }
            });
        } else {
            GDTLogger.w("DKUnifiedNativeAdController: showDynamicView activity is null");
            notifyShowFailure(new ShowError(ERROR_INIT_UI, "showDynamicView activity is null"));
        }
    }

    /**
     * Double-checked creation: an existing engine is returned without locking and checked again
     * under engineLock. Handlers are registered on the new engine before createEngine, so they are
     * in place when the engine starts. The calling thread then waits on the latch.
     */
    private DKEngine initEngine(final String moduleId, final Activity mActivity) {
        if (!ContextUtils.isValid(contextRef)) {
            GDTLogger.i("DKUnifiedNativeAdController: init engine error. activity is null");
            return null;
        } else if (engine != null) {
            GDTLogger.i("DKUnifiedNativeAdController: engine exits.");
            return engine;
        } else {
            synchronized (engineLock) {
                GDTLogger.i("DKUnifiedNativeAdController: initEngine");
                if (engine != null) {
                    return engine;
                }

                // One-element arrays let the anonymous listener read the engine and the abandoned
                // flag, since captured locals must be final.
                final DKEngine[] engineHolder = {new DKHippyEngine()};
                registerMethodHandlers(engineHolder[0], mActivity);

                Map map = new HashMap();
                map.put("PKAN", moduleId);
                map.put("PKIDM", debugEnabled ? "1" : "0");
                final CountDownLatch latch = new CountDownLatch(1);
                // Set under its own monitor once the wait ends, whether by countdown or by
                // timeout. An onEngineInitialized that comes later destroys its engine instead of
                // publishing it.
                final boolean[] abandoned = {false};

                try {
                    GDTLogger.i("DKUnifiedNativeAdController: create engine");
                    engineHolder[0].createEngine(contextRef.get(), map,
                            new DKEngine.OnCreateEngineListener() {
                                @Override
                                public void onWillCreateEngine() {
                                    // can add appProviders
                                    try {
                                        if (engineHolder[0] instanceof DKHippyEngine) {
                                            HippyEngine.EngineInitParams params
                                                    = ((DKHippyEngine) engineHolder[0]).getInitParams();
                                            if (params != null) {
                                                if (debugEnabled) {
                                                    params.debugMode = true;
                                                    params.enableLog = true;
                                                    params.debugServerHost = "localhost" + ":" + "38989";
                                                }
                                            }

                                            // Providers set through setAppProviders are added from
                                            // a copy to the engine's provider list, which is
                                            // created if absent.
                                            List providers = params.providers;
                                            if (providers == null) {
                                                providers = new ArrayList();
                                                params.providers = providers;
                                            }

                                            if (appProviders != null) {
                                                providers.addAll(new CopyOnWriteArrayList(appProviders));
                                            }
                                        }
                                    } catch (Throwable e) {
                                        GDTLogger.e(e.getMessage());
                                    }
                                }

                                @Override
                                public void onEngineInitialized() {
                                    GDTLogger.i("DKUnifiedNativeAdController: onEngineInitialized");
                                    // Checking and publishing under the same monitor as the
                                    // abandon flag means either the waiting thread can still
                                    // return this engine or the engine is destroyed.
                                    synchronized (abandoned) {
                                        if (abandoned[0]) {
                                            engineHolder[0].onDestroy();
                                            return;
                                        }
                                        engine = engineHolder[0];
                                        registerActivityLifecycle(mActivity);
                                    }
                                    // Counts down only after publishing, so the woken thread reads
                                    // the new engine.
                                    latch.countDown();
                                    DynamicReporter.report(1400002, adData);
                                }

                                @Override
                                public void onEngineInitializeError(int errorCode) {
                                    GDTLogger.i("DKUnifiedNativeAdController: onEngineInitializeError, errorCode: " + errorCode);
                                    ShowError error = new ShowError(ERROR_ENGINE_INITIALIZE, errorCode, "engine initialize error!");
                                    // After this path initEngine returns null, so showDynamicView
                                    // also takes its engine-null branch.
                                    notifyShowFailure(error);
                                    engine = null;
                                    engineHolder[0].onDestroy();
                                    unregisterActivityLifecycle();
                                    latch.countDown();
                                    DynamicReporter.report(1400003, adData);
                                }
                            });
                    // The result of await is ignored. On timeout the code goes on and returns
                    // whatever engine holds. Example: with loadTimeout 5000 and initialization
                    // taking 6 s, the wait ends at 5 s, abandoned is set, null is returned, and
                    // the late engine is destroyed in onEngineInitialized.
                    latch.await(loadTimeout, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    GDTLogger.e("DKUnifiedNativeAdController: init engine error.", e);
                    engine = null;
                }
                synchronized (abandoned) {
                    abandoned[0] = true;
                }
                return engine;
            }
        }
    }

    /**
     * Acts only when contextRef holds an Application, the same case in which
     * registerActivityLifecycle registers the listener.
     */
    private void unregisterActivityLifecycle() {
        GDTLogger.d("DKUnifiedNativeAdController: unregisterActivityLifecycle");
        if (ContextUtils.isValid(contextRef)) {
            Application application = null;
            if (contextRef.get() instanceof Application) {
                application = contextRef == null ? null : (Application) contextRef.get();
            }
            if (application != null && lifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
            }
        }
    }

    /**
     * Called when the engine is published. It registers at most one listener, only when the stored
     * context is an Application, and logs any exception and carries on.
     */
    private void registerActivityLifecycle(final Activity ref) {
        GDTLogger.d("DKUnifiedNativeAdController: registerActivityLifecycle");
        try {
            if (ContextUtils.isValid(contextRef)) {
                Application application = null;
                if (contextRef.get() instanceof Application) {
                    application = contextRef == null ? null : (Application) contextRef.get();
                }
                if (application != null && lifecycleCallbacks == null) {
                    // Activity lifecycle callbacks exist on Android from API level 14 on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(Activity activity, Bundle bundle) {
                                GDTLogger.d("DKUnifiedNativeAdController: onActivityCreated, activity: " + activity);
                            }

                            @Override
                            public void onActivityStarted(Activity activity) {
                                GDTLogger.d("DKUnifiedNativeAdController: onActivityStarted, activity: " + activity);
                            }

                            @Override
                            public void onActivityResumed(Activity activity) {
                                GDTLogger.d("DKUnifiedNativeAdController: onActivityResumed, activity: "
                                        + activity + ", ref: " + ref);
                                DKEngine engine = DKUnifiedNativeAdController.this.engine;
                                // Only the activity passed to show() counts, and it must be the
                                // same object by equals.
                                if (activity.equals(ref) && engine != null && resumed) {
                                    engine.onResume();
                                }
                            }

                            @Override
                            public void onActivityPaused(Activity activity) {
                                GDTLogger.d("DKUnifiedNativeAdController: onActivityPaused, activity: "
                                        + activity + ", ref: " + ref);
                            }

                            @Override
                            public void onActivityStopped(Activity activity) {
                                GDTLogger.d("DKUnifiedNativeAdController: onActivityStopped, activity: "
                                        + activity + ", ref: " + ref);
                                // activity退到后台，停止dynamic view
                                DKEngine engine = DKUnifiedNativeAdController.this.engine;
                                if (activity.equals(ref) && engine != null) {
                                    engine.onStop();
                                }
                            }

                            @Override
                            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                            }

                            @Override
                            public void onActivityDestroyed(Activity activity) {
                                GDTLogger.d("DKUnifiedNativeAdController: onActivityDestroyed, activity: "
                                        + activity + ", ref: " + ref);
                                // Destruction of the showing activity tears down the engine, the
                                // view and this listener through clear().
                                if (activity.equals(ref)) {
                                    clear();
                                }
                            }
                        };
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    }
                }
            }
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
        }
    }

    /**
     * Builds fresh handlers bound to the current adInfo for each new engine, overwriting the
     * fields, and registers all four on the engine passed in.
     */
    private void registerMethodHandlers(final DKEngine engine, Activity mActivity) {
        if (engine != null) {
            viewHandler = new ViewMethodHandler(adInfo);

            reloadHandler = new ReloadMethodHandler(adInfo, new ReloadMethodHandler.Listener() {
                @Override
                public void onReady() {
                    notifyShowSuccess();
                }
            });

            closeHandler = new CloseMethodHandler(adInfo, new CloseMethodHandler.CloseListener() {
                @Override
                public void onClose() {
                    GDTLogger.d("DKUnifiedNativeAdController: closeUnifiedNative");
                }
            });
            // Gives the close handler a way back to isViewAvailable().
            closeHandler.controller = DKUnifiedNativeAdController.this;

            exposureHandler = new ExposureMethodHandler(adInfo);

            engine.registerMethodHandler(viewHandler);
            engine.registerMethodHandler(reloadHandler);
            engine.registerMethodHandler(closeHandler);
            engine.registerMethodHandler(exposureHandler);
        }
    }

    @Override
    public boolean isViewAvailable() {
        // True from the moment onViewCreate stores a view until clear() or removeContainerView
        // nulls it.
        if (containerView != null) {
            return true;
        }
        GDTLogger.e("DKUnifiedNativeAdController: containerView = null,view is not visible");
        return false;
    }

    /**
     * Does nothing before the handlers exist.
     */
    public void notifyCloseHandler(boolean result) {
        if (closeHandler != null) {
            closeHandler.setExposed(result);
        }
    }

    /**
     * Milliseconds, used for both the latch wait and the show timeout.
     */
    private static final int DEFAULT_LOAD_TIMEOUT = 5000;
    private static final int DEFAULT_PLAY_DETECTION_FREQUENCY = 100;
    private static final int DEFAULT_PLAY_DETECTION_AREA = 100;

    /**
     * 错误码定义
     */
    private static final int OK = 9000;

    /**
     * Codes carried in ShowError to the show callback.
     */
    private static final int ERROR_INIT_PARAMS = 101;
    private static final int ERROR_ENGINE_EMPTY = 104;
    private static final int ERROR_INIT_TIMEOUT = 100;
    private static final int ERROR_INIT_UI = 103;
    private static final int ERROR_UNKNOWN = 120;

    private static final int ERROR_ENGINE_INITIALIZE = 102;  // 引擎初始化错误
    private static final int ERROR_VIEW_CREATE = 105;    // view创建错误
    private static final int ERROR_VIEW_INITIALIZE = 106;    // view初始化错误
}
