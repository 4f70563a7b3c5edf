/*
 * Pairs a resource tag, empty by default, with a reassignable splash timing config.
 */
package ad.request

import ad.config.SplashAdTimesConfig

data class AdRequest(
    val resourceTag: String = "",
    var requestConfig: SplashAdTimesConfig
)
