/*
 * Carries a red-dot count for one scene id and converts it to and from JSON under the keys
 * scene_id and count. Parsing reads count as a signed Int and converts it to UInt. isNull is not
 * read or written by the JSON methods.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetRedDotRsp(
    val isNull: Boolean = false,
    val sceneId: String = "",
    val count: UInt = 0u,
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetRedDotRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetRedDotRsp {
            return GetRedDotRsp(
                sceneId = if (json.has("scene_id")) json.optString("scene_id") else "",
                count = if (json.has("count")) json.optInt("count").toUInt() else 0u,
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetRedDotRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetRedDotRsp> {
            // Each element is parsed again from its text form, and the array's order is kept.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("scene_id", sceneId)
        obj.put("count", count)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString();
    }

    // Uses the wire field names rather than the property names.
    override fun toString(): String {
        return "GetRedDotRsp(_is_null=$isNull, scene_id=$sceneId, count=$count)"
    }
}
