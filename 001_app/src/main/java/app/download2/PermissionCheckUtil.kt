/*
 * Checks and requests permissions and special access for the current app, and opens its system
 * settings pages. Overlay access is checked in two ways. withOverlayPermission uses a reflective
 * Settings.canDrawOverlays call that treats errors as granted. isOverlayAvailable calls it
 * directly and treats errors as denied. The request functions start Settings screens and report
 * launch failures to CrashReporter instead of throwing, so callers get no signal when a screen
 * could not be opened.
 */
package app.download2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import app.manager.AppManager
import crash.CrashReporter
import app.util2.Logger2

/**
 * 权限申请Util
 */
object PermissionCheckUtil {
    // 权限请求码
    const val REQUEST_OVERLAY_CODE = 99

    /**
     * 请求悬浮窗权限
     */
    fun requestOverlayPermission(context: Activity) {
        // The outcome arrives in the caller Activity's onActivityResult under
        // REQUEST_OVERLAY_CODE, where access has to be checked again to learn whether it was
        // granted.
        runCatching {
            // 启动悬浮窗权限
            val myIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:" + context.packageName)
            }
            context.startActivityForResult(myIntent, REQUEST_OVERLAY_CODE)
        }.onFailure(CrashReporter::report)
    }

    /**
     * 跳转区应用详情页
     */
    fun openAppSettings(context: Activity) {
        runCatching {
            val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }.onFailure { e ->
            CrashReporter.report(e)
            Logger2.exception(
                e,
                "Error when startActivity Settings.ACTION_APPLICATION_DETAILS_SETTINGS " + e.message
            )
        }
    }

    /**
     * 如果有悬浮窗权限，打开成功返回，如果没有权限，弹出请求权限窗口，不回调
     */
    fun withOverlayPermission(
        context: Activity,
        block: () -> Unit
    ) {
        // block is not kept for later. When access is missing, the user is sent to Settings and
        // block is dropped, so the caller has to call this again after returning.
        if (canDrawOverlaysReflect(context)) {
            block()
        } else {
            requestOverlayPermission(context)
        }
    }

    /**
     * 检查是否有RECORD_AUDIO权限
     */
    fun hasRecordAudioPermission(context: Context): Boolean {
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    fun isOverlayAvailable(context: Context): Boolean {
        // Returns false without asking Settings whenever AppManager.isExitAllowed() is false.
        if (!AppManager.isExitAllowed()) {
            return false
        }
        return kotlin.runCatching {
            Settings.canDrawOverlays(context)
        }.onFailure { throwable ->
            CrashReporter.report(throwable)
            Logger2.exception(throwable, "getOverlayAvailable ${throwable.message}")
        }.getOrDefault(false)
    }

    /**
     * 检查STORAGE权限
     */
    fun hasStoragePermission(context: Context): Boolean {
        var hasPermission = true
        val permissionList =arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both READ and WRITE must be granted, and one denial makes the result false.
        // return@forEach only ends the current lambda run, so the loop still checks the remaining
        // entry, which cannot turn the result back to true.
        permissionList.forEach {
            if (context.checkCallingOrSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false
                return@forEach
            }
        }
        return hasPermission
    }

    /**
     * 检查是否有菜单栏权限“显示在其它应用的上层”，用反射代码替代Settings.canDrawOverlays(this)
     */
    private fun canDrawOverlaysReflect(context: Activity): Boolean {
        try {
            val canDrawOverlays = Settings::class.java.getDeclaredMethod(
                "canDrawOverlays",
                Context::class.java
            )
            // canDrawOverlays is static, so it is invoked with a null receiver, and the result is
            // cast to Boolean.
            return canDrawOverlays.invoke(null, context) as Boolean
        } catch (e: Exception) {
            Logger2.e("PermissionCheckUtil, checkAlertPermission exception is $e")
        }
        // 异常情况下返回true，让功能继续正常流转
        return true
    }
}
