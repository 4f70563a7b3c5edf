package config

/**
 * The platform's hosts for the environment that the app config selects. The setting
 * "start.base.url" (a system property) points all of them at one host instead, such as a local
 * stand-in of the platform on this machine.
 */
class BaseUrlConfig(private val appConfig: AppConfig) {

    private fun host(prod: String, test: String): String =
        System.getProperty(BASE_URL_SETTING) ?: if (appConfig.isTestEnv()) test else prod

    /** The host of the pages. */
    val startHost: String
        get() = host("https://gamehub.example", "https://test.gamehub.example")

    /** The host of the platform's API. */
    fun getBaseUrl(): String = host("https://api.gamehub.example", "https://test-api.gamehub.example")

    fun apiBaseUrl(): String = getBaseUrl()

    fun gameBaseUrl(): String = startHost

    fun webBaseUrl(): String = host("https://mweb.gamehub.example", "https://test-mweb.gamehub.example")

    companion object {
        const val BASE_URL_SETTING = "start.base.url"
    }
}
