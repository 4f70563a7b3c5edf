/*
 * Answers process and version questions: whether the calling process is the one named after the
 * package, the FileProvider authority string, and the app or host version name and code. The
 * version getters ask StartAppManager first and fall back when its answer is missing or unusable.
 */
package com.tencent.start.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process

import com.tencent.start.common.StartAppManager

object SystemUtils {

    /**
     * A null context gives false; otherwise the package name is the process name to look for.
     */
    fun isMainProcess(base: Context?): Boolean {
        if (base == null) return false
        val packageName = base.packageName
        return isAppProcess(base, packageName)
    }

    private fun isAppProcess(context: Context, processName: String): Boolean {
        val pid = Process.myPid()
        var appContext = context
        if (context is Activity) {
            appContext = context.applicationContext
        }
        val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = manager.runningAppProcesses
        if (processInfoList != null && processInfoList.size > 0) {
            for (processInfo in processInfoList) {
                // Both the pid and the name must match, so a secondary process of the same app,
                // which has a different process name, returns false. A null or empty process list
                // also ends in false.
                if (processInfo.pid == pid && processName == processInfo.processName) {
                    return true
                }
            }
        }
        return false
    }

    fun getAuthorities(context: Context): String {
        // For example, the package com.example.app yields com.example.app.fileprovider.
        return context.packageName + ".fileprovider"
    }

    /**
     * When isStartApp() is false, this and getAppVersionCode return fixed values instead of
     * reading the package.
     */
    fun getAppVersionName(): String =
        if (StartAppManager.isStartApp()) AndroidUtils.getAppVersionName(StartAppManager.appContext) else "0.10.200.12196"

    fun getAppVersionCode(): Int =
        if (StartAppManager.isStartApp()) AndroidUtils.getAppVersionCode(StartAppManager.appContext) else 7749

    fun getHostVersionName(): String {
        val pluginVersionName: String = StartAppManager.getPluginVersionName()
        // An empty plugin name falls back to the version name of StartAppManager.appContext.
        return if (pluginVersionName.isNotEmpty()) pluginVersionName else AndroidUtils.getAppVersionName(StartAppManager.appContext)
    }

    fun getHostVersionCode(): Int {
        val pluginVersionCode: Int = StartAppManager.getPluginVersionCode()
        // A plugin code of zero or below falls back to the version code of
        // StartAppManager.appContext.
        return if (pluginVersionCode > 0) pluginVersionCode else AndroidUtils.getAppVersionCode(StartAppManager.appContext)
    }
}
