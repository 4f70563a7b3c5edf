package com.tencent.start.baselayout.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/** The status bar's icons: light ones over a dark page (dark mode), dark ones over a light page (light mode). */
object StatusBarUtil {
    fun setDarkMode(activity: Activity) = setLightIcons(activity, true)

    fun setLightMode(activity: Activity) = setLightIcons(activity, false)

    private fun setLightIcons(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = !light
    }
}
