package ad.config

import ad.model.SplashAd
import app.callback.LoadCallback
import com.tencent.start.business.ad.view.SplashAdContainer

/**
 * One splash ad showing: the container it shows in, the listener of its events, and whether the ad
 * is already held (warm start) rather than to be fetched.
 */
class SplashAdState(
    val adContainer: SplashAdContainer,
    var callback: LoadCallback<SplashAd>?,
    val isLoaded: Boolean = false
)
