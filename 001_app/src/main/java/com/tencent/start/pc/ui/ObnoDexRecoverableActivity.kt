/*
 * After the process is recreated from saved state, checks that the ZennoRioBridge SDK is
 * initialised. If it is not, the activity starts SplashActivity, finishes itself and records the
 * redirect. Subclasses call isRedirectedToSplash right after super.onCreate and return early when
 * it is true.
 */
package com.tencent.start.pc.ui

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.tencent.start.ui.SplashActivity
import app.util2.Logger2 as Logger
import org.koin.android.ext.android.get
import zennorio.bridge.ZennoRioBridge

open class ObnoDexRecoverableActivity : ObnoDexBaseActivity() {
    /**
     * Set only on the restore path, so a fresh start leaves it false.
     */
    private var redirectedToSplash: Boolean = false

    fun isRedirectedToSplash(): Boolean = redirectedToSplash

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Called before super.onCreate, and only when restoring from saved state.
            Glide.get(this)
        }
        super.onCreate(savedInstanceState)
        // Restored from saved state: fall back to the splash screen if the SDK is not initialised
        if (savedInstanceState != null) {
            val sdk = get<ZennoRioBridge>()
            Logger.i(
                "ObnoDexBaseActivity onCreate StartSDK isInit = ${sdk.isInit()} " +
                    "[$classLoader]",
            )
            if (!sdk.isInit()) {
                Logger.i("ObnoDexBaseActivity onCreate sdk not init, start SplashActivity")
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
                // The flag is set after finish(), and the subclass reads it once super.onCreate
                // returns.
                redirectedToSplash = true
            }
        }
    }
}
