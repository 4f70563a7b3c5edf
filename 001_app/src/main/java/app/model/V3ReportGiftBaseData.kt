/*
 * Maps a gift report record, made of a result code, a status and a game id, to and from Kuikly
 * JSON objects and JSON text. Writing goes through toJson, and reading goes through
 * fromJsonObject, which every parser here ends in, so a renamed or added key must change both.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportGiftBaseData(
    val _is_null: Boolean = false,

    val result: Int = 0,
    val status: ReportStatus = ReportStatus._DEFAULT,

    val game_id: String = ""
) {

    fun toJson(): JsonObject2 {
        val data = JsonObject2()
        data.put("result", result)
        data.put("status", status.toValue())
        data.put("game_id", game_id)
        return data
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: String): V3ReportGiftBaseData {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * A missing key falls back to the constructor default, so an empty object gives result 0,
         * the default status and an empty game_id. _is_null is always false here.
         */
        fun fromJsonObject(json: JsonObject2): V3ReportGiftBaseData {
            val data = V3ReportGiftBaseData(
                false,
                if (json.has("result")) json.getInt("result") else 0,
                if (json.has("status")) ReportStatus.fromValue(json.getString("status")) else ReportStatus._DEFAULT,
                if (json.has("game_id")) json.getString("game_id") else ""
            )
            return data
        }

        fun listFromJson(arr: String): List<V3ReportGiftBaseData> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<V3ReportGiftBaseData> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
