/*
 * Boots the process and supervises it afterwards. In onCreate the class registers itself for
 * activity lifecycle callbacks and as the default uncaught exception handler, trims old log dumps
 * and starts a new logcat dump, sets up Bugly and sharing, and then starts Koin before ModuleInit
 * and StatsInit. The lifecycle callbacks keep activityStack, and its change between empty and
 * non-empty registers or unregisters the input device listener. onActivityStarted records whether
 * a play screen was the last activity started, which sets the type sent with input device reports.
 * On a crash the class shows a toast, finishes every tracked activity and kills the process.
 */
package com.tencent.start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.input.InputManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.InputDevice

import androidx.multidex.MultiDexApplication

import app.util2.Logger2 as Logger
import com.tencent.start.api.report.ReportService
import com.tencent.start.common.ModuleInit
import com.tencent.start.common.utils.InputDeviceUtils
import com.tencent.start.common.utils.ToastUtils
import com.tencent.start.common.share.ShareConfig
import com.tencent.start.common.share.ShareSdk
import com.tencent.start.common.share.modulea.impl.ShareModuleA
import com.tencent.start.common.share.moduleb.impl.ShareModuleB
import com.tencent.start.common.widget.CustomToast
import com.tencent.start.di.AppModules
import com.tencent.start.stats.StatsBuilder
import com.tencent.start.stats.core.StatsInit

import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.start.ui.PlayActivity
import com.tencent.start.uicomponent.activity.StartZennoRioPlayActivity

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.properties.Delegates
import kotlin.system.exitProcess

