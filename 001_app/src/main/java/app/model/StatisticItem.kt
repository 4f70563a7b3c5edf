/*
 * Represents one named statistic whose name, value and type are all strings, and converts it to
 * and from a flat JSON object with those three keys. The list helpers parse JSON array text and
 * build one StatisticItem per element through fromJson, and isNull stays out of the JSON in both
 * directions.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class StatisticItem(
    val isNull: Boolean = false,
    val name: String = "",
    val value: String = "",
    val type: String = ""
) {
    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        v("name", name)
        v("value", value)
        v("type", type)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String {
        return "Statistic(_is_null=$isNull, name=$name, value=$value, type=$type)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): StatisticItem = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): StatisticItem = StatisticItem(
            name = if (json.b("name")) json.q("name") else "",
            value = if (json.b("value")) json.q("value") else "",
            type = if (json.b("type")) json.q("type") else ""
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): kotlin.collections.List<StatisticItem> = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<StatisticItem> = arr.w().map { fromJson(it.toString()) }
    }
}
