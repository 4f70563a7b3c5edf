/*
 * Stateless APK helpers: a package identity check, opening the upgrade page, size formatting,
 * checking whether a package is installed, launching other apps, deleting files and a storage
 * check. The object is a KoinComponent so openStartUpgradePage can fetch BeaconApi from the Koin
 * container with get().
 */
package com.tencent.start.common.utils

import android.app.Activity
import android.content.Context
import app.util2.Logger2 as AppLogger
import app.tracker.ActivityTracker
import report2.BeaconApi
import crash.CrashReporter as ErrorReporter
import app.route.RouteConstant
import app.route.StartRoute
import plugin4.CacheDirectories
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import kotlin.math.round

object ApkUtil : KoinComponent {
    /**
     * The app runs under the package name it is built with, not as a repackaged copy.
     */
    fun isOfficialPackage(context: Context): Boolean = context.packageName == app.config2.AppBuildConfig.packageName

    /**
     * Falls back to the tracked current activity. If there is none, navigation is skipped but the
     * report with source is still sent.
     */
    fun openStartUpgradePage(source: Int, activity: Activity? = null) {
        val act = activity ?: ActivityTracker.currentActivity()
        act?.let {
            val uriStr = android.net.Uri.parse(RouteConstant.buildStartUrl("/open_in_browser")).buildUpon()
                .appendQueryParameter("url", "https://portal.example/m/download.html").build().toString()
            StartRoute.navigate(act, uriStr)
        }

        // 上报打开升级页事件
        get<BeaconApi>().report(29336, source)
    }

    /**
     * Integer division truncates: 5767168 bytes gives "5 MB", and 1048575 bytes gives "0 MB".
     */
    fun getApkSize(length: Long): String {
        return (length / 1024 / 1024).toString() + " MB"
    }

    /**
     * byte换算成kb，并保留缩位下两位
     */
    fun convertToKBs(speed: Long): Double {
        //KB
        return round(speed.toDouble() / 1024 * 100) / 100
    }

    /**
     * 检查apk是否已经安装
     */
    fun isApkInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty()) {
            return false
        }
        // getPackageInfo throws when the package is absent. runCatching catches the exception, and
        // the return inside the inline onFailure exits this function with false.
        runCatching { AppLogger.i("APkUtil ,packageName is $packageName, info is ${context.packageManager.getPackageInfo(packageName, 0).versionName}") }.onFailure {
            AppLogger.w("ApkUtil, checkApkInstalled failed, error is $it,packageName is $packageName")
            return false
        }
        return true
    }

    fun openThirdApk(context: Context, packageName: String) {
        // A package with no launch intent, or one that is not installed, is silently ignored.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        context.startActivity(intent)
    }

    fun deleteApkFile(path: String) {
        try {
            // File.delete() reports a missing file by returning false rather than throwing, so
            // that result is only logged.
            AppLogger.i("ApkUtil deleteApkFile result is ${File(path).delete()}, path is $path")
        } catch (throwable: Throwable) {
            ErrorReporter.report(throwable)
            AppLogger.warn("ApkUtil", "delete file fail , it  is ${throwable.message}")
        }
    }

    fun isStorageAvailable(path: String, apkSize: Long): Boolean {
        // The threshold check's result is passed through unchanged; ApkInstallHelper treats false
        // as out of storage.
        return CacheDirectories.exceedsThreshold(path, apkSize)
    }
}
