/*
 * Reads the running app's own package info to report its version code and version name, returning
 * 0 or an empty string when the context is null or the lookup throws.
 */
package com.tencent.start.common.utils

import android.content.Context
import android.os.Build

object AndroidUtils {
    fun getAppVersionCode(context: Context?): Int {
        var versionCode = 0
        if (context == null) {
            return 0
        }
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 (P) the long version code is read and narrowed with toInt(); earlier
            // releases only offer the int field.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pi.longVersionCode.toInt()
            } else {
                pi.versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getAppVersionName(context: Context?): String {
        if (context == null) {
            return ""
        }
        var version = ""
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }
}
