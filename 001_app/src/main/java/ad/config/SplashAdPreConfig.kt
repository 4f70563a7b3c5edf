package ad.config

import android.content.Context
import ad.model.AdSource

/**
 * What to preload for the next splash: the app's own ads, the ad SDK's, or both.
 */
class SplashAdPreConfig(
    val appContext: Context,
    val platform: AdSource
)
