/*
 * Serves as the application delegate: attachBaseContext stores the Application, copies plugin data
 * into AppManager and builds the component route map, and onCreate then registers this object for
 * activity lifecycle callbacks and as the default uncaught exception handler before running the
 * startup steps. Only a few steps before initKoin run without Koin, and everything after it
 * resolves dependencies with get, so that order must hold. The lifecycle callbacks keep
 * AppManager.activities current and count started BaseStartActivity instances to detect foreground
 * and background changes. An input device listener stays registered while any activity is in the
 * list. A crash is reported, shown as a toast on a new looper thread, and two seconds later all
 * activities are finished and the process is killed.
 */
package com.tencent.start.entry

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.input.InputManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.InputDevice
import app.alerts.currentToast
import app.auth.CommandManager
import app.auth.ConnectionMonitor
import app.game.queue.GameQueueManager
import app.common.InputDeviceWrapperUtil
import app.common.PluginEventHelper
import com.tencent.start.common.utils.GeneralCloudSwitch
import app.config2.AppBuildConfig
import app.coupon2.CouponManager
import app.download2.DeviceInfo
import app.download2.DisplayAdapter
import app.download2.MainThreadUtils
import app.download2.SystemUtils
import com.tencent.start.common.extension.isGameController
import com.tencent.start.common.extension.isKeyboard
import com.tencent.start.common.extension.isMouse
import app.eventbus.EventBus
import app.hangup.FloatManager
import app.hangup.ForegroundServiceManager
import app.hangup.HangupHelper
import app.log.LogConfig
import app.log.LogConfigBuilder
import app.util2.Logger2
import app.manager.AppManager
import crash.CrashReporter
import app.monitor.ShiplyHelper
import app.qqshare.QqShareChannel
import app.route.StartRoute
import app.route.StartRouteMap
import app.route2.Snapshottable
import app.settings.CustomAppConfig
import app.share.SocialGoConfig
import app.share.SocialShare
import app.storage.KeyValueStore
import app.toast.TextToastComponent
import app.tracker.ActivityTracker
import app.ui2.CustomToastBuilder
import wxshare.WxPlatform
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk
import com.tencent.start.AppResources
import com.tencent.start.sdk.IStartCGSettings
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.PlayActivity
import com.tencent.start.web.RewardAdSceneTaskLandActivity
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import plugin4.PluginErrorHelper
import report2.BeaconApi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.system.exitProcess
import ad.manager.SplashAdManager

/**
 * One instance acts as input device listener, lifecycle callback, crash handler and Koin
 * component, passing this to each registration.
 */
