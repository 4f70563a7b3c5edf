/*
 * Checks a downloaded APK and hands it to the system package installer from a BaseStartActivity.
 * launchInstall is the entry point: it hashes the file on the IO dispatcher, deletes it on an MD5
 * mismatch, and otherwise switches to the UI thread to call installApk. installApk checks storage,
 * then the unknown-sources permission, and then starts the installer. When the permission is
 * missing, the settings screen is opened instead. onInstallPermissionResult then rechecks the
 * permission and re-runs launchInstall for the pending event. The two request codes tie these
 * startActivityForResult calls to their results.
 */
package app.common

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.alerts.showSimpleConfirmDialog
import app.alerts.substringRange
import app.download.ApkDownloadReporter
import app.errormsg.md5File
import app.event.EventInstallDownloadedApk as InstallApkEvent
import com.tencent.start.ui.BaseStartActivity
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.Logger2
import viewmodel2.BaseViewModel2
import java.io.File
import plugin4.CacheDirectories

/**
 * apk安装的辅助类
 */
object ApkInstallHelper {
    const val TAG = "ApkInstallHelper"
    /**
     * Passed to startActivityForResult by openUnknownSourcesSettings, so the settings screen's
     * result returns under this code.
     */
    const val REQUEST_CODE_INSTALL_PERMISSION = 9999
    /**
     * Passed to startActivityForResult when the system installer activity is started in
     * installApk.
     */
    const val REQUEST_CODE_INSTALL = 10000

    /**
     * Runs three gates in order: storage, install permission, then a resolvable installer
     * activity. Only the storage failure invokes callback, with false. The permission path and the
     * successful start return without calling it.
     */
    fun installApk(
        activity: BaseStartActivity,
        appId: String,
        apkPath: String,
        apkParentPath: String,
        apkSize: Long,
        callback: ((shouldShowLoading: Boolean) -> Unit)? = null
    ) {
        // When exceedsThreshold returns false for the parent directory and the APK size, the
        // failure is reported under the reason "installFailOutOfStorage", loading is turned off
        // through callback(false), a confirm dialog is shown, and nothing else runs.
        if (!CacheDirectories.exceedsThreshold(apkParentPath, apkSize)) {
            Logger2.d("ApkInstallHelper, showOutOfStorageDialog")
            ApkDownloadReporter.reportFailure(
                appId,
                "installFailOutOfStorage"
            )
            callback?.invoke(false)
            activity.showSimpleConfirmDialog()
            return
        }
        // Without the unknown-sources grant the installer is not started at all. The user is sent
        // to settings, and installation resumes only through onInstallPermissionResult.
        val canRequestPackageInstalls =
            activity.applicationContext.packageManager.canRequestPackageInstalls()
        if (!canRequestPackageInstalls) {
            try {
                openUnknownSourcesSettings(activity)
            } catch (e: Throwable) {
                CrashReporter.reportException(e)
                Logger2.e("ApkInstallHelper, install Exception when startInstallPermissionSettingActivity")
                //跳转到系统设置弹框，catch到异常时不主动刷新loading_view
            }
            return
        }
        val install = Intent(Intent.ACTION_VIEW)
        val file = File(apkPath)
        Logger2.d("ApkInstallHelper apkPath is $apkPath")
        // Lets the installer activity read the content URI built below, since it cannot open the
        // app's private file path directly.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus ".fileprovider". FileProvider.getUriForFile
        // throws IllegalArgumentException for a file outside the provider's configured paths, and
        // that exception is not caught here.
        val contentUri: Uri =
            FileProvider.getUriForFile(
                activity.applicationContext,
                activity.packageName + ".fileprovider",
                file
            )
        Logger2.d("ApkInstallHelper, file path is ${file.path}, contentUri is ${contentUri.path}")
        install.setDataAndType(contentUri, "application/vnd.android.package-archive")
        // If no activity resolves the intent, nothing is started and no callback or dialog
        // follows.
        val resolveInfoList =
            activity.applicationContext.packageManager.queryIntentActivities(install, 0)
        if (resolveInfoList.size > 0) {
            try {
                activity.startActivityForResult(install, REQUEST_CODE_INSTALL)
            } catch (e: Throwable) {
                CrashReporter.reportException(e)
                Logger2.e("ApkInstallHelper, install Exception when install startIntentActivity, it is ${e.message}")
                // Writes each stack frame as its own warning line, so the full trace appears in
                // the log.
                e.stackTrace.indices.forEach {
                    Logger2.w("ApkInstallHelper, install Exception when install startIntentActivity, it is ${e.stackTrace[it]}")
                }
            }
        }
    }

