/*
 * Guards activities recreated from saved state. If the SDK bridge reports it is not initialised,
 * the activity opens SplashActivity, finishes itself and sets redirectedToSplash, which subclasses
 * can check.
 */
package com.tencent.start.ui

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import app.util2.Logger2 as Logger
import org.koin.android.ext.android.get
import zennorio.bridge.ZennoRioBridge

/**
 * 从保存的状态恢复时，若SDK未初始化则跳转到启动页。
 */
open class RecoverableActivity : ZennoRioBaseActivity() {
    // 是否已跳转到启动页
    var redirectedToSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // 从保存的状态恢复时
            Glide.get(this)
        }

        super.onCreate(savedInstanceState)

        val sdk = get<ZennoRioBridge>()
        // 恢复状态时若SDK未初始化，跳转到启动页
        if (savedInstanceState != null) {
            Logger.log("BaseActivity onCreate StartSDK isInit = ${sdk.isInit()} [${this.classLoader}]")
            // A fresh launch, where savedInstanceState is null, never redirects, even if the SDK
            // is not initialised.
            if (!sdk.isInit()) {
                Logger.log("BaseActivity onCreate sdk not init, start SplashActivity")
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
                redirectedToSplash = true
            }
        }
    }
}
