package app.splashad

import ad.config.SplashAdState
import ad.manager.SplashAdManager
import ad.model.SplashAd
import ad.model.StartSplashAd
import splash.SplashAdDebugHelper
import splash.ad.MultiSplashAdRepoImpl

/**
 * The app's own splash ads: the first stored ad that may show now, shown in the splash container.
 */
object StartSplashAdLoader {

    fun fetchAd(state: SplashAdState): SplashAd? {
        val repo = MultiSplashAdRepoImpl()
        val ad = repo.filterValidAds(repo.getAdIds(!state.isLoaded), true)
        if (ad == null) {
            SplashAdDebugHelper.logMessage(16)
        }
        return ad
    }

    fun showAd(state: SplashAdState, adData: SplashAd) {
        if (adData is StartSplashAd) {
            state.adContainer.loadAd(adData, state.callback)
            SplashAdManager.onShow(state.adContainer)
        }
    }
}
