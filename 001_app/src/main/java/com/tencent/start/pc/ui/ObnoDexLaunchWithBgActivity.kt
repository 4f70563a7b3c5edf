/*
 * A launch activity variant that makes its background image view visible. On API 29 (Q) and later
 * it sets the launch background drawable; on older versions it sets a flat launch background
 * color.
 */
package com.tencent.start.pc.ui

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util2.Logger2
import com.tencent.start.AppResources

class ObnoDexLaunchWithBgActivity : ObnoDexLaunchActivity() {
    override fun applyBackground(bgView: ImageView) {
        Logger2.info("ObnoDexLaunchActivity(CPC) resetPageBg")
        bgView.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bgView.setBackgroundResource(
                AppResources.DrawableRes.launchBackground
            )
        } else {
            // ContextCompat.getColor resolves the color resource from this activity on every API
            // level.
            bgView.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    AppResources.ColorRes.launchBackgroundColor
                )
            )
        }
    }
}
