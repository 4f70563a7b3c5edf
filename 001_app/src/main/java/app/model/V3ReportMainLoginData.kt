/*
 * Holds one login report (an integer result, a login scene and a first-login flag) and converts it
 * to and from Kuikly JSON. It uses typed puts for the integer and boolean, with the same key names
 * on both sides.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportMainLoginData(
    val _is_null: Boolean = false,
    val result: Int = 0, //上报当前结果
    val login_scene: String = "", //登录场景
    val is_first_login: Boolean = false, //是否首次登录
) {

    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        putInt("result", result)
        put("login_scene", login_scene)
        putBoolean("is_first_login", is_first_login)
    }

    fun toJsonString(): String = toJsonObject().toString()

    companion object {
        fun fromJsonObject(json: JsonObject2): V3ReportMainLoginData {
            // Missing keys fall back to 0, "" and false, matching the constructor defaults;
            // _is_null is always false here and is never serialized.
            return V3ReportMainLoginData(
                _is_null = false,
                result = if (json.has("result")) json.optInt("result") else 0,
                login_scene = if (json.has("login_scene")) json.optString("login_scene") else "",
                is_first_login = if (json.has("is_first_login")) json.optBoolean("is_first_login") else false,
            )
        }
        // Elements are reparsed from their string form, so each must be a JSON object.
        fun listFromJsonArray(arr: JsonArray2): List<V3ReportMainLoginData> = arr.toList().map { fromJson(it.toString()) }
        fun fromJson(json: String): V3ReportMainLoginData { return fromJsonObject(JsonObject2(json)) }
        fun listFromJson(arr: String): List<V3ReportMainLoginData> { return listFromJsonArray(JsonArray2(arr)) }
    }
}
