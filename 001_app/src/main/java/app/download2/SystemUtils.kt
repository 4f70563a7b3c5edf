/*
 * Reads app version data and inspects or changes the app's process and task state through
 * PackageManager and ActivityManager. The version getters fall back to fixed values when
 * AppManager.isExitAllowed() is false. The "effective" variants prefer values held by AppManager.
 * The task helpers log failures and return false or do nothing rather than throwing.
 */
package app.download2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import app.manager.AppManager
import app.util2.Logger2

object SystemUtils {

    val versionCode: Int
        get() {
            // When AppManager.isExitAllowed() is true, appContext must be set, or the !! throws.
            return if (AppManager.isExitAllowed())
                AppManager.appContext!!.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } else 10253
        }

    val versionName: String
        /**
         * The JvmName stops this getter's JVM name from clashing with getVersionName() below.
         */
        @JvmName("versionNameValue") get() {
            return if (AppManager.isExitAllowed())
                AppManager.appContext!!.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } else "0.10.200.23540"
        }

    fun getVersionName(): String = versionName

    fun getFileProviderAuthority(context: Context) = context.packageName + ".fileprovider"

    fun getEffectiveVersionCode(): Int {
        // launchCount is used only when it is positive; 0 or a negative value falls back to
        // versionCode.
        return AppManager.launchCount.takeIf { it > 0 } ?: versionCode
    }

    fun getEffectiveVersionName(): String {
        return AppManager.hostVersion.takeIf { it.isNotEmpty() }
            ?: versionName
    }

    fun getBuildNumber(isTest: Boolean): String {
        // Returns the third dot-separated part when there are exactly four; for "0.10.200.23540"
        // that is "200". Any other shape gets a fixed value chosen by isTest.
        val versionList = versionName.split(".")
        return if (versionList.size == 4) {
            versionList[2]
        } else {
            if (isTest) "1200" else "200"
        }
    }

    /**
     * 当前进程是否为指定进程
     *
     * @param context 上下文
     */
    fun isCurrentProcess(context: Context, processName: String): Boolean {
        val pid = Process.myPid()
        val mContext = if (context is Activity) context.applicationContext else context
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses =
            am.runningAppProcesses
        if (runningProcesses != null && runningProcesses.size > 0) {
            runningProcesses.forEach { procInfo ->
                if (procInfo.pid == pid && processName == procInfo.processName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null context gives false.
     */
    fun isAppProcess(context: Context?) = context?.let { isCurrentProcess(context, it.packageName) }
        ?: false

    fun moveToBackground(activity: android.app.Activity) = activity.moveTaskToBack(true)

    fun bringBackToFront(context: Context): Boolean {
        if (isRunningForeground(context)) {
            Logger2.notice("GameQueue bringBackToFront[$context] is foreground")
            return true
        }
        // runCatching is inline, so the return inside the lambda leaves bringBackToFront itself.
        // If startActivity throws, the failure is logged and the task scan below is tried.
        runCatching {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.also { intent ->
                Logger2.info("bringBackToFront[$intent]")
                intent.setPackage(null)
                context.startActivity(intent)
                return true
            } ?: Logger2.info("bringBackToFront intent is null")
        }.onFailure {
            Logger2.exception(it, "bringBackToFront1[$context] ${it.message}")
        }
        runCatching {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans at most 10 running tasks and moves the first one whose top activity belongs to
            // this package to the front. It returns false when none matches or a call throws.
            am.getRunningTasks(10).forEach { task ->
                if (task.topActivity?.packageName.equals(context.packageName)) {
                    Logger2.info("bringBackToFront[$task]")
                    am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME)
                    return true
                }
            }
        }.onFailure {
            Logger2.exception(it, "bringBackToFront2[$context] ${it.message}")
        }
        return false
    }

    fun moveAppToBack(context: Context) {
        kotlin.runCatching {
            // Starts the home screen, which puts the app behind it; a failure is only logged.
            Intent().also { intent ->
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.action = Intent.ACTION_MAIN
                context.startActivity(intent)
            }
        }.onFailure {
            Logger2.exception(it, "moveAppToBack[$context] ${it.message}")
        }
    }

    /**
     * 询问App是否在前台运行中。
     * @return true 表示正在前台运行，否则在后台运行
     */
    fun isRunningForeground(context: Context): Boolean {
        runCatching {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses.forEach { task ->
                if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (context.applicationInfo.processName == task.processName) {
                        return true
                    }
                }
            }
        }.onFailure {
            Logger2.exception(it, "isRunningForeground[$context] ${it.message}")
        }
        return false
    }
}
