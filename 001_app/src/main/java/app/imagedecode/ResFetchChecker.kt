package app.imagedecode

import android.app.ActivityManager
import android.content.Context
import app.manager.AppManager

/**
 * Whether images are decoded in RGB_565 (half the memory of ARGB_8888): on a low-memory device.
 */
internal object ResFetchChecker {
    fun shouldPreferRgb565(): Boolean {
        val context = AppManager.appContext ?: return false
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isLowRamDevice
    }
}
