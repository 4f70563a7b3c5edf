/*
 * A stateless entry point that forwards splash-ad work to SplashAdAction and native-ad work to a
 * NativeAdDelegate. Only loadSplashAd is marked for a worker thread, and it returns whatever
 * fetchAd yields, possibly null; every other call is marked for the UI thread and returns nothing.
 */
package app.splash

import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import ad.config.SplashAdParams
import ad.config.SplashAdPreConfig
import ad.config.SplashAdState
import ad.delegate.NativeAdDelegate
import ad.delegate.SplashAdAction
import ad.model.SplashAd
import com.qq.e.tg.nativ.NativeUnifiedADData

/**
 * 启动页广告能力
 */
object SplashAdBridge {

    @WorkerThread
    fun loadSplashAd(startSplashAdConfig: SplashAdState): SplashAd? {
        return SplashAdAction.fetchAd(startSplashAdConfig)
    }

    @UiThread
    fun loadGdtAd(gdtAdCustomConfig: SplashAdParams) {
        //获取广告
        val nativeAdDelegate = NativeAdDelegate()
        nativeAdDelegate.fetchAd(gdtAdCustomConfig)
    }

    @UiThread
    fun setPreConfig(preConfig: SplashAdPreConfig) {
        SplashAdAction.preloadAd(preConfig)
    }

    @UiThread
    fun bindGdtNativeAd(
        gdtAdCustomConfig: SplashAdParams,
        adData: NativeUnifiedADData
    ) {
        //展示广告
        val nativeAdDelegate = NativeAdDelegate()
        nativeAdDelegate.showAd(gdtAdCustomConfig, adData)
    }

    @UiThread
    fun showSplashAd(
        startSplashAdConfig: SplashAdState,
        adData: SplashAd
    ) {
        SplashAdAction.showAd(startSplashAdConfig, adData)
    }

}
