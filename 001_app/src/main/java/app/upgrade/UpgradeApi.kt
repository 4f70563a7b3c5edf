package app.upgrade

import app.download2.HttpUtil
import app.util2.Logger2
import config.BaseUrlConfig
import org.json.JSONObject

/**
 * Asks the upgrade host whether a newer app version is out for this build (by its version code
 * and upgrade app id).
 */
class UpgradeApi(private val httpUtil: HttpUtil, private val baseUrlConfig: BaseUrlConfig) {

    interface CheckUpgradeListener {
        fun onUpgradeResult(
            upgrade: Boolean,
            md5: String,
            force: Boolean,
            latestVersion: String,
            url: String,
            platinum: Boolean,
            featuresInfo: String,
            cleanInstall: Boolean
        )

        fun onError(errorCode: Int)
    }

    /**
     * Blocks on the request, so it runs off the main thread. A failed request gives its error
     * code, an answer that does not parse gives -1.
     */
    fun checkUpgrade(
        versionCode: Int,
        appId: String,
        deviceId: String,
        pluginUpgrade: Boolean,
        listener: CheckUpgradeListener
    ) {
        val request = JSONObject()
            .put("version_code", versionCode)
            .put("app_id", appId)
            .put("device_id", deviceId)
            .put("plugin_upgrade", pluginUpgrade)
        val response = httpUtil.postData(baseUrlConfig.getBaseUrl() + CHECK_PATH, request.toString())
        val body = response.first
        if (response.second != 0) {
            listener.onError(response.second)
            return
        }
        val answer: JSONObject = runCatching { JSONObject(body) }.getOrElse {
            Logger2.error("UpgradeApi checkUpgrade answer invalid: $body")
            listener.onError(-1)
            return
        }
        listener.onUpgradeResult(
            answer.optBoolean("upgrade"),
            answer.optString("md5"),
            answer.optBoolean("force"),
            answer.optString("latest_version"),
            answer.optString("url"),
            answer.optBoolean("platinum"),
            answer.optString("features_info"),
            answer.optBoolean("clean_install")
        )
    }

    companion object {
        const val CHECK_PATH = "/upgrade/check"
    }
}
