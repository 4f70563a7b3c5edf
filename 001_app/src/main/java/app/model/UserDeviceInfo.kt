/*
 * Holds a device's identity, app, hardware and network details as strings and converts them to and
 * from Kuikly JSON objects. toJsonObject writes the fields under their property names, and
 * fromJsonObject reads the same keys back. A missing key becomes an empty string, and a missing or
 * non-object superResolution becomes SuperResolution(true). The string and array helpers parse
 * text first and then hand each object to fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * _is_null is never written by toJsonObject, and fromJsonObject always sets it to false, so a JSON
 * round trip cannot carry true.
 */
data class UserDeviceInfo(
    val _is_null: Boolean = false, //是否为空数据
    val iiid: String = "", //设备的iiid
    val qiiid: String = "",
    val anid: String = "", //android id
    val source: String = "",
    val appChannel: String = "", //分发渠道
    val appVersion: String = "", //版本号
    val full_screen: String = "", //是否为全面屏
    val cloudAppBizInfo: String = "",
    val client_ip: String = "", //设备IP
    val soc: String = "", //芯片型号
    val brand: String = "", //品牌
    val model: String = "", //机型
    val androidVersion: String = "", //安卓版本
    val board: String = "",
    val leftMemory: String = "", //当前剩余内存
    val superResolution: SuperResolution = SuperResolution(true),
    val Platform: String = "", //平台类型。
    val client_os_type: String = ""
) {

    /**
     * Keys match the property names exactly, including the capitalized Platform, so the output can
     * be read back by fromJsonObject; superResolution is nested as its own object rather than a
     * string.
     */
    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        put("iiid", iiid)
        put("qiiid", qiiid)
        put("anid", anid)
        put("source", source)
        put("appChannel", appChannel)
        put("appVersion", appVersion)
        put("full_screen", full_screen)
        put("cloudAppBizInfo", cloudAppBizInfo)
        put("client_ip", client_ip)
        put("soc", soc)
        put("brand", brand)
        put("model", model)
        put("androidVersion", androidVersion)
        put("board", board)
        put("leftMemory", leftMemory)
        put("superResolution", superResolution.createJsonObject())
        put("Platform", Platform)
        put("client_os_type", client_os_type)
    }

    /**
     * The text comes from the JSON object's toString, so its key order and formatting are whatever
     * that implementation produces.
     */
    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        fun fromJsonObject(json: JsonObject2): UserDeviceInfo {
            // Each key is checked with has() before reading, so an absent key gives the
            // empty-string default. Example: input {"brand":"X"} gives brand "X", every other
            // string field "", and superResolution SuperResolution(true).
            return UserDeviceInfo(
                _is_null = false,
                iiid = if (json.has("iiid")) json.optString("iiid") else "",
                qiiid = if (json.has("qiiid")) json.optString("qiiid") else "",
                anid = if (json.has("anid")) json.optString("anid") else "",
                source = if (json.has("source")) json.optString("source") else "",
                appChannel = if (json.has("appChannel")) json.optString("appChannel") else "",
                appVersion = if (json.has("appVersion")) json.optString("appVersion") else "",
                full_screen = if (json.has("full_screen")) json.optString("full_screen") else "",
                cloudAppBizInfo = if (json.has("cloudAppBizInfo")) json.optString("cloudAppBizInfo") else "",
                client_ip = if (json.has("client_ip")) json.optString("client_ip") else "",
                soc = if (json.has("soc")) json.optString("soc") else "",
                brand = if (json.has("brand")) json.optString("brand") else "",
                model = if (json.has("model")) json.optString("model") else "",
                androidVersion = if (json.has("androidVersion")) json.optString("androidVersion") else "",
                board = if (json.has("board")) json.optString("board") else "",
                leftMemory = if (json.has("leftMemory")) json.optString("leftMemory") else "",
                superResolution = if (json.has("superResolution")) json.optJsonObject("superResolution")
                    ?.let { SuperResolution.fromJsonObject(it) } ?: SuperResolution(true) else SuperResolution(true),
                Platform = if (json.has("Platform")) json.optString("Platform") else "",
                client_os_type = if (json.has("client_os_type")) json.optString("client_os_type") else ""
            )
        }

        // Each element is turned back into text and reparsed through fromJson, so elements must be
        // JSON objects; n elements give n records in the same order.
        fun listFromJsonArray(arr: JsonArray2): List<UserDeviceInfo> = arr.toList().map { fromJson(it.toString()) }

        fun fromJson(json: String): UserDeviceInfo {
            return fromJsonObject(JsonObject2(json))
        }

        // Parses the whole text as an array first, then applies the same per-object defaults as
        // fromJsonObject to every element.
        fun listFromJson(arr: String): List<UserDeviceInfo> {
            return listFromJsonArray(JsonArray2(arr))
        }
    }
}
