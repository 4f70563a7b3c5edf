/*
 * Carries the four string fields of a conversion report and maps them to and from a flat JSON
 * object whose snake_case keys match the properties one to one. toJsonObject and fromJsonObject
 * use the same four keys and both leave out isNull, so parsed instances always have it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GeneralConvertReport(
    val isNull: Boolean = false,
    val gameId: String = "",
    val channelId: String = "",
    val result: String = "",
    val triggerSource: String = ""
) {
    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        v("game_id", gameId)
        v("channel_id", channelId)
        v("result", result)
        v("trigger_source", triggerSource)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String {
        return "V3ReportGeneralConvertData(_is_null=$isNull, game_id=$gameId, channel_id=$channelId, result=$result, trigger_source=$triggerSource)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GeneralConvertReport = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GeneralConvertReport = GeneralConvertReport(
            gameId = if (json.b("game_id")) json.q("game_id") else "",
            channelId = if (json.b("channel_id")) json.q("channel_id") else "",
            result = if (json.b("result")) json.q("result") else "",
            triggerSource = if (json.b("trigger_source")) json.q("trigger_source") else ""
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): kotlin.collections.List<GeneralConvertReport> = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<GeneralConvertReport> = arr.w().map { fromJson(it.toString()) }
    }
}
