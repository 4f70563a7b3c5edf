package com.tencent.start.core.device

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/** Lets a full-screen game screen use the display's cut-out edges. */
object DisplayHelper {
    fun adapt(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes = activity.window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }
}
