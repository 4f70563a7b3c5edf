/*
 * Builds a description of the app build and the current device, posts it with a module-group key
 * to the configuration service and returns the module list from the reply. Settings come from
 * AppConfig and BaseUrlConfig, hardware details from DeviceInfo and DeviceUtil, and optional
 * caller fields are merged in before the fixed ones. The request goes out through HttpUtil and the
 * reply is read with kotlinx.serialization. Each call starts from scratch and keeps no state
 * between calls beyond the constructor values.
 */
package app.cloud

import android.content.Context

import com.tencent.start.baselayout.utils.StartLog

import app.download2.DeviceInfo
import app.download2.DeviceUtil
import app.download2.HttpUtil

import app.util2.Logger2

import java.util.HashMap

import config.AppConfig
import config.BaseUrlConfig

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.json.JSONObject

/**
 * Holds the inputs reused by every request: the context for the device type, the configuration
 * source, the device details, the HTTP helper, the base URL provider, the app version name and an
 * optional plugin version.
 */
class CloudModuleConfigAPI(
    val appContext: Context,
    val config: AppConfig,
    val deviceMatrix: DeviceInfo,
    val httpUtil: HttpUtil,
    val startBaseUrl: BaseUrlConfig,
    val versionName: String,
    val pluginVersion: String? = null
) {
    /**
     * Returns the module_list array only when the reply is non-empty and its code is 0. An empty
     * reply, a nonzero code or any exception gives null.
     */
    fun queryModuleList(
        groupKey: String,
        userId: String,
        gameId: String = "",
        ext1: String? = null,
        gpu: String? = null,
        scenario: String? = null,
        netType: Int? = null,
        extDataMap: HashMap<String, String>? = null
    ): JsonArray? {
        Logger2.debug("$tag getOperation groupKey = $groupKey, extDataMap = $extDataMap")
        try {
            val pubTest = config.isTestEnv()
            val startClientDomain = startBaseUrl.getBaseUrl()
            val deviceType = DeviceUtil.getDeviceType(appContext)
            val supply_id = config.getSupplyId()
            val build_in_supply_id = config.getBuildInSupplyId()
            // For example, "3.2.1200.5" splits into four parts, so the version type becomes
            // "1200". "3.2.1" has three parts, so it keeps the default, which is "1200" in the
            // test environment and "200" otherwise.
            val arr = versionName.split(".")
            // A four-part version name carries the version type in its third part
            var versionType: String = if (pubTest) "1200" else "200"
            if (arr.size == 4) versionType = arr[2]
            val extDataJson = JSONObject()
            // Caller entries go in first because JSONObject.put replaces an existing key. Any
            // fixed field written below overwrites a caller entry with the same name.
            extDataMap?.forEach { (key, value) ->
                extDataJson.put(key, value)
            }
            extDataJson.put("client_type", 3)
            extDataJson.put("device_type", deviceType)
            extDataJson.put("version_name", versionName)
            extDataJson.put("app_version", versionName)
            extDataJson.put("supply_id", supply_id)
            extDataJson.put("build_in_supply_id", build_in_supply_id)
            extDataJson.put("version_type", versionType)
            extDataJson.put("brand", deviceMatrix.getBrand())
            extDataJson.put("model", deviceMatrix.getModel())
            extDataJson.put("board", deviceMatrix.getBoard())
            extDataJson.put("hardware", deviceMatrix.getHardware())
            extDataJson.put("androidversion", deviceMatrix.getRelease())
            extDataJson.put("android_v", deviceMatrix.getSdkVersion())
            // Empty or null optional values are left out of the payload entirely rather than sent
            // as blanks.
            if (gameId.isNotEmpty())
                extDataJson.put("gameid", gameId)
            if (userId.isNotEmpty())
                extDataJson.put("userid", userId)
            if (ext1 != null && ext1.isNotEmpty()) {
                extDataJson.put("device_id", ext1)
            }
            if (gpu != null && gpu.isNotEmpty()) {
                extDataJson.put("extra", gpu)
            }
            if (pluginVersion?.isNotEmpty() == true)
                extDataJson.put("plugin_v", pluginVersion)
            // When netType is present it is sent under the vip_flag key. When it is null, that key
            // is omitted.
            netType?.let {
                extDataJson.put("vip_flag", netType.toInt())
            }
            val rootJson = JSONObject()
            rootJson.put(groupKeyField, groupKey)
            rootJson.put(extDataField, extDataJson)
            Logger2.debug("$tag getOperation groupKey = $groupKey, extDataJson = $extDataJson")
            // The base URL and the path are concatenated with no separator, so the leading slash
            // in the path is what divides them.
            val theUrl = startClientDomain + moduleGroupPath
            val response: String? = httpUtil.postData(theUrl, rootJson.toString()).first
            if (response?.isNotEmpty() == true) {
                Logger2.debug("$tag getOperation response: $response")
                val responseJson = Json.parseToJsonElement(response)
                // A missing code, data or module_list field makes the !! operator throw. A
                // non-integer code or a non-array list also throws. The catch below turns all of
                // these into a null result.
                val code = responseJson.jsonObject["code"]!!.jsonPrimitive.int
                if (code == 0) {
                    val dataJson = responseJson.jsonObject["data"]!!
                    val pl = dataJson.jsonObject["module_list"]!!
                    return pl.jsonArray
                }
                Logger2.debug("$tag getOperation code = $code")
            }
        } catch (t: Exception) {
            // The catch covers JSON parse errors, missing fields and failures from the HTTP
            // helper. Each is logged, and execution then falls through to the null return.
            StartLog.e(tag, "Error when getOperation ${t.message}", t)
        }
        return null
    }

    companion object {
        const val tag = "CloudModuleConfigAPI"
        const val moduleGroupPath = "/cfg/page/module-group"
        const val groupKeyField = "group_key"
        const val extDataField = "ext_data"
    }
}
