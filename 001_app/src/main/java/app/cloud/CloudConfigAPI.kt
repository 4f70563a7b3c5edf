/*
 * Fetches string config values from a remote /cfg/get endpoint and reports each fetch's progress
 * and failures to an optional beacon reporter. getCfgString and getCfgStringList post one or more
 * biztypes through postRequestCfgString. That method builds a JSON body of device, app and user
 * fields and hands it to postRequest, which sends it through HttpUtil either plain or encrypted
 * with ZennoRioBridge, decrypting the reply. The callers then read ret_code and the configs node
 * and pick out each biztype's value string. Every report payload comes from buildParams, which
 * copies the network fields that refreshNetworkParams stores in commonParams, so those fields
 * appear only after refreshNetworkParams has run.
 */
package app.cloud

import android.content.Context
import android.util.Pair
import config.AppConfig
import config.BaseUrlConfig
import app.download2.DeviceInfo
import app.download2.DeviceUtil
import app.download2.HttpUtil
import app.download2.SystemUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.manager.AppManager
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.baselayout.utils.StartLog
import app.util2.Logger2
import kotlinx.serialization.json.JsonElement
import org.json.JSONArray
import org.json.JSONObject
import report2.BeaconApi

private const val TAG = "CloudConfigAPI"

class CloudConfigAPI(
    applicationContext: Context,
    config: AppConfig,
    startBaseUrl: BaseUrlConfig,
    deviceMatrix: DeviceInfo,
    startApi: ZennoRioBridge,
    httpUtil: HttpUtil,
    versionName: String,
    pluginVersion: String? = null
) {
    private val context: Context = applicationContext
    private val config: AppConfig = config
    private val startBaseUrl: BaseUrlConfig = startBaseUrl
    private val deviceMatrix: DeviceInfo = deviceMatrix
    private val startApi: ZennoRioBridge = startApi
    private val httpUtil: HttpUtil = httpUtil
    private val versionName: String = versionName
    /**
     * Sent as plugin_v in the request only when it is neither null nor empty.
     */
    private val pluginVersion: String? = pluginVersion

    // 通用参数列表
    private val commonParams = mutableMapOf<String, String>()

    /**
     * Optional; when null, every reportErrorWithPayload call below is skipped through the safe
     * call and fetches still go ahead.
     */
    var reporter: BeaconApi? = null

    /**
     * 刷新网络参数
     */
    fun refreshNetworkParams() {
        // Clearing first drops keys left from an earlier call, so the map holds exactly the
        // network, wifi_type and mobile_type entries of the latest read.
        commonParams.clear()
        commonParams.putAll(getNetworkParams(context))
    }

    /**
     * Fetches one biztype's value. connectDefault comes back on an empty response, a ret_code
     * other than 200, a missing configs node or any exception. A successful response that lacks
     * the biztype or its value yields null rather than the default.
     */
    fun getCfgString(
        bizType: String,
        userId: String,
        gameId: String? = "",
        connectDefault: String? = null,
        connectTimeoutMs: Long = 10_000L,
        totalTimeoutMs: Long = 10_000L,
        deviceId: String? = null,
        extraInfo: String? = null,
        account_tags: Int? = null,
    ): String? {
        try {
            // Reported before the request; 29320 follows on success, and 29321 with an error code
            // follows on each failure path.
            reporter?.reportErrorWithPayload(29319, -1, buildParams(bizType))

            val response = postRequestCfgString(
                arrayListOf(bizType),
                userId,
                gameId,
                connectDefault,
                connectTimeoutMs,
                totalTimeoutMs,
                deviceId,
                extraInfo,
                account_tags
            )
            // An empty string also arrives when decryption fails in postRequest, so that case
            // falls back to the default here too.
            if (response.isNullOrEmpty()) {
                return connectDefault
            }

            StartLog.d(TAG, "getCfgString. bizType=" + bizType + " response=" + response)


            //返回根元素
            val root = Json.parseToJsonElement(response)

            //获取根节点下的某个子节点
            val retCode = root.jsonObject["ret_code"]!!
            // A missing ret_code throws on the line above and a non-numeric one throws here; both
            // land in the catch, which reports ERROR_EXCEPTION and returns the default.
            val retValue = (retCode.jsonPrimitive).int
            val configsNode = root.jsonObject["configs"]
            if (retValue != 200 || configsNode == null) {
                val errPayload = buildParams(bizType)
                // The payload is a fresh copy from buildParams, so adding ret_code leaves
                // commonParams unchanged.
                errPayload["ret_code"] = retValue.toString()

                reporter?.reportErrorWithPayload(29321, ERROR_RESPONSE_CODE, errPayload)

                return connectDefault
            }
            reporter?.reportErrorWithPayload(29320, -1, buildParams(bizType))

            // Expects configs shaped like {"<bizType>": {"value": ...}}; a configs entry that is
            // not a JSON object throws and is caught below.
            return configsNode.jsonObject[bizType]?.let { sNode ->
                sNode.jsonObject?.let { sJson ->
                    sJson["value"]?.let { it.jsonPrimitive?.content }
                }
            }
        } catch (e: Exception) {
            StartLog.e(TAG, "getCfgStringError " + "bizType=" + bizType + " ,message=" + e.message, e)

            reporter?.reportErrorWithPayload(29321, ERROR_EXCEPTION, buildParams(bizType))
        }

        return connectDefault
    }

    /**
     * Fetches several biztypes in one request. On success the map has a key for every requested
     * biztype, with null where configs holds no value. On any failure the map is empty or partly
     * filled, and it never holds connectDefault.
     */
    fun getCfgStringList(
        bizTypesList: List<String>?,
        userId: String,
        gameId: String = "",
        connectDefault: String?,
        connectTimeoutMs: Long = 10_000L,
        totalTimeoutMs: Long = 10_000L,
        deviceId: String? = null,
        extraInfo: String? = null,
        account_tags: Int? = null,
    ): MutableMap<String?, String?> {
        val result = mutableMapOf<String?, String?>()

        try {
            reporter?.reportErrorWithPayload(
                29319, -1, buildParams(
                    bizTypesList?.get(0)
                )
            )

            val response = postRequestCfgString(
                bizTypesList,
                userId,
                gameId,
                connectDefault,
                connectTimeoutMs,
                totalTimeoutMs,
                deviceId,
                extraInfo,
                account_tags
            )
            if (response.isNullOrEmpty()) {
                return result
            }

            StartLog.d(TAG, "getCfgStringList. bizTypesList=" + bizTypesList + " response=" + response)

            //返回根元素
            val root = Json.parseToJsonElement(response)


            //获取根节点下的某个子节点
            val retCode: Int? =
                root.jsonObject["ret_code"]?.let { it.jsonPrimitive?.let { it.int } }
            // Unlike getCfgString, a missing ret_code yields null above rather than throwing, and
            // that null then fails the 200 check below.
            val configsNode: JsonElement? = root.jsonObject["configs"]

            if (retCode != 200 || configsNode == null) {
                // Built without a biztype argument, so biz_type is the empty string in this
                // payload.
                val errPayload = buildParams()
                // A missing ret_code is recorded here as the text "null".
                errPayload["ret_code"] = retCode.toString()
                reporter?.reportErrorWithPayload(
                    29321,
                    ERROR_RESPONSE_CODE, errPayload
                )
                return result
            }
            reporter?.reportErrorWithPayload(
                29320, -1, buildParams(
                    bizTypesList?.get(0)
                )
            )

            // 遍历业务类型列表，提取对应的配置值
            bizTypesList?.forEach { bizType ->
                val value = configsNode.jsonObject[bizType]?.let { sNode ->
                    sNode.jsonObject?.let { sJson ->
                        sJson["value"]
                            ?.let { it.jsonPrimitive?.content }
                    }
                }
                // Assigned even when value is null, so every requested biztype appears as a key;
                // repeated biztypes share one key.
                result[bizType] = value
            }

            return result
        } catch (e: Exception) {
            StartLog.e(TAG, "getCfgStringListError " + "bizTypesList=" + bizTypesList + " ,message=" + e.message, e)

            reporter?.reportErrorWithPayload(
                29321,
                ERROR_LIST_EXCEPTION, buildParams(
                    bizTypesList?.firstOrNull()
                )
            )
        }

        return result
    }

    /**
     * Builds the request body and returns the raw response text, or null after an exception. A
     * non-zero transport code is reported, but the text is still returned to the caller.
     */
    private fun postRequestCfgString(
        bizTypesList: List<String>?,
        userId: String,
        gameId: String? = "",
        connectDefault: String?,
        connectTimeoutMs: Long = 10_000L,
        totalTimeoutMs: Long = 10_000L,
        deviceId: String? = null,
        extraInfo: String? = null,
        account_tags: Int? = null,
    ): String? {
        try {
            // This result is passed to SystemUtils.getBuildNumber, which supplies the version_type
            // value.
            val appId = config.isTestEnv()
            val baseUrl = startBaseUrl.getBaseUrl()
            val ostype =
                DeviceUtil.getDeviceCategory(context)
            val supplyId = config.getSupplyId()
            val buildInSupplyId = config.getBuildInSupplyId()
            val versionType = SystemUtils.getBuildNumber(appId)

            // The fixed and device fields are always sent. The optional fields below are added
            // only when present, so an absent value sends no key at all rather than an empty one.
            val extDataBody = JSONObject()
            extDataBody.put("client_type", 3)
            extDataBody.put("device_type", ostype)
            extDataBody.put("version_name", versionName)
            extDataBody.put("app_version", versionName)
            extDataBody.put("supply_id", supplyId)
            extDataBody.put("build_in_supply_id", buildInSupplyId)
            extDataBody.put("version_type", versionType)
            extDataBody.put("brand", deviceMatrix.getBrand())
            extDataBody.put("model", deviceMatrix.getModel())
            extDataBody.put("board", deviceMatrix.getBoard())
            extDataBody.put("hardware", deviceMatrix.getHardware())
            extDataBody.put("androidversion", deviceMatrix.getRelease())
            extDataBody.put("android_v", deviceMatrix.getSdkVersion())
            extDataBody.put("incremental", deviceMatrix.getIncremental())
            extDataBody.put("androidsdkversion", deviceMatrix.getSdkVersion())
            extDataBody.put("android_sdk_v", deviceMatrix.getSdkVersion())
            if (!gameId.isNullOrEmpty()) {
                extDataBody.put("gameid", gameId)
            }
            //userid
            if (userId.isNotEmpty()) {
                extDataBody.put("userid", userId)
            }
            // deviceid
            if (!deviceId.isNullOrEmpty()) {
                extDataBody.put("device_id", deviceId)
            }
            if (!extraInfo.isNullOrEmpty()) {
                extDataBody.put("extra", extraInfo)
            }
            if (!pluginVersion.isNullOrEmpty()) {
                extDataBody.put("plugin_v", pluginVersion)
            }
            // Sent as vip_flag only when account_tags is not null; a value of zero is still sent.
            account_tags?.let {
                extDataBody.put("vip_flag", it)
            }

            // biztypes 数组
            val bizTypesArray = JSONArray()
            bizTypesList?.forEach { type ->
                bizTypesArray.put(type)
            }

            // The body has the shape {"biztypes": [...], "ext_data": {...}}; a null list sends an
            // empty array.
            val requestBody = JSONObject()
            requestBody.put("biztypes", bizTypesArray)
            requestBody.put("ext_data", extDataBody)

            // A StringBuffer is used so postRequest can append the ?v=1 marker in place when it
            // encrypts.
            val url =
                StringBuffer("$baseUrl/cfg/get")

            val response = postRequest(
                bizTypesList,
                url,
                requestBody.toString(),
                connectTimeoutMs,
                totalTimeoutMs
            )

            val result = response.first
            val code = response.second
            // Non-zero codes, including ERROR_DECRYPT from postRequest, are reported here with a
            // payload whose biz_type is empty.
            if (code != 0) {
                reporter?.reportErrorWithPayload(29321, code, buildParams())
            }
            return result
        } catch (e: Exception) {
            StartLog.e(
                TAG,
                "postRequestCfgStringError " + "bizTypesList=" + bizTypesList + " ,message=" + e.message,
                e
            )

            reporter?.reportErrorWithPayload(
                29321,
                ERROR_POST_EXCEPTION, buildParams(
                    bizTypesList?.get(0)
                )
            )
        }

        // No response is returned, so getCfgString and getCfgStringList fall back to their
        // defaults.
        return null
    }

    /**
     * Chooses plain or encrypted transport and returns the response text with its code. The code
     * comes from HttpUtil.postData, except when decryption fails.
     */
    private fun postRequest(
        bizTypesList: List<String>?,
        url: StringBuffer,
        requestBody: String,
        connectTimeoutMs: Long = 10_000L,
        totalTimeoutMs: Long = 10_000L
    ): Pair<String, Int> {
        // Requests naming a biztype that contains android-phone-update-info always go plain,
        // without the ?v=1 marker.
        if (hasPhoneUpdateInfo(bizTypesList)) {
            return httpUtil.postData(
                url.toString(),
                requestBody,
                connectTimeoutMs,
                totalTimeoutMs
            )
        } else {
            var encryptedBody = startApi.encryptInfo(requestBody)
            // If encryption returns an empty string, the original plain body goes to the unmarked
            // URL instead.
            if (encryptedBody.isNotEmpty()) {
                url.append("?v=1")

                val response = httpUtil.postData(
                    url.toString(),
                    encryptedBody,
                    connectTimeoutMs,
                    totalTimeoutMs
                )

                var result = response.first
                var code = response.second

                // Example: a non-empty reply that decrypts to "" returns ("", ERROR_DECRYPT),
                // which postRequestCfgString reports and the public getters treat as an empty
                // response. An empty reply passes through with its original code.
                if (result.isNotEmpty()) {
                    result = startApi.decryptInfo(result)
                    if (result.isEmpty()) {
                        StartLog.e(TAG, "decryptHttpInfoERROR->$url")
                        code = ERROR_DECRYPT
                    }
                }

                return Pair(result, code)
            } else {
                return httpUtil.postData(
                    url.toString(),
                    requestBody,
                    connectTimeoutMs,
                    totalTimeoutMs
                )
            }
        }
    }

    /**
     * 判断 bizTypesList 中是否存在特定的值
     *
     * @param bizTypesList 业务类型列表
     * @return 是否存在指定值
     */
    private fun hasPhoneUpdateInfo(bizTypesList: List<String>?): Boolean {
        // This is a substring match, so any biztype containing the marker counts; a null list
        // gives false.
        return bizTypesList?.any { it.contains("android-phone-update-info") } ?: false
    }

    /**
     * 获取网络相关的上报参数
     */
    private fun getNetworkParams(context: Context): Map<String, String> {
        // Type 1 sets wifi_type to 1 for 2.4 GHz Wi-Fi and 2 otherwise. Type 2 sets mobile_type to
        // the network generation. Any other type leaves both at 0, and all three values are sent
        // as decimal strings.
        var networkType: Int = NetworkUtils.getNetworkType(context)
        var freqBand: Int = 0
        var mobileType: Int = 0
        if (networkType == 1) {
            freqBand = if (NetworkUtils.isWifi24GHz(context)) {
                1
            } else {
                2
            }
        }
        if (networkType == 2) {
            mobileType = NetworkUtils.getNetworkGeneration(context)

            Logger2.d("NetworkUtils,  mobileType is " + mobileType)
        }
        return mapOf(
            "network" to networkType.toString(),
            "wifi_type" to freqBand.toString(),
            "mobile_type" to mobileType.toString()
        )
    }

    /**
     * 构建带有基础参数的映射
     *
     * @param bizType 需要补充的业务类型
     * @return 包含基础参数和提供参数的映射
     */
    private fun buildParams(bizType: String? = ""): MutableMap<String, String> {
        // Copying lets callers add keys such as ret_code to their own payload without altering
        // commonParams.
        val copy = commonParams.toMutableMap()
        // Read at each call, so every payload reflects the background state at the moment of
        // reporting.
        copy["app_is_background"] = if (AppManager.isInBackground()) "1" else "0"

        // A null bizType leaves out biz_type, while the default empty string sends it as "".
        if(bizType != null)
            copy["biz_type"] = bizType

        return copy
    }

    /**
     * Negative codes passed as the reporter's error code, so each failure path can be told apart:
     * a bad ret_code or missing configs, a single-fetch exception, a list exception, a request
     * exception and a decryption failure.
     */
    companion object {
        /** 错误常量 */
        const val ERROR_RESPONSE_CODE: Int = -10
        const val ERROR_EXCEPTION: Int = -11
        const val ERROR_LIST_EXCEPTION: Int = -12
        const val ERROR_POST_EXCEPTION: Int = -13
        const val ERROR_DECRYPT: Int = -14
    }
}