    /**
     * 启动安装apk的操作
     */
    fun launchInstall(
        context: BaseStartActivity,
        event: InstallApkEvent,
        viewModel: BaseViewModel2,
        needReportInstallStart: Boolean = true,
        callback: ((shouldShowLoading: Boolean) -> Unit)? = null
    ) {
        // onInstallPermissionResult passes false here, so the "startInstall" stage is skipped when
        // the install is relaunched after the permission screen.
        if (needReportInstallStart) {
            ApkDownloadReporter.reportStage(
                event.appId,
                "startInstall"
            )
        }
        // Hashing the whole APK runs on Dispatchers.IO. Every callback and installApk call is
        // posted back with runOnUiThread because they touch dialogs and start activities.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val file = File(event.apkPath)
            val fileMd5 = file.md5File()
            // Case is ignored, so digests such as "AB12" and "ab12" count as equal. On a mismatch
            // the file is deleted if present, and callback(true) is sent.
            if (!fileMd5.equals(event.apkMd5, ignoreCase = true)) {
                Logger2.d(
                    "ApkInstallHelper, installApk error, md5 not match" +
                            ",file.md5() is $fileMd5" +
                            ", apkMd5 is ${event.apkMd5}" +
                            ", apkUrl is ${event.apkUrl}"
                )
                if (file.exists()) file.delete()
                context.runOnUiThread {
                    callback?.invoke(true)
                }
                return@launch
            }
            context.runOnUiThread {
                Logger2.d("ApkInstallHelper install it is $event")
                // The parent directory is cut at the last "/". For "/a/b/app.apk" the index is 4,
                // which is passed with 0 to substringRange.
                val index = event.apkPath.lastIndexOf("/")
                val apkParentPath = event.apkPath.substringRange(0, index)
                Logger2.d("ApkInstallHelper,apkParentPath is $apkParentPath")
                installApk(
                    context,
                    event.appId,
                    event.apkPath,
                    apkParentPath,
                    event.apkSize,
                    callback
                )
            }
        }
    }

    /**
     * Handles the return from the unknown-sources settings screen and reads the install grant
     * again. A null event makes both branches do nothing.
     */
    fun onInstallPermissionResult(
        context: BaseStartActivity,
        viewModel: BaseViewModel2,
        currentInstallDownloadedApkEvent: InstallApkEvent?,
        callback: ((InstallApkEvent) -> Unit)? = null
    ) {
        val canRequestPackageInstalls =
            context.applicationContext.packageManager.canRequestPackageInstalls()
        if (canRequestPackageInstalls) {
            Logger2.d("ApkInstallHelper currentInstallDownloadedApkEvent is $currentInstallDownloadedApkEvent")
            currentInstallDownloadedApkEvent?.apply {
                // Relaunches without a callback, so loading state is not reported back on this
                // path.
                launchInstall(context, this, viewModel, false)
            }
        } else {
            Logger2.d("ApkInstallHelper,onActivityResult REQUEST_CODE_APK_INSTALL_PERMISSION ")
            // Still not granted: the pending event goes to callback so the caller can react to it.
            currentInstallDownloadedApkEvent?.apply {
                callback?.invoke(this)
            }
        }
    }


    /**
     * The "package:" URI opens the unknown-sources toggle for this app only. The result comes back
     * under REQUEST_CODE_INSTALL_PERMISSION.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun openUnknownSourcesSettings(activity: BaseStartActivity) {
        val intent =
            Intent(
                android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${activity.packageName}")
            )
        activity.startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION)
    }
}
