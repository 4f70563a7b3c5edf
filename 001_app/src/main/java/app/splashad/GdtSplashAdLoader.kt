package app.splashad

import ad.config.SplashAdState
import ad.manager.SplashAdManager
import ad.model.AdPlatform
import ad.model.GDTSplashAd
import ad.model.SplashAd
import com.qq.e.comm.util.AdError
import com.qq.e.tg.splash.TGSplashAD
import com.qq.e.tg.splash.TGSplashADListener
import layout.SplashAdVideoCache
import splash.SplashAdDebugHelper

/**
 * The ad SDK's splash ad: fetched from the SDK and shown by it in the splash container; its events
 * reach the splash's listener.
 */
object GdtSplashAdLoader {

    fun fetchAd(state: SplashAdState): SplashAd? {
        val ad = GDTSplashAd(SplashAdVideoCache.GDT_ID_KEY, AdPlatform.GDT)
        val splashAd = TGSplashAD(
            state.adContainer.context.applicationContext,
            SplashAdVideoCache.APP_ID,
            SplashAdVideoCache.SPLASH_POS_ID_C,
            object : TGSplashADListener {
                override fun onADFetch() {
                    state.callback?.onAdFetch(ad)
                }

                override fun onNoAD(error: AdError) {
                    SplashAdDebugHelper.logMessage(8, error.toString())
                    state.callback?.onNoAd(ad)
                }

                override fun onADExposure() {
                    state.callback?.onAdExpose(ad)
                }

                override fun onADTick(millisUntilFinished: Long) {
                    state.callback?.onAdTick(ad)
                }

                override fun onADClicked() {
                    state.callback?.onAdClick(ad)
                }

                override fun onADDismissed() {
                    state.callback?.onAdDismissed(ad)
                }
            })
        if (!splashAd.fetchAdOnly()) {
            return null
        }
        ad.tgsSplashAd = splashAd
        return ad
    }

    fun showAd(state: SplashAdState, adData: SplashAd) {
        (adData as? GDTSplashAd)?.tgsSplashAd?.let {
            it.showAd(state.adContainer)
            SplashAdManager.onShow(state.adContainer)
        }
    }
}
