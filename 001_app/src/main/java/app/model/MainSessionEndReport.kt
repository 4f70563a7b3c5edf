/*
 * Converts the report sent when a main session ends to and from JSON. The report holds two
 * integers, result and play_duration, and two strings, session_id and exit_reason. toJsonObject
 * writes integers with t and strings with v, and toJsonString renders that object as text.
 * fromJson parses text into fromJsonObject, and the list helpers reuse that path for each array
 * element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class MainSessionEndReport(val isNull: Boolean = false,
                                val result: Int = 0,
                                val sessionId: String = "",//sessionId
                                val playDuration: Int = 0, //session的时长
                                val exitReason: String = ""//会话结束事件中的退出描述


) {

    /**
     * isNull is left out, so it never reaches the JSON output.
     */
    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        //整型
        jsonObject.t("result", result)
        //字符串
        jsonObject.v("session_id", sessionId)
        //整型
        jsonObject.t("play_duration", playDuration)
        //字符串
        jsonObject.v("exit_reason", exitReason)
        return jsonObject
    }

    companion object {
        fun fromJson(json: String): MainSessionEndReport {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): MainSessionEndReport {
            // A key for which b returns false falls back to its constructor default: 0 for the
            // integers and an empty string for the strings. For example, input holding only
            // session_id gives result 0, play_duration 0 and an empty exit_reason.
            return MainSessionEndReport(false,
                    if (json.b("result")) json.k("result") else 0,
                    if (json.b("session_id")) json.q("session_id") else "",
                    if (json.b("play_duration")) json.k("play_duration") else 0,
                    if (json.b("exit_reason")) json.q("exit_reason") else "")
        }

        fun listFromJson(arr: String): List<MainSessionEndReport> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<MainSessionEndReport> {
            return arr.w().map {
                MainSessionEndReport.fromJson(it.toString())
            }

        }

    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "V3ReportMainSessionEndData(_is_null=$isNull, result=$result, session_id=$sessionId, play_duration=$playDuration, exit_reason=$exitReason)"
    }
}
