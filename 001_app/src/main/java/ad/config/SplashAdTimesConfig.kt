package ad.config

/**
 * The request settings of one splash: platformCode has bit 2 set when the app's own ads may show
 * and bit 4 when the ad SDK's may.
 */
class SplashAdTimesConfig(
    val platformCode: Int
)
