/*
 * Converts an app launch report of three string fields to and from JSON with snake_case keys.
 * toJsonObject writes the fields and toJsonString renders that object as text, while fromJson
 * parses text and hands it to fromJsonObject, which builds the instance. The list helpers send
 * each array element down the same parse path.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * isNull is never written by toJsonObject, and fromJsonObject always sets it to false.
 */
data class AppLaunchReport(val isNull: Boolean = false,
                           val launchType: String = "",//App启动来源类型
                           val gameId: String = "",//游戏ID
                           val channelId: String = "" //渠道ID
) {

    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        //字符串
        jsonObject.v("launch_type", launchType)
        //字符串
        jsonObject.v("game_id", gameId)
        //字符串
        jsonObject.v("channel_id", channelId)
        return jsonObject
    }

    companion object {
        fun fromJson(json: String): AppLaunchReport {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): AppLaunchReport {
            // Each field is read with q only when b returns true for its key; otherwise it falls
            // back to an empty string, the same value as the constructor default.
            return AppLaunchReport(false,
                    if (json.b("launch_type")) json.q("launch_type") else "",
                    if (json.b("game_id")) json.q("game_id") else "",
                    if (json.b("channel_id")) json.q("channel_id") else "")
        }

        fun listFromJson(arr: String): List<AppLaunchReport> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<AppLaunchReport> {
            return arr.w().map {
                AppLaunchReport.fromJson(it.toString())
            }

        }

    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "V3ReportAppLaunchData(_is_null=$isNull, launch_type=$launchType, game_id=$gameId, channel_id=$channelId)"
    }
}
