/*
 * Holds the settings for the share flow and is built by chaining setters, each of which returns
 * the same instance. createConfig sets up the cache folder and default values first. Every
 * property has a private setter, so the chained setters are the only way to change a value after
 * creation. SocialShare reads maxCacheSize when a remote image cannot be downloaded, and prints
 * this object's text form in its platform creation error.
 */
package app.share

import android.content.Context
import java.io.File

class SocialGoConfig private constructor() {

    var appName: String? = null
        private set
    var debug: Boolean = false
        private set
    var wxAppId: String? = null
        private set
    var qqAppId: String? = null
        private set
    var wxFlag: Boolean = false
        private set
    var authorities = ""
        private set
    /**
     * SocialShare uses a fallback image only when this is above zero, so the default of 0 turns
     * the fallback off.
     */
    var maxCacheSize: Int = 0
        private set
    var cacheDir: String? = null
        private set

    companion object {

        const val CACHE_DIR_NAME = "socialshare"

        /**
         * Creates a socialshare folder inside the app's cache directory if it is missing and
         * stores its absolute path; authorities stays empty, maxCacheSize stays 0 and both app ids
         * stay null until set.
         */
        fun createConfig(context: Context): SocialGoConfig {
            val config = SocialGoConfig()
            val cacheFile = File(context.cacheDir, CACHE_DIR_NAME)
            if (!cacheFile.exists())
                cacheFile.mkdirs()
            config.cacheDir = cacheFile.absolutePath
            config.appName = "android_app"
            config.debug = false
            return config
        }

    }

    fun setAuthorities(appAuthorities: String): SocialGoConfig {
        this.authorities = appAuthorities
        return this
    }

    fun setAppName(appName: String): SocialGoConfig {
        this.appName = appName
        return this
    }

    fun setDebug(debug: Boolean): SocialGoConfig {
        this.debug = debug
        return this
    }

    fun setMaxCacheSize(maxCacheSize: Int): SocialGoConfig {
        this.maxCacheSize = maxCacheSize
        return this
    }

    fun setQqAppId(qqAppId: String): SocialGoConfig {
        this.qqAppId = qqAppId
        return this
    }

    fun setWxAppId(wxAppId: String): SocialGoConfig {
        this.wxAppId = wxAppId
        return this
    }

    /**
     * wxFlag takes the debug argument given here, and the debug property is left as it was.
     */
    fun setWxConfig(wxAppId: String, debug: Boolean): SocialGoConfig {
        this.wxFlag = debug
        this.wxAppId = wxAppId
        return this
    }


    /**
     * Leaves out debug, wxFlag, authorities and maxCacheSize, so only the name, ids and cache path
     * show up in log and error text.
     */
    override fun toString(): String {
        return "SocialGoConfig{" +
                "appName='" + appName + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", qqAppId='" + qqAppId + '\'' +
                ", cacheDir='" + cacheDir + '\'' +
                '}'
    }
}
