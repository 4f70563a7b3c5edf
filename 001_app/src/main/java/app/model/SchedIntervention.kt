/*
 * Carries three white-list strings between this data class and JSON objects, JSON text and JSON
 * arrays. The list helpers parse the array first and then pass every element's text to fromJson.
 * Both directions use the same three key names, and `_is_null` stays outside the JSON.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SchedIntervention(
    val `_is_null`: Boolean = false,
    val cgs_white_list: String = "",
    val zone_white_list: String = "",
    val proxy_white_list: String = ""
) {
    /**
     * Writes the three fields under their own names, so toJson followed by fromJson keeps all
     * three strings.
     */
    fun toJsonObject(): JsonObject2 {
        val o = JsonObject2()
        o.put("cgs_white_list", cgs_white_list)
        o.put("zone_white_list", zone_white_list)
        o.put("proxy_white_list", proxy_white_list)
        return o
    }

    fun toJson(): String {
        return this.toJsonObject().toString()
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): SchedIntervention {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): SchedIntervention {
            // Absent keys default to "", so {} parses to an instance with all three lists empty.
            return SchedIntervention(
                cgs_white_list = if (json.has("cgs_white_list")) json.getString("cgs_white_list") else "",
                zone_white_list = if (json.has("zone_white_list")) json.getString("zone_white_list") else "",
                proxy_white_list = if (json.has("proxy_white_list")) json.getString("proxy_white_list") else ""
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<SchedIntervention> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<SchedIntervention> {
            // Elements keep their array order, and an empty array returns an empty list.
            return (arr.toList() as Iterable<Any>).map { fromJson(it.toString()) }
        }
    }
}