@Suppress("MagicNumber")
open class StartApplication :
    MultiDexApplication(),
    InputManager.InputDeviceListener,
    Application.ActivityLifecycleCallbacks,
    Thread.UncaughtExceptionHandler {
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws IllegalStateException because of
         * Delegates.notNull.
         */
        var instance: StartApplication by Delegates.notNull()
    }

    /**
     * Activities in creation order, without duplicates; each is removed when destroyed.
     */
    private val activityStack: MutableList<Activity> = mutableListOf()

    /**
     * Set on every activity start, so it describes the activity most recently started, not
     * necessarily the one on top.
     */
    private var isInZennoRio: Boolean = false

    /**
     * Resolved from Koin on first use, which happens in onInputDeviceAdded. The listener is
     * registered only from onActivityCreated, which runs after startKoin in onCreate.
     */
    private val reportService: ReportService by inject()

    /**
     * Returns the live list, typed as read-only, so callers see later additions and removals.
     */
    fun getActivities(): List<Activity> = activityStack

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.d("StartApplication activity $activity started")

        isInZennoRio = activity is StartZennoRioPlayActivity
                || activity is PlayActivity
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.d("StartApplication activity $activity destroyed")
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
        // Pairs with the registration in onActivityCreated: the listener exists only while at
        // least one tracked activity is alive.
        if (activityStack.size == 0) {
            (getSystemService(Context.INPUT_SERVICE) as InputManager).unregisterInputDeviceListener(this)
            Logger.d("StartApplication activity stack empty")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.d("StartApplication activity $activity stopped")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The size is checked before the add, so registration happens only on the change from zero
        // activities to one.
        if (activityStack.size == 0) {
            (getSystemService(Context.INPUT_SERVICE) as InputManager).registerInputDeviceListener(this, null)
            Logger.d("StartApplication activity stack first push")
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that the later initialisation code can already use instance.
        instance = this
        registerActivityLifecycleCallbacks(this)
        // Replacing the default handler means that uncaughtException must end the process itself.
        Thread.setDefaultUncaughtExceptionHandler(this)
        // Runs before the new dump is created, so at most 4 older files remain next to the new
        // one.
        trimLogFiles(4)
        dumpLogcatToFile()
        initBuglyConfig()
        initShare()
        startKoin {
            androidContext(instance)
            androidLogger(Level.INFO)
            modules(AppModules.modules())
        }
        ModuleInit.init(applicationContext)
        StatsInit.init(StatsBuilder().build())
        Logger.d("StartApplication 0.10.200.7225 onCreate")
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        Logger.d("StartApplication onInputDeviceRemoved $deviceId")
    }

    override fun onInputDeviceChanged(deviceId: Int) {
        Logger.d("StartApplication onInputDeviceChanged $deviceId")
    }

    override fun onInputDeviceAdded(deviceId: Int) {
        Logger.d("StartApplication onInputDeviceAdded $deviceId")
        InputDevice.getDevice(deviceId)?.run {
            // Type 2 if a play screen was the last activity started, otherwise 1.
            val type = if (isInZennoRio) 2 else 1
            // The first matching branch wins, so a device that counts as both gamepad and keyboard
            // is reported only with 29103.
            when {
                InputDeviceUtils.isGamepad(this) -> reportService.report(29103, type, this.name)
                InputDeviceUtils.isKeyboard(this) -> reportService.report(29102, type, this.name)
                InputDeviceUtils.isMouse(this) -> reportService.report(29101, type, this.name)
            }
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        BuglyLog.e("StartPhone", "uncaughtException with ${activityStack.size} activities in stack", e)
        Log.e("StartPhone", "uncaughtException with ${activityStack.size} activities in stack", e)
        Logger.e(e, "uncaughtException with ${activityStack.size} activities in stack")
        // A toast needs a thread with a Looper, so a new thread prepares one and loops to show it.
        Thread {
            Looper.prepare()
            ToastUtils.getToast()?.cancel()
            ToastUtils.setToast(CustomToast(this, R.layout.layout_custom_toast)
                .also {
                    it.setText(R.string.exception_exit)
                }.build().show())
            Looper.loop()
        }.start()
        // Waits 2000 ms so the toast can appear before the activities close and the process is
        // killed.
        Thread.sleep(2000)
        activityStack.forEach { activity ->
            activity.finish()
            // Passing 0, 0 turns off the closing animation.
            activity.overridePendingTransition(0, 0)
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(1)
    }

    private fun initBuglyConfig() {
        val strategy = CrashReport.UserStrategy(applicationContext)
        strategy.apply {
            appVersion = "0.10.200.7225"
            appPackageName = "com.tencent.start"
            isUploadProcess = true
        }
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun initShare() {
        val builder = ShareConfig
            .from(this)
            .debug(false)
            .qqAppId("YOUR_QQ_APP_ID")
            .fileProvider("com.tencent.start.FileProvider")
            .wechatAppId("YOUR_WECHAT_APP_ID")
            .appName(getString(R.string.app_name))
            .appIcon(R.mipmap.ic_launcher)

        // The configured builder is handed to ShareSdk, and two platform modules are attached
        // through the chained calls.
        ShareSdk
            .init(builder)
            .setPlatformA(ShareModuleA())
            .setPlatformB(ShareModuleB())
    }

    // Deletes the oldest log files so that at most [reserve] of them remain.
    private fun trimLogFiles(reserve: Int) {
        runCatching {
            // listFiles returns null if the folder is missing or is not a directory; then nothing
            // is deleted.
            val files = File(cacheDir, "logs").listFiles()
            files?.let {
                // For example, 6 files with reserve 4 give trim 2. The sort orders files by
                // lastModified, oldest first, so the two oldest are deleted.
                val trim = files.size - reserve
                if (trim > 0) {
                    if (files.size > 1) files.sortWith { file, another ->
                        compareValues(file.lastModified(), another.lastModified())
                    }
                    files.take(trim).forEach {
                        // The result of delete is ignored; a file that fails to delete still
                        // counts as trimmed.
                        it.delete()
                    }
                }
            }
        }.onFailure {
            // Any exception is only logged, so startup goes on.
            Log.e("StartApplicationDebug", "Error when logReserve  $it")
        }
    }

    private fun dumpLogcatToFile() {
        runCatching {
            // Locale.US keeps the timestamp digits ASCII on every device locale; for example, 2
            // seconds past 10:05 gives 10_05_02 in the name.
            val date = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US).format(Date())
            val folder = File(cacheDir, "logs")
            if (!folder.isDirectory || !folder.exists()) {
                folder.mkdir()
            }
            val outFile = File(cacheDir, "logs/start.$date.log")
            // Starts logcat as a child process that keeps writing to the file. The call returns at
            // once, and the process is neither kept nor waited on.
            ProcessBuilder().command("logcat", "-v", "threadtime", "-f", outFile.absolutePath).start()
        }.onFailure {
            Log.e("StartApplication", "Error when logcat2file $it")
        }
    }
}
