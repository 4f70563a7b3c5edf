/*
 * Holds the convert_game and source strings of a convert-popup report and moves them between this
 * class and JSON. Absent keys parse to empty strings, and toJsonObject always writes both keys. So
 * {"source":"x"} parses to an empty convertGame and serialises back as
 * {"convert_game":"","source":"x"}.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportConvertPopupData(
    val isNull: Boolean = false,
    val convertGame: String = "",
    val source: String = "",
) {
    companion object {
        fun fromJson(json: String): V3ReportConvertPopupData =
            fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): V3ReportConvertPopupData =
            V3ReportConvertPopupData(
                convertGame = if (json.has("convert_game")) json.optString("convert_game") else "",
                source = if (json.has("source")) json.optString("source") else "",
            )

        fun listFromJson(arr: String): List<V3ReportConvertPopupData> =
            listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<V3ReportConvertPopupData> =
            arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("convert_game", convertGame)
        json.put("source", source)
        return json
    }

    fun toJson(): String = toJsonObject().toString()

    override fun toString(): String =
        "V3ReportConvertPopupData(_is_null=$isNull, convert_game=$convertGame, source=$source)"
}
