package app.splashad

import ad.config.SplashAdState
import ad.model.SplashAd
import splash.SplashAdDebugHelper
import splash.ad.MultiSplashAdRepoImpl

/**
 * Either source: the platform's strategy orders the stored ads' ids and the ad SDK's; the first
 * that may show wins, and the ad SDK's id is fetched from the SDK.
 */
object MultiSplashAdLoader {

    fun fetchAd(state: SplashAdState): SplashAd? {
        val repo = MultiSplashAdRepoImpl()
        val ad = repo.filterValidAds(repo.fetchValidAd(!state.isLoaded), true)
        if (ad == null) {
            SplashAdDebugHelper.logMessage(17)
            return null
        }
        return if (repo.isGdtId(ad.id)) GdtSplashAdLoader.fetchAd(state) else ad
    }
}
