/*
 * Makes the launch screen's background layout visible once the base view stubs are bound, filling
 * it with a drawable on Android 10 and later and with a plain color on older versions.
 */
package com.tencent.start.ui

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.start.AppResources
import app.util2.Logger2 as Logger

class LaunchWithBgActivity : LaunchActivity() {

    override fun bindAllViewStubs() {
        super.bindAllViewStubs()
        Logger.info("LaunchActivity(CPC) bindViewStub")
        _binding.layoutBg.visibility = View.VISIBLE
        // Devices below API level 29 get a solid color resource instead of the drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            _binding.layoutBg.setBackgroundResource(AppResources.DrawableRes.launchBackground)
        } else {
            _binding.layoutBg.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    AppResources.ColorRes.launchBackground
                )
            )
        }
    }
}
