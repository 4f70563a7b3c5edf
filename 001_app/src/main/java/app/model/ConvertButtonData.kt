/*
 * Wraps a single convert_game string and converts it to and from JSON. Parsing always sets
 * _is_null to false, and toJsonObject leaves that flag out, so it never appears in the JSON.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ConvertButtonData(
    private val _is_null: Boolean = false,
    private val convert_game: String = ""
) {

    fun getConvertGameValue(): String = convert_game

    fun isNullFlag(): Boolean = _is_null

    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        put("convert_game", convert_game)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String =
        "V3ReportDurationConvertButtonData(_is_null=$_is_null, convert_game=$convert_game)"

    companion object {
        fun fromJson(json: String): ConvertButtonData = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): ConvertButtonData {
            // A missing convert_game key yields an empty string rather than an error.
            val data = ConvertButtonData(
                _is_null = false,
                convert_game = if (json.has("convert_game")) json.optString("convert_game") else ""
            )
            return data
        }

        fun listFromJson(arr: String): List<ConvertButtonData> = listFromJsonArray(JsonArray2(arr))

        /**
         * Each element is turned back into text and reparsed by fromJson, so the array's elements
         * are expected to be JSON objects.
         */
        fun listFromJsonArray(arr: JsonArray2): List<ConvertButtonData> =
            arr.toList().map { fromJson(it.toString()) }
    }
}
