/*
 * Opened without an enter animation, the activity lives only until it first gains window focus,
 * then finishes with no exit animation. It exposes a WXLoginViewModel as its activity view model,
 * which is created lazily on first access. Its lifecycle callbacks only log.
 */
package com.tencent.start.ui

import android.content.Intent
import android.os.Bundle
import app.util2.Logger2 as AppLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.WXLoginViewModel

class WXLoginProxyActivity : BaseSupportLoginActivity() {
    companion object {
        fun BaseSupportLoginActivity.start() {
            val intent = Intent(this, WXLoginProxyActivity::class.java)
            // This flag removes the enter transition. finish() removes the exit one, so the
            // activity opens and closes with no visible animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
    }

    private val loginViewModel by viewModel<WXLoginViewModel>()
    override val activityViewModel: WXLoginViewModel
        get() = loginViewModel

    override fun finish() {
        super.finish()
        // This must follow super.finish() to override the transition of this finish.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info("PlayActivity-WXLoginProxyActivity,onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.info("PlayActivity-WXLoginProxyActivity,onDestroy")
    }

    override fun onPause() {
        super.onPause()
        AppLog.info("PlayActivity-WXLoginProxyActivity,onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLog.info("PlayActivity-WXLoginProxyActivity,onResume")
    }

    override fun onStart() {
        super.onStart()
        AppLog.info("PlayActivity-WXLoginProxyActivity,onStart")
    }

    override fun onStop() {
        super.onStop()
        AppLog.info("PlayActivity-WXLoginProxyActivity,onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppLog.info("PlayActivity-WXLoginProxyActivity,onWindowFocusChanged,hasFocus=$hasFocus")
        // Gaining focus finishes the activity. Losing focus does nothing.
        if (hasFocus) {
            finish()
        }
    }
}