class StartApplicationProxy :
    InputManager.InputDeviceListener,
    Application.ActivityLifecycleCallbacks,
    Thread.UncaughtExceptionHandler,
    KoinComponent {

    private companion object {
        const val TAG = "StartApplicationProxy"
    }

    /**
     * Overwritten on every onActivityStarted with whether that activity is a PlayActivity;
     * onInputDeviceAdded reads it to pick 2 for in-game and 1 otherwise.
     */
    private var _inGame: Boolean = false

    /**
     * Number of started BaseStartActivity instances, not counting RewardAdSceneTaskLandActivity;
     * zero is treated as the app being in the background.
     */
    private val activeActCount = AtomicInteger(0)

    /**
     * Null until attachBaseContext runs; helpers using ?.also then skip quietly, while those using
     * !! would throw.
     */
    private var application: Application? = null

    /**
     * Passed unchanged to GmCgSdk.init in initGmCgSdk, together with GmAppChannel.
     */
    private val GmBizNo = 17

    private val GmAppChannel = "start"

    /**
     * Calls get, so it must run after initKoin; the APM switch falls back to false when the cloud
     * switch has no value, and isMainProcess is passed as isDebug.
     */
    private fun initBuglyMonitor(isMainProcess: Boolean) {
        application?.also {
            val sw = get<GeneralCloudSwitch>().isOpenWithSwitch("android-phone-apm-switch", false)

            CrashReporter.initMonitor(
                application = it,
                isDebug = isMainProcess,
                apmSwitch = sw,
                appName = "PLACEHOLDER_APP_ID",
                monitorAppId = "PLACEHOLDER_APP_KEY",
                bizKey = "PLACEHOLDER_BIZ_KEY"
            )
        }
    }

    /**
     * Must run before onCreate, because every later step reads application.
     */
    fun attachBaseContext(application: Application) {
        this.application = application
        AppManager.appContext = application
        //plugin
        if (application is CoreApplication) {
            // For a CoreApplication, its plugin version name becomes AppManager.hostVersion and
            // its plugin version code becomes AppManager.launchCount.
            AppManager.hostVersion = (application as CoreApplication).pluginVersionName
            AppManager.launchCount = (application as CoreApplication).pluginVersionCode

            val hashMap: HashMap<String, String>? = (application as CoreApplication).loadResult
            hashMap?.also {
                // remove takes the entry out of the shared loadResult map; when the key is absent,
                // AppManager.pluginCachePath keeps its previous value.
                val pluginCachePath = hashMap.remove("app_plugin_path")
                pluginCachePath?.let {
                    AppManager.pluginCachePath = it
                }
            }
        }
        // Runs before Koin is started, so the route map is built only through reflection and never
        // through get.
        initComponentRouteMap()
    }

    /**
     * Both flags default to AppBuildConfig.logEnabled unless a stored value overrides them; a
     * false value changes nothing on the settings, so log level 1 is set only together with log
     * enabling.
     */
    private fun initSettingConfig() {
        val sp: KeyValueStore = get<KeyValueStore>()
        val settings: IStartCGSettings = StartCGSettings()
        val logDefault = AppBuildConfig.logEnabled
        val logEnable = sp.getBoolean2("enable_log", logDefault)
        if (logEnable) {
            settings.setLogEnable(true)
            settings.setLogLevel(1)
        }
        val logFileEnable = sp.getBoolean2("enable_log_file", logDefault)
        if (logFileEnable) {
            settings.setLogFileEnable(true)
        }
    }

    /**
     * Runs before initKoin, which is why the crash reporter is set up without get while the
     * monitor waits until after Koin.
     */
    private fun initBuglyConfig(isMainProcess: Boolean) {
        application?.also { CrashReporter.init(it, isMainProcess, "PLACEHOLDER_BIZ_KEY", "PLACEHOLDER_APP_ID") }
    }

    /**
     * An empty activity list means this is the first activity, so the input listener is registered
     * once here; with a null handler, Android calls it on the calling thread's looper.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (AppManager.activities.size == 0) {
            application!!.getSystemService(Context.INPUT_SERVICE)
                .let { it as InputManager }
                .registerInputDeviceListener(this, null)
            Logger2.log("StartApplication activity stack first push")
        }
        // The contains check keeps an activity from being listed twice when the callback repeats.
        if (!AppManager.activities.contains(activity)) {
            AppManager.activities.add(activity)
        }
        get<CouponManager>().onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger2.log("StartApplication activity $activity destroyed")
        if (AppManager.activities.contains(activity)) {
            AppManager.activities.remove(activity)
        }
        // When the last activity leaves the list, the listener registered in onActivityCreated is
        // removed; unless AppManager.silent is set, the install result is uploaded and the app
        // exits only for result 0.
        if (AppManager.activities.size == 0) {
            application!!.getSystemService(Context.INPUT_SERVICE)
                .let { it as InputManager }
                .unregisterInputDeviceListener(this)
            if (!AppManager.silent) {
                val result = PluginEventHelper.checkAndUploadInstallResult()
                Logger2.log("StartApplication activity stack empty, installResult: $result")
                if (result == 0) {
                    AppManager.exitApp()
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * The count is checked before it is raised, so the foreground branch runs for whatever
     * activity starts while the count is zero; a non-BaseStartActivity never raises it, so each
     * such start at zero runs the branch again.
     */
    override fun onActivityStarted(activity: Activity) {
        Logger2.log("StartApplication activity $activity started")
        _inGame = activity is PlayActivity

        ActivityTracker.trackStart(activity)
        if (activeActCount.get() == 0) {
            Logger2.log("StartApplication >>>>>>>>->前台")
            AppManager.inBackground = false

            get<CommandManager>().onForeground()
            get<HangupHelper>().onForeground()

            // Queue, connection monitor, floating window and foreground service handling run only
            // when AppManager.isExitAllowed() is true and the activity is a BaseStartActivity.
            if (AppManager.isExitAllowed()) {
                SplashAdManager.onForeground(activity)
                if (activity is BaseStartActivity) {
                    get<GameQueueManager>().onActivityStarted(activity)
                    get<ConnectionMonitor>().apply {
                        startMonitoring()
                        if (isMonitored(activity)) {
                            updateState(activity, false)
                        }
                    }
                    get<FloatManager>().attach(activity)
                    get<ForegroundServiceManager>().checkStopForegroundService(application)
                }
            }
        }
        // Example: count 0, BaseStartActivity A starts, the foreground branch runs and the count
        // becomes 1; B then starts, the branch is skipped and the count becomes 2.
        if (activity is BaseStartActivity && activity !is RewardAdSceneTaskLandActivity) {
            activeActCount.getAndAdd(1)
        }
    }

    /**
     * Here the count is lowered first and checked after; with A and B started (count 2), stopping
     * B leaves 1 and stopping A reaches 0, which runs the background branch.
     */
    override fun onActivityStopped(activity: Activity) {
        Logger2.log("StartApplication activity $activity stopped")
        ActivityTracker.trackStop()
        val isBaseAct = activity is BaseStartActivity
        if (isBaseAct && activity !is RewardAdSceneTaskLandActivity) {
            activeActCount.getAndDecrement()
        }
        if (activeActCount.get() == 0) {
            Logger2.log("StartApplication >>>>>>>>->后台")
            AppManager.inBackground = true
            if (AppManager.isExitAllowed()) {
                SplashAdManager.onBackground()
                if (isBaseAct) {
                    // A bare cast statement that smart-casts activity, so startMode and the
                    // monitor calls below can use it as a BaseStartActivity.
                    activity as BaseStartActivity
                    get<ConnectionMonitor>().apply {
                        stopMonitoring()
                        if (isMonitored(activity)) {
                            // Only activities the monitor tracks get handleStop and a background
                            // state update; the connection monitor is stopped in any case.
                            handleStop(true, activity.startMode, false)
                            updateState(activity, true)
                        }
                    }
                    get<FloatManager>().detach(activity)
                    get<ForegroundServiceManager>().checkStartForegroundService(application)
                }
            }
        }
    }

    /**
     * The order matters: logging and the crash reporter come first so later failures are recorded,
     * Koin follows, and every step after initKoin relies on get.
     */
    fun onCreate() {
        initStrictConfig()

        application?.registerActivityLifecycleCallbacks(this)
        Thread.setDefaultUncaughtExceptionHandler(this)

        // Sharing is set up only when SystemUtils.isAppProcess reports the main process; crash
        // reporting and Shiply receive the flag as an argument.
        val isMainProcess = SystemUtils.isAppProcess(application)
        initLogcatFile()
        initLogger()
        initBuglyConfig(isMainProcess)
        if (isMainProcess) {
            initShare()
        }

        // Module class names come from CoreApplication.INSTANCE; if startup fails there, initKoin
        // only prints the stack trace, and the get calls below depend on Koin having started.
        initKoin(CoreApplication.INSTANCE?.modules, CoreApplication.INSTANCE?.debugModules)

        initBuglyMonitor(isMainProcess)

        initShiply(isMainProcess)
        initSettingConfig()
        initAppConfig()
        initGmCgSdk()

        // DisplayAdapter is given the Application and the DeviceInfo resolved from Koin.
        get<DisplayAdapter>().init(application as Application, get<DeviceInfo>())

        // 使用默认 AppId 初始化事件总线
        get<CustomAppConfig>().appId
            .also { EventBus.getInstance().setAppId(it).start() }

        // The class loader is logged so the plugin loader can be told apart from the host loader.
        Logger2.log(
            "StartApplication ${SystemUtils.versionName} onCreate isMainProcess: $isMainProcess ," +
                    "[${StartApplicationProxy::class.java.classLoader}]"
        )
    }

    /**
     * Each module holder is loaded by class name, created through its no-argument constructor, and
     * its field named "modules" is read reflectively; the main set starts Koin and the debug set
     * is added to the running container.
     */
    private fun initKoin(modules: String?, debugModules: String?) {
        try {
            val cl = StartApplicationProxy::class.java.getClassLoader()
            if (cl == null) {
                return
            }
            val cls = cl.loadClass(modules)
            if (cls == null) {
                return
            }
            val field = cls.getDeclaredField("modules")
            val component = cls.getConstructor().newInstance()
            field.isAccessible = true
            // The field is cast to a nullable Module and then forced with !!, so a null field
            // throws here and ends in the catch below.
            val moduleList = field[component] as Module?

            startKoin {
                androidContext(application!!.applicationContext)
                androidLogger(level = Level.INFO)
                modules(moduleList!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null or empty debugModules name skips the second load; a failure in the first block is
        // caught, so the debug load is still attempted.
        if (debugModules != null && (debugModules.isNotEmpty())) {
            try {
                val cl = StartApplicationProxy::class.java.getClassLoader()
                if (cl == null) {
                    return
                }
                val cls = cl.loadClass(debugModules)
                if (cls == null) {
                    return
                }
                val field = cls.getDeclaredField("modules")
                val component = cls.getConstructor().newInstance()
                field.isAccessible = true
                val moduleList = field[component] as Module?

                loadKoinModules(moduleList!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each listed class is created with newInstance, and only Snapshottable instances are kept,
     * keyed by the snapshot value read before init(); a later instance with the same snapshot
     * replaces an earlier one.
     */
    private fun initComponentRouteMap() {
        val routeMap = HashMap<String, Snapshottable>()
        val componentList = ArrayList<String>()
        if (AppManager.isExitAllowed()) {
            // The push component is added only when exit is allowed; the QQ component is always
            // tried.
            componentList.add("com.tencent.start.xpush.ComponentPush")
        }
        componentList.add("com.tencent.start.xqq.ComponentQQ")
        for (path in componentList) {
            try {
                val componentInstance = Class.forName(path).newInstance()
                if (componentInstance is Snapshottable) {
                    val snapshot = componentInstance.snapshot
                    componentInstance.init()
                    routeMap[snapshot] = componentInstance
                }
            } catch (e: Exception) {
                Log.w(TAG, "initComponentMap error: ${e.message}")
            }
        }
        Log.i(TAG, "initComponentMap size: ${routeMap.size}")
        // Nothing is handed to StartRoute when no component survived.
        if (routeMap.isNotEmpty()) {
            StartRoute.addComponentSnapshots(routeMap)
        }
    }

    private fun initShiply(isMainProcess: Boolean) {
        application?.also { ShiplyHelper.init(it, isMainProcess) }
    }

    /**
     * With logging disabled in the build config, Logger2.init is never called and Logger2 keeps
     * whatever state it starts with.
     */
    private fun initLogger() {
        if (AppBuildConfig.logEnabled) {
            Logger2.init(
                LogConfig(
                    LogConfigBuilder.builder()
                        .setTag("StartPhone")
                        .setLevel(0)
                        .setEnabled(true)
                        .build()
                )
            )
        }
    }

    /**
     * The SDK's own logging follows the stored "arm_sdk_log" flag, which defaults to false.
     */
    private fun initGmCgSdk() {
        application?.also {
            val sp = get<KeyValueStore>()
            GmCgSdk.init(
                it.applicationContext,
                true,
                GmCgSdkLogger(sp.getBoolean2("arm_sdk_log", false)),
                GmBizNo,
                GmAppChannel
            )
        }
    }

    /**
     * Builds one SocialGoConfig from app ids, the file provider authority, the app name and a
     * cache size, then installs it on SocialShare together with the QQ and Wx channel factories.
     */
    private fun initShare() {
        application?.also { app ->
            val config = SocialGoConfig.createConfig(app)
                .setDebug(false)
                .setQqAppId("YOUR_QQ_APP_ID")
                .setAuthorities(SystemUtils.getFileProviderAuthority(app.applicationContext))
                .setWxAppId("YOUR_WX_APP_ID")
                .setAppName(app.getString(AppResources.ColorIds.APP_NAME))
                .setMaxCacheSize(AppResources.DimenIds.MAX_CACHE_SIZE)
            SocialShare
                .setConfig(config)
                .setQqCreator(QqShareChannel.Factory())
                .setWxCreator(WxPlatform.Factory())
        }
    }

    /**
     * Works in two independent steps, each wrapped in runCatching so a failure is reported and
     * logged instead of stopping startup: prune old logs, then start logcat writing to a new file.
     */
    private fun initLogcatFile() {
        if (AppBuildConfig.logEnabled) {
            runCatching {
                val cacheDir = application!!.cacheDir
                val logReserve = 4
                val file = File(cacheDir, "logs")
                val files = file.listFiles()
                files?.also {
                    // Keeps the newest four files: with six logs the list is sorted oldest first
                    // and take(2) deletes the two oldest; listFiles returns null when the folder
                    // is missing, which skips pruning.
                    if (files.size - logReserve > 0) {
                        if (files.size > 1) {
                            files.sortBy { it.lastModified() }
                        }
                        files.take(files.size - logReserve).forEach { it.delete() }
                    }
                }
            }.onFailure {
                CrashReporter.reportException(it)
                android.util.Log.e(
                    "StartApplicationDebug",
                    "Error when logReserve  $it"
                )
            }
            runCatching {
                val logDir = File(application!!.cacheDir, "logs")
                // The folder is created before logcat starts, because logcat writes into it with
                // -f.
                if (!logDir.isDirectory || !logDir.exists()) {
                    logDir.mkdir()
                }
                // Starts a separate logcat process whose file name holds the start time, so every
                // launch writes a new file that later launches prune.
                ProcessBuilder().command(
                    "logcat",
                    "-v",
                    "threadtime",
                    "-f",
                    File(
                        application!!.cacheDir,
                        "logs/start.${
                            SimpleDateFormat(
                                "yyyy-MM-dd_HH_mm_ss",
                                Locale.US
                            ).format(
                                Date()
                            )
                        }.log"
                    ).absolutePath
                )
                    .start()
            }.onFailure { CrashReporter.reportException(it); Log.e("StartApplication", "Error when logcat2file $it") }
        }
    }

    /**
     * Every added device id goes into the game controller id set, whatever its type; the report is
     * sent only when InputDevice.getDevice finds the device.
     */
    override fun onInputDeviceAdded(deviceId: Int) {
        Logger2.log("StartApplication onInputDeviceAdded $deviceId")
        InputDeviceWrapperUtil.getGameControllerIds().add(deviceId)
        val inputDevice = InputDevice.getDevice(deviceId)
        inputDevice?.also {
            val beaconApi = get<BeaconApi>()
            val inGame: Int = if (_inGame) 2 else 1
            // The when stops at the first match, so a device that is both keyboard and mouse is
            // reported only once, as a keyboard.
            when {
                inputDevice.isKeyboard() -> {
                    beaconApi.reportCommonEvent(
                        29103,
                        inGame,
                        inputDevice.name
                    )
                }

                inputDevice.isMouse() -> {
                    beaconApi.reportCommonEvent(
                        29102,
                        inGame,
                        inputDevice.name
                    )
                }

                inputDevice.isGameController() -> {
                    beaconApi.reportCommonEvent(
                        29101,
                        inGame,
                        inputDevice.name
                    )
                }
            }
        }
    }

    override fun onInputDeviceChanged(deviceId: Int) {
        Logger2.log("StartApplication onInputDeviceChanged $deviceId")
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        Logger2.log("StartApplication onInputDeviceRemoved $deviceId")
    }

    /**
     * Reporting comes first, then cleanup and the plugin error handler, and only then the two
     * threads for the toast and for shutdown.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        e.let {
            val msg =
                "uncaughtException with ${AppManager.activities.size} activities in stack"
            CrashReporter.reportError("StartPhone", msg, e)
            Log.e("StartPhone", msg, e)
            Logger2.logError("StartPhone $msg ${e.message}")
        }

        e.also {
            // 闪退后清除 fps 标记
            runCatching {
                get<KeyValueStore>().remove2("fps_ab_test_score_flag")
            }
            PluginErrorHelper.handleException(application, e)
        }
        // A new thread prepares its own Looper, so the toast can appear while the crashed thread
        // stays blocked.
        Thread {
            Looper.prepare()

            val context: Context? = application
            context?.also {
                runCatching {
                    val toastContent = it.getString(AppResources.ColorIds.UNCAUGHT_MESSAGE)
                    when (it) {
                        is BaseStartActivity -> {
                            it.startViewHelper.show(
                                TextToastComponent(
                                    text = toastContent,
                                    duration = 2000,
                                    priority = 10
                                )
                            )
                        }

                        else -> {
                            // Any toast already on screen is cancelled first, and the new one is
                            // stored in currentToast so it can be cancelled the same way next
                            // time.
                            currentToast?.also {
                                it.cancel()
                            }
                            CustomToastBuilder(it, AppResources.LayoutIds.TOAST_LAYOUT)
                                .apply { setText(toastContent) }
                                .build()
                                .show()
                                .also {
                                    currentToast = it
                                }
                        }
                    }
                }.onFailure { error ->
                    Logger2.logException(
                        error,
                        "Context.startToast"
                    )
                }
            }

            // loop() keeps this thread alive so the toast stays visible until the process is
            // killed.
            Looper.loop()
        }.start()
        // Waits 2000 ms, matching the toast duration, then finishes every tracked activity without
        // a transition and kills the process.
        Thread {
            Thread.sleep(2000L)
            AppManager.activities.forEach {
                it.finish()
                it.overridePendingTransition(0, 0)
            }
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(1)
        }.start()
    }

    private fun initStrictConfig() {
    }

    /**
     * Installs the route handler table from StartRouteMap; it runs after the component snapshots
     * added in attachBaseContext.
     */
    private fun initAppConfig() {
        StartRoute.setRouteHandlers(StartRouteMap().routeTable())
    }
}
