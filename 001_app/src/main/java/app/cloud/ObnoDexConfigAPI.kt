/*
 * Fetches remote configuration values for one or more business types over an HTTP GET and reports
 * each attempt's outcome through an optional reporter. The two public getters call requestConfig,
 * which builds the query from app config, device info and caller arguments. The getters then parse
 * the JSON body and pull each type's "value" out of "configs". Every report carries the shared
 * common-parameter map, which refreshNetworkInfo fills with network details and getCommonParams
 * stamps with the background flag. refreshNetworkInfo should run first, or reports hold only that
 * flag.
 */
package app.cloud

import android.content.Context
import app.download2.DeviceInfo
import app.download2.DeviceUtil
import app.download2.HttpUtil
import app.download2.SystemUtils
import app.manager.AppManager
import config.AppConfig
import config.BaseUrlConfig
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.baselayout.utils.StartLog
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import report2.BeaconApi
import java.net.URLEncoder

/**
 * 获取远程配置API接口
 */
class ObnoDexConfigAPI(private val applicationContext: Context,
                       private val config :AppConfig,
                       private val startBaseUrl: BaseUrlConfig,
                       private val deviceMatrix: DeviceInfo,
                       private val httpUtil: HttpUtil,
                       private val versionName: String,
                       private val pluginVersion: String? = null){

    /**
     * While this is null, every report call in the class is skipped, and config fetching works the
     * same.
     */
    var reporter : BeaconApi? = null

    /**
     * Shared by all reports, which receive this same instance; refreshNetworkInfo replaces its
     * network keys and getCommonParams overwrites app_is_background on each call.
     */
    private val commonParams = mutableMapOf<String,String>()

    /**
     * Returns the single config value for bizType, or defaultValue when the body is empty,
     * ret_code is not 200, "configs" is absent, or any step throws.
     */
    fun getCfgString(
            bizType: String,
            userId: String,
            defaultValue : String?,
            connectTimeout: Long = 10 * 1000,
            readTimeout: Long = 10 * 1000,
            deviceId : String? = null,
            extra : String? = null, //额外的字段，为了某些场后可能需要带上额外的内容
            vipFlag : Int? = null
    ): String? {
        try {
            // 上报事件: 29319 发起请求, 29320 请求成功, 29321 请求失败
            reporter?.reportErrorWithData(29319,
                    -1, getCommonParams())

            val response = requestConfig(listOf(bizType), userId, defaultValue, connectTimeout,
                    readTimeout, deviceId, extra, vipFlag)
            if (!response.isNullOrEmpty()) {
                StartLog.i(TAG, "getCfgString. response=$response")
                val jsonElement = Json.parseToJsonElement(response)
                // A missing or non-integer ret_code throws here, so the catch below reports
                // ERROR_CODE_STRING_EXCEPTION and defaultValue is returned.
                val retCode = jsonElement.jsonObject.get("ret_code")!!.jsonPrimitive.int
                if (retCode == 200 && jsonElement.jsonObject.get("configs") != null) {
                    reporter?.reportErrorWithData(29320,
                            -1, getCommonParams())

                    // If "configs" lacks bizType or its "value", a `!!` throws and the call falls
                    // back to defaultValue. For example,
                    // {"ret_code":200,"configs":{"x":{"value":"on"}}} asked for "x" returns on.
                    return jsonElement.jsonObject.get("configs")!!.jsonObject.get(bizType)!!.jsonObject.get("value")!!.jsonPrimitive.content
                } else {
                    val params = getCommonParams().toMutableMap()
                    // This writes into a copy of the shared map, so ret_code goes only into this
                    // report.
                    params["ret_code"] = retCode.toString()

                    reporter?.reportErrorWithData(29321,
                            ERROR_CODE_RET_CODE, params)
                }
            }
        } catch (e: Exception) {
            StartLog.e(TAG, "Error when getCfgString " + e.message, e)

            reporter?.reportErrorWithData(29321,
                    ERROR_CODE_STRING_EXCEPTION, getCommonParams())
        }
        // Also reached when requestConfig returns null or an empty body; that case sends no
        // failure report from this method.
        return defaultValue
    }

    fun getCfgStringList(
            list: List<String>?,
            userId: String,
            defaultValue : String?,
            connectTimeout: Long = 10 * 1000,
            readTimeout: Long = 10 * 1000,
            deviceId : String? = null,
            extra : String? = null, //额外的字段，为了某些场后可能需要带上额外的内容
            vipFlag : Int? = null
    ): Map<String, String?> {
        // Stays empty unless the response succeeds, so callers get an empty map instead of
        // defaultValue on failure.
        val result = mutableMapOf<String,String?>()
        try {
            reporter?.reportErrorWithData(29319,
                    -1, getCommonParams())

            val response = requestConfig(list, userId, defaultValue, connectTimeout, readTimeout,
                    deviceId, extra, vipFlag)
            if (response.isNullOrEmpty() == false) {
                StartLog.i(TAG, "getCfgStringList. response=$response")
                val jsonElement = Json.parseToJsonElement(response)
                // Null-safe, so a missing ret_code leads to the failure report below instead of an
                // exception.
                val retCode = jsonElement.jsonObject.get("ret_code")?.jsonPrimitive?.int
                val configs = jsonElement.jsonObject.get("configs")
                if (retCode != null && retCode == 200 && configs != null) {
                    reporter?.reportErrorWithData(29320,
                            -1, getCommonParams())

                    if (list != null) {
                        for (bizType in list) {
                            // A type missing from "configs" maps to null and does not throw.
                            // Asking for ["a","b"] when only "a" is present gives {a=value,
                            // b=null}.
                            val valueElement = configs.jsonObject.get(bizType)?.
                                    jsonObject?.get("value")?.jsonPrimitive?.content

                            result[bizType] = valueElement
                        }
                    }

                } else {
                    val params = getCommonParams().toMutableMap()
                    // This writes into a copy of the shared map, so ret_code goes only into this
                    // report; a missing ret_code is stored as "null".
                    params["ret_code"] = retCode.toString()

                    reporter?.reportErrorWithData(29321,
                            ERROR_CODE_RET_CODE, params)
                }
            }
        } catch (e: Exception) {
            StartLog.e(TAG, "Error when getCfgStringList " + e.message, e)

            reporter?.reportErrorWithData(29321,
                    ERROR_CODE_LIST_EXCEPTION, getCommonParams())
        }
        return result
    }

    /**
     * Builds the network fields for reports. On Wi-Fi (type 1), wifi_type is 1 for 2.4 GHz and
     * otherwise 2. On mobile (type 2), mobile_type is the network generation. Each unused field is
     * 0, so mobile data gives network=2, wifi_type=0, mobile_type=<generation>.
     */
    private fun getNetworkInfo(context: Context): Map<String, String> {
        // 网络类型: 1 为 WiFi, 2 为移动网络
        val networkType = NetworkUtils.getNetworkType(context)
        val wifiType: Int
        if (networkType == 1) {
            wifiType = if (NetworkUtils.isWifi24GHz(context)) {
                1
            } else {
                2
            }
        } else {
            wifiType = 0
        }
        val operatorNetType: Int
        if (networkType == 2) {
            operatorNetType = NetworkUtils.getNetworkGeneration(context)
        } else {
            operatorNetType = 0
        }
        return mapOf(
                "network" to networkType.toString(),
                "wifi_type" to wifiType.toString(),
                "mobile_type" to operatorNetType.toString())
    }

    /**
     * Mutates and returns the shared map itself, so app_is_background reflects the state when the
     * most recent report was built.
     */
    private fun getCommonParams(): MutableMap<String, String> {
        commonParams.put("app_is_background",
                if (AppManager.isInBackground()) "1" else "0")
        return commonParams
    }


    /** The cloud-gaming SDK's version, as the about summary shows it. */
    fun getSdkVersion(): String = com.tencent.start.sdk.StartSDK.getVersion()

    /** The build the SDK serves (the version type the config requests send). */
    fun getSdkBuild(): String = SystemUtils.getBuildNumber(config.isTestEnv())

    /**
     * 更新获取配置的网络参数
     */
    fun refreshNetworkInfo() {
        // Clearing first drops old network keys and app_is_background; the flag comes back on the
        // next getCommonParams call.
        commonParams.clear()
        commonParams.putAll(getNetworkInfo(applicationContext))
    }



    /**
     * Builds the config GET URL and returns the raw body, or null if building or sending throws.
     * defaultValue does not appear in the request.
     */
    private fun requestConfig(
            list: List<String>?,
            userId: String,
            defaultValue : String?,
            connectTimeout: Long = 10 * 1000,
            readTimeout: Long = 10 * 1000,
            deviceId : String? = null,
            extra: String? = null,
            vipFlag: Int? = null
    ): String? {
        try {
            val isOverseas = config.isTestEnv()
            val startHost = startBaseUrl.startHost
            val deviceCategory = DeviceUtil.getDeviceCategory(applicationContext)

            val channel = config.getSupplyId()
            val buildinChannel = config.getBuildInSupplyId()

            // startHost is joined with the path as it is, so it should carry scheme and host
            // without a trailing slash.
            val getUrl = StringBuffer("$startHost/cloud_pc/config/cfg/get?")
            val versionType = SystemUtils.getBuildNumber(isOverseas)
            getUrl.append("client_type=$CLIENT_TYPE&device_type=$deviceCategory")
            getUrl.append("&version_name=$versionName&app_version=$versionName" +
                    "&supply_id=$channel&build_in_supply_id=$buildinChannel&version_type=$versionType")
            // Device strings are URL-encoded, but versionName, supply ids, versionType and
            // pluginVersion are appended unencoded.
            getUrl.append("&brand=" + enc(deviceMatrix.getBrand()) +
                    "&model=" + enc(deviceMatrix.getModel()) + "&board=" + enc(deviceMatrix.getBoard()))
            getUrl.append("&hardware=" + enc(deviceMatrix.getHardware()) +
                    "&androidversion=" + enc(deviceMatrix.getRelease()) +
                    "&android_v=" + enc(deviceMatrix.getRelease()))
            getUrl.append("&incremental=" + enc(deviceMatrix.getIncremental())
                    + "&androidsdkversion=" + deviceMatrix.getSdkVersion() +
                    "&android_sdk_v=" + deviceMatrix.getSdkVersion())
            // Each type adds its own biztypes parameter, so ["a","b"] yields
            // &biztypes=a&biztypes=b; a null list adds none.
            list?.let {
                for (bizType in list) {
                    getUrl.append("&biztypes=" + enc(bizType))
                }
            }

            // An empty userId leaves the parameter out, while null deviceId, extra or vipFlag are
            // likewise omitted below.
            if (userId.isNotEmpty()) {
                getUrl.append("&userid=" + enc(userId))
            }
            deviceId?.let { getUrl.append("&device_id=" + enc(deviceId)) }
            extra?.let { getUrl.append("&extra=" + enc(extra)) }
            if (pluginVersion?.isNotEmpty() == true) {
                getUrl.append("&plugin_v=$pluginVersion")
            }
            vipFlag?.let { getUrl.append("&vip_flag=$vipFlag") }
            // The pair holds the body first and a status code second. A nonzero code is reported
            // here, and the body is still passed back to the caller for parsing.
            val result = httpUtil.get2(getUrl.toString(), connectTimeout, readTimeout)
            if (result.second != 0) {
                reporter?.reportErrorWithData(29321, result.second, getCommonParams())
            }
            return result.first
        } catch (e: Exception) {
            StartLog.e(TAG, "Error when GetCfgString " + e.message, e)

            reporter?.reportErrorWithData(29321,
                    ERROR_CODE_REQUEST_EXCEPTION, getCommonParams())
        }
        // No response is returned, so getCfgString and getCfgStringList fall back to their
        // defaults.
        return null
    }

    /**
     * value.toString() turns null into the text "null" before encoding, and spaces are encoded as
     * "+".
     */
    private fun enc(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    companion object {
        private const val TAG = "ObnoDexConfigAPI"

        // Sent as client_type in every config request.
        private const val CLIENT_TYPE = 3

        // These codes are passed as the second argument of failure event 29321, while start and
        // success events use -1.
        const val ERROR_CODE_RET_CODE = -10
        const val ERROR_CODE_STRING_EXCEPTION = -11
        const val ERROR_CODE_LIST_EXCEPTION = -12
        const val ERROR_CODE_REQUEST_EXCEPTION = -13
    }
}
