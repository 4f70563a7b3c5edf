/*
 * Installs a downloaded APK once its MD5 has been checked against the expected value. The public
 * install hashes the file on an IO coroutine in the view model's scope. On a mismatch it deletes
 * the file and calls failCallback(true); otherwise it moves to the UI thread and hands off to the
 * private install. The private install checks free storage, then on Android 8.0+ the
 * unknown-sources permission, and only then launches an ACTION_VIEW install intent for a result.
 * If the permission is missing, the flow stops at the settings page. permissionCallback later
 * re-checks it and either retries the install without re-reporting or passes the event to
 * cancelCallback.
 */
package com.tencent.start.common.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.util2.Logger2 as AppLogger
import com.tencent.start.base.file.hash.md5
import com.tencent.start.common.download.ApkDownloadReportEvent
import com.tencent.start.common.extension.safeSubString
import com.tencent.start.common.extension.showInstallErrorDialog
import com.tencent.start.common.extension.showOutOfStorageDialog
import com.tencent.start.crash.ErrorReporter
import com.tencent.start.event.EventInstallDownloadedApk
import com.tencent.start.ui.StartBaseActivity
import com.tencent.start.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 负责处理安装时的各种场景
 */
object ApkInstallHelper {
    private const val TAG = "ApkInstallHelper"
    /**
     * Distinct request codes let the activity's result handling tell the installer's result apart
     * from the return from the permission settings page.
     */
    const val REQUEST_APK_INSTALL_CODE = 10000
    const val REQUEST_APK_INSTALL_PERMISSION_CODE = 9999

    /**
     * failCallback is invoked here only on the storage check, with false; the true case comes only
     * from the public overload.
     */
    private fun install(activity: StartBaseActivity, appId: String, apkPath: String, apkParentPath: String, apkSize: Long, failCallback: ((md5Fail: Boolean) -> Unit)? = null) {
        val hasStorage = ApkUtil.isStorageAvailable(apkParentPath, apkSize)
        if (!hasStorage) {
            AppLogger.i("$TAG, showOutOfStorageDialog")
            ApkDownloadReportEvent.reportInstallFail(appId, "installFailOutOfStorage")
            failCallback?.invoke(false)
            showOutOfStorageDialog(activity)
            return
        }
        //1 判断是否需要设置安装权限，需要则跳转安装权限设置页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !activity.applicationContext.packageManager.canRequestPackageInstalls()) {
            // Without the permission nothing is installed here. The method returns after opening
            // settings, and installation continues only if permissionCallback is called later.
            try {
                startInstallPermissionSettingActivity(activity)
            } catch (ex: Throwable) {
                ErrorReporter.report(ex)
                AppLogger.w("$TAG, install Exception when startInstallPermissionSettingActivity")
            }
            return
        }

        //2 开始安装
        val apkFile = File(apkPath)
        AppLogger.i("$TAG apkPath is $apkPath")
        val intent = Intent(Intent.ACTION_VIEW)
        //2.1 适配Android7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentUri: Uri = FileProvider.getUriForFile(
                    activity.applicationContext,
                    activity.packageName + ".fileprovider",
                    apkFile)
            AppLogger.i("$TAG, file path is ${apkFile.path}, contentUri is ${contentUri.path}")
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            // Before Android 7.0 the installer reads the raw path, so the file is made
            // world-readable first. If chmod fails, an error dialog is shown, but the intent is
            // still built and launched.
            val command = "chmod 777 $apkPath"
            try {
                Runtime.getRuntime().exec(command).waitFor()
            } catch (ex: Throwable) {
                ErrorReporter.report(ex)
                AppLogger.w("$TAG, install failed exception when chmod apkPath is $apkPath")
                showInstallErrorDialog(activity)
            }
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
        }

        //2.2 判断是否有可处理安装的应用
        val packageManager = activity.applicationContext.packageManager
        // If no activity can handle the intent, the method ends silently with no callback.
        if (packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            try {
                activity.startActivityForResult(intent, REQUEST_APK_INSTALL_CODE)
            } catch (ex: Throwable) {
                ErrorReporter.report(ex)
                AppLogger.w("$TAG, install Exception when install startIntentActivity, it is ${ex.message}")
                ex.stackTrace.forEach { stackTraceElement ->
                    AppLogger.e("$TAG, install Exception when install startIntentActivity, it is $stackTraceElement")
                }
            }
        }
    }

    /**
     * @param failCallback 安装失败回调，参数表示是否为md5校验失败
     * @param needReport 是否需要上报开始安装事件
     */
    fun install(context: StartBaseActivity,
                event: EventInstallDownloadedApk,
                viewModel: BaseViewModel,
                needReport: Boolean = true,
                failCallback: ((md5Fail: Boolean) -> Unit)? = null) {
        // Passing needReport = false from permissionCallback keeps the start event from being
        // reported twice for one install.
        if (needReport) {
            ApkDownloadReportEvent.reportDownloadStatusEvent(event.appId, "startInstall")
        }
        //1 判断md5是否一致
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val file = File(event.targetPath)
            val md5 = file.md5()
            if (md5 != event.apkMd5) {
                AppLogger.i("${TAG}, installApk error, md5 not match,file.md5() is $md5, apkMd5 is ${event.apkMd5}, apkUrl is ${event.apkUrl}")
                // Deleting the mismatched file means the stale APK is not offered for install
                // again.
                if (file.exists()) {
                    file.delete()
                }
                context.runOnUiThread { failCallback?.invoke(true) }
                return@launch
            }

            // The rest touches the activity, its dialogs and startActivityForResult, so it has to
            // run on the UI thread.
            context.runOnUiThread {
                // 安全，在UI线程内调用
                AppLogger.i("$TAG install it is $event")
                // For "/sdcard/dl/game.apk", lastIndexOf gives 10 and the parent path becomes
                // "/sdcard/dl".
                val indexToCut: Int = event.targetPath.lastIndexOf("/")
                val apkParentPath = safeSubString(event.targetPath, 0, indexToCut)
                AppLogger.i("$TAG,apkParentPath is $apkParentPath")
                // event.gameSize is the space the storage check requires in the parent directory.
                install(context, event.appId, event.targetPath, apkParentPath, event.gameSize, failCallback)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity(activity: StartBaseActivity) {
        //注意这个是8.0新API
        val packageURI = Uri.parse("package:" + activity.packageName)
        // Opens the system toggle for installing unknown apps, scoped to this package by the
        // "package:" Uri.
        activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), REQUEST_APK_INSTALL_PERMISSION_CODE)
    }

    /**
     * Does nothing below Android 8.0 or when event is null. A retried install gets no
     * failCallback, so later failures are not reported back through it.
     */
    fun permissionCallback(context: StartBaseActivity, viewModel: BaseViewModel, event: EventInstallDownloadedApk?, cancelCallback: ((event: EventInstallDownloadedApk?) -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val isPermissionGranted = context.applicationContext.packageManager.canRequestPackageInstalls()
            if (isPermissionGranted) {
                AppLogger.i("$TAG currentInstallDownloadedApkEvent is $event")
                event?.apply {
                    install(context, event, viewModel, needReport = false)
                }
            } else {
                AppLogger.i("$TAG,onActivityResult REQUEST_CODE_APK_INSTALL_PERMISSION ")
                //没有授权
                event?.apply {
                    cancelCallback?.invoke(event)
                }
            }
        }
    }
}
