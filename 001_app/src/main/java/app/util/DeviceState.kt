package app.util

import android.view.View
import android.view.WindowManager
import app.manager.AppManager

/** How the screen on top shows its window: under the status bar (immersive) or without it (full screen). */
object DeviceState {
    fun isImmersive(): Boolean {
        val window = AppManager.activities.lastOrNull()?.window ?: return false
        @Suppress("DEPRECATION")
        return window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0 ||
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
    }

    fun isFullScreen(): Boolean {
        val window = AppManager.activities.lastOrNull()?.window ?: return false
        return window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
    }
}
