/*
 * _string_string carries one key and value pair and converts it to and from a JSONObject with
 * "key" and "value" fields. toJson always writes both fields, even when they are empty strings.
 * fromJsonObject puts "" in any field where json.b is false, and fromJson and the list helpers
 * parse text before they delegate to it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class _string_string(
    val _is_null: Boolean = false,
    val key: String = "",
    val value: String = "") {

    /**
     * Lists the same three fields, in the same format, that a data class would generate.
     */
    override fun toString(): String {
        return "_string_string(_is_null=$_is_null, key=$key, value=$value)"
    }

    fun toJson(): f_2 {
        val json = f_2()
        json.v("key", key)
        json.v("value", value)
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJsonObject(json: f_2): _string_string {
            return _string_string(
                key = if (json.b("key")) json.q("key") else "",
                value = if (json.b("value")) json.q("value") else "")
        }

        @Throws(e_2::class)
        fun fromJson(json: String): _string_string {
            return fromJsonObject(f_2(json))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<_string_string> {
            return arr.w().map { c -> fromJson(c.toString()) }
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<_string_string> {
            return listFromJsonArray(b_2(arr))
        }
    }
}
