/*
 * Holds three string fields of an exclusive-convert completion report and converts them to and
 * from JSONObject text. Serialization writes all three keys, and every parse entry point reaches
 * fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class V3ReportExclusiveConvertCompleteData(
    val _is_null: Boolean = false,
    val game_id: String = "",
    val channel_id: String = "",
    val trigger_source: String = ""
) {
    fun toJsonObject() = f_2().apply {
        v("game_id", game_id)
        v("channel_id", channel_id)
        v("trigger_source", trigger_source)
    }
    fun toJsonString() = toJsonObject().toString()
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): V3ReportExclusiveConvertCompleteData = fromJsonObject(f_2(json))
        // Each field is read only when json.b on its key is true and otherwise stays empty.
        // _is_null is not read, so it stays false.
        fun fromJsonObject(json: f_2) = V3ReportExclusiveConvertCompleteData(
            game_id = if (json.b("game_id")) json.q("game_id") else "",
            channel_id = if (json.b("channel_id")) json.q("channel_id") else "",
            trigger_source = if (json.b("trigger_source")) json.q("trigger_source") else ""
        )
        @Throws(e_2::class)
        fun parseList(arr: String): List<V3ReportExclusiveConvertCompleteData> = fromJsonArray(b_2(arr))
        // List elements are parsed again one by one from their string form.
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2) = arr.w().map { parse(it.toString()) }
    }
}
