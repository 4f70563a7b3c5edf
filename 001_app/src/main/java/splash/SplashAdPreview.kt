/*
 * Placeholder splash ad types for previews: an ad-data class, a view, a binder with no members,
 * and a callback whose preload and show do nothing.
 */
package splash

import ad.config.SplashAdPreConfig
import ad.config.SplashAdState
import ad.delegate.AdDataCallback
import ad.model.SplashAd
import ad.splash.BaseAdView
import android.content.Context

object SplashAdPreview {

    class PreviewAdData(
        override var id: String
    ) : SplashAd(id)

    class PreviewView(
        context: Context
    ) : BaseAdView<PreviewAdData>(context)

    class PreviewBinder(
        context: Context,
        view: PreviewView
    )

    class PreviewCallback : AdDataCallback<SplashAdPreConfig, SplashAdState, SplashAd> {
        override fun preloadAd(preConfig: SplashAdPreConfig) {
        }

        override fun showAd(t: SplashAdState, adData: SplashAd) {
        }

        /**
         * Because fetchAd always returns null, a caller using this callback never gets an ad to
         * show.
         */
        override fun fetchAd(adConfig: SplashAdState): SplashAd? {
            return null
        }
    }
}
