/*
 * Base activity that ties each screen's lifecycle to Koin-provided services: the dialog manager,
 * float manager, connection monitor, display adapter and a plugin component. onCreate sets up the
 * dialog and toast helpers, then sizes the display. onResume reports layout changes, runs any
 * pending task and starts monitoring, and onPause and onDestroy undo that work. Subclasses supply
 * layoutId and can override hooks such as pageName and shouldRegisterMonitor to change this flow.
 */
package com.tencent.start.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import app.auth.ConnectionMonitor
import app.auth.FloatBallType
import app.download2.DisplayAdapter
import app.download2.MainThreadUtils
import config.AppConfig
import crash.CrashReporter
import app.dialog.StartDialogManager
import app.hangup.FloatManager
import app.util2.Logger2
import app.manager.AppManager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import plugin2.PluginComponent
import screen.DensityResettable
import screen.SizedScreen
import state.ActivityState
import app.toast.ToastManager
import viewmodel2.BaseViewModel2

/**
 * 所有 activity 的基类
 */
abstract class BaseStartActivity : AppCompatActivity() {
    companion object {
        /**
         * Every instance shares this value, so updateLevel fires only when the resumed activity's
         * layoutId differs from the last one reported by any activity; 999 is only the starting
         * value it is compared against.
         */
        private var cachedLevel: Int = 999
    }

    @CallSuper
    open fun onPrepare() {

    }

    /**
     * setPendingTask sets this task, and it runs once on the next onResume; onDestroy clears it.
     */
    private var pendingTask: Function0<Unit>? = null

    /**
     * Fetched from Koin on the first qualifying onStart and reused after that; it stays null for
     * the page named "SplashActivity".
     */
    private var activityTracker: PluginComponent? = null

    fun setPendingTask(task: Function0<Unit>) {
        pendingTask = task
    }

    open val activityViewModel: BaseViewModel2 by viewModel()

    val configService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppConfig>()
    }

    val startViewHelper = ToastManager()

    val sessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StartDialogManager>()
    }

    val currentSessionManager get() = sessionManager

    private val navigationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DisplayAdapter>()
    }

    private val eventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<FloatManager>()
    }

    val activityState = ActivityState()

    val connectionMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConnectionMonitor>()
    }

    private val contentView: View?
        get() = findViewById(android.R.id.content)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 99 reach eventTracker; any other code is left to
        // subclasses.
        if (requestCode == 99) {
            eventTracker.onRequestResult(this)
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If either init call throws, the activity is finished, but updateNavigation below still
        // runs.
        try {
            sessionManager.logInit()
            startViewHelper.init(this, contentView as ViewGroup)
        } catch (e: Exception) {
            Logger2.error("${javaClass.simpleName} onCreate Exception: ${e.message}")
            finish()
        }
        updateNavigation()
    }

    @CallSuper
    override fun onDestroy() {
        pendingTask = null
        sessionManager.uninit()
        eventTracker.onActivityDestroyed(this)
        connectionMonitor.release(this)
        super.onDestroy()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        eventTracker.onActivityPaused(this)
        if (shouldRegisterMonitor()) {
            connectionMonitor.stopMonitoring(this)
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        val layoutId = layoutId()
        // For example, resuming an activity whose layoutId is 5 right after another with 5 skips
        // updateLevel, while resuming one with 7 stores 7 and reports it.
        if (layoutId != cachedLevel) {
            cachedLevel = layoutId
            activityViewModel.api.updateLevel(cachedLevel)
        }
        pendingTask?.let { task ->
            MainThreadUtils.getMainHandler().post {
                task()
                pendingTask = null
            }
        }
        eventTracker.onActivityResumed(this)
        // Monitoring starts here and stops in onPause under the same check, so returning false
        // from shouldRegisterMonitor skips both.
        if (shouldRegisterMonitor()) {
            connectionMonitor.startMonitoring(this)
        }
    }

    open fun shouldTrackVisibility(): Boolean = shouldRegisterMonitor()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AppManager.silent = true
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        updateNavigation()
        // With the default empty pageName every subclass attaches; only a page named
        // "SplashActivity" skips it, and onStop's detach then does nothing because the field is
        // null.
        if (pageName != "SplashActivity") {
            if (activityTracker == null) {
                activityTracker = getKoin().get<PluginComponent>()
            }
            activityTracker?.attach(this)
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        activityTracker?.detach(this)
    }

    open val pageName: String
        get() = ""

    abstract fun layoutId(): Int

    open val isBackgroundAllowed: Boolean
        get() = false

    open val startMode: FloatBallType
        get() = FloatBallType.INVALID

    open val isFullScreenMode: Boolean
        get() = false

    open fun shouldRegisterMonitor(): Boolean = true

    fun updateNavigation() {
        // Order matters: a class that implements both DensityResettable and SizedScreen only gets
        // its density reset. SizedScreen passes mode 1 when isAdaptive and 2 otherwise, along with
        // its own targetSize; every other activity gets mode 1 with 375.
        when (this) {
            is DensityResettable -> {
                navigationManager.resetDensity(this)
            }

            is SizedScreen -> {
                navigationManager.adaptToSize(this, if (isAdaptive) 1 else 2, targetSize)
            }

            else -> {
                navigationManager.adaptToSize(this, 1, 375)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // An exception thrown during dispatch is reported and the event is treated as consumed by
        // returning true, so it does not propagate further.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            CrashReporter.report(e)
            true
        }
    }
}
