/*
 * Maps guide_type, trigger_scene and action to and from a JSON object. toJsonObject and
 * toJsonString build the outgoing form; parseJson, parseJsonList and fromJsonArray all end in
 * fromJsonObject, which fills each field from its same-named key.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2

public data class V3ReportPlatformGuideData(
    val _is_null: Boolean = false,
    val guide_type: String = "",
    val trigger_scene: String = "",
    val action: String = ""
) {
    /**
     * Writes the three string fields under their property names and leaves out _is_null, so it is
     * lost on any JSON round trip.
     */
    fun toJsonObject() : JsonObject2 {
        val j = JsonObject2()

        j.put("guide_type", this.guide_type)
        j.put("trigger_scene", this.trigger_scene)
        j.put("action", this.action)

        return j
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "V3ReportPlatformGuideData(_is_null=$_is_null, guide_type=$guide_type, trigger_scene=$trigger_scene, action=$action)"
    }

    companion object {
        @Throws(JsonException2::class)
        fun parseJson(v : String) : V3ReportPlatformGuideData {
            return fromJsonObject(JsonObject2(v))
        }

        /**
         * Keys are read only when has reports them; any absent key yields "", so an empty object
         * {} gives an instance equal to the all-default one.
         */
        fun fromJsonObject(json : JsonObject2) : V3ReportPlatformGuideData {
            return V3ReportPlatformGuideData(
                false,
                guide_type = if (json.has("guide_type")) json.optString("guide_type") else "",
                trigger_scene = if (json.has("trigger_scene")) json.optString("trigger_scene") else "",
                action = if (json.has("action")) json.optString("action") else "",

            )
        }

        @Throws(JsonException2::class)
        fun parseJsonList(arr : String) : List<V3ReportPlatformGuideData> {
            return fromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException2::class)
        fun fromJsonArray(arr : JsonArray2) : List<V3ReportPlatformGuideData> {
            // Each element goes through toString and parseJson in order; if parsing any one fails,
            // the exception escapes and earlier results are discarded.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
