/*
 * Checks whether the app may draw overlays, record audio and use external storage, and opens the
 * system overlay-permission screen. checkAlertPermission runs the given block right away when
 * overlays are allowed. Otherwise it starts the settings screen with REQUEST_ALERT_PERMISSION_CODE
 * and does not run the block, so the calling activity must handle the result itself.
 */
package com.tencent.start.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.util2.Logger2 as AppLogger
import shared.app.base.common.platform.feature.Features

object PermissionCheckUtil {
    /**
     * Request code passed to startActivityForResult, for the activity to match in its result
     * callback.
     */
    const val REQUEST_ALERT_PERMISSION_CODE = 99

    private fun isAlertWindowAvailable(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            // canDrawOverlays is looked up by reflection, and any exception counts as permission
            // granted, so the block runs rather than the user being sent to settings.
            try {
                val methodCanDrawOverlays =
                    Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                methodCanDrawOverlays.invoke(null, activity) as Boolean
            } catch (e: Exception) {
                AppLogger.error("PermissionCheckUtil, checkAlertPermission exception is $e")
                true
            }
        }
    }

    fun checkAlertPermission(context: Activity, block: () -> Unit) {
        if (isAlertWindowAvailable(context)) {
            block()
        } else {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:${context.packageName}")
            }

            /**
             * 请求overlay的权限
             */
            context.startActivityForResult(intent, REQUEST_ALERT_PERMISSION_CODE)
        }
    }

    fun getAudioAvailable(context: Context): Boolean {
        return context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") ==
                PackageManager.PERMISSION_GRANTED
    }

    fun getOverlayAvailable(context: Context): Boolean {
        // Unlike isAlertWindowAvailable, this returns false whenever Features reports overlays as
        // unsupported, and it calls canDrawOverlays directly.
        return if (Features.isOverlaySupported()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                true
            } else {
                Settings.canDrawOverlays(context)
            }
        } else {
            false
        }
    }

    fun getStorageAvailable(context: Context): Boolean {
        val perms = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        // True only when both storage permissions are granted; checkCallingOrSelfPermission also
        // counts a permission held by the calling process.
        return perms.all { context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Opens the same settings screen as checkAlertPermission, but without first checking whether
     * permission is already granted.
     */
    fun openOverlayActivity(context: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.parse("package:${context.packageName}")
        }
        /**
         * 请求overlay的权限
         */
        context.startActivityForResult(intent, REQUEST_ALERT_PERMISSION_CODE)
    }
}
