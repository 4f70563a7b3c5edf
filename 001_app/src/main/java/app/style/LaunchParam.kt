package app.style

/** How a game is launched on one login platform: launch type, login type and zone service type. */
data class LaunchParam(
    val launchType: Int,
    val loginType: Int,
    val serviceType: Int
)
