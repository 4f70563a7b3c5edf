/*
 * Holds one string key paired with a ConfigData value and converts the pair to and from Kuikly
 * JSON objects. fromJson wraps the text in f_2 and delegates to fromJsonObject; the list helpers
 * parse each array element again from its string form.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class _string_ConfigData(
    val _is_null: Boolean = false,
    val key: String = "",
    val value: ConfigData = ConfigData(true),
) {
    /**
     * Writes only key and value; _is_null is never output, so parsing the result always gives
     * false for it.
     */
    val toJson: f_2
        get() {
            val result = f_2()
            result.v("key", key)
            result.v("value", value.toJsonObject())
            return result
        }

    val toJsonString: String
        get() = toJson.toString()

    companion object {
        fun fromJson(json: String): _string_ConfigData = fromJsonObject(f_2(json))

        fun fromJsonObject(json: f_2): _string_ConfigData {
            // When json.b is false for a key, that field keeps its default. A null from
            // json.n("value") also falls back to ConfigData(true).
            return _string_ConfigData(
                key = if (json.b("key")) json.q("key") else "",
                value = if (json.b("value")) json.n("value")?.let { ConfigData.fromJsonObject(it) } ?: ConfigData(true) else ConfigData(true),
            )
        }

        fun listFromJson(arr: String): List<_string_ConfigData> = listFromJsonArray(b_2(arr))

        fun listFromJsonArray(arr: b_2): List<_string_ConfigData> = arr.w().map { fromJson(it.toString()) }
    }
}
