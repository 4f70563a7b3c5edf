/*
 * Converts a reset-user response between JSON and a data class that holds two boolean flags.
 * fromJsonObject reads deleted_id_map and deleted_open_type_map and falls back to false when a key
 * is absent. toJsonObject writes both keys back, so a parsed value serialises to the same two
 * keys. isNull is never read or written on the wire, and parsing always sets it to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GMResetUserRsp(
    @get:JvmName("getIsNull") val isNull: Boolean = false,
    @get:JvmName("getDeletedIdMap") val deletedIdMap: Boolean = false,
    @get:JvmName("getDeletedOpenTypeMap") val deletedOpenTypeMap: Boolean = false,
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GMResetUserRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GMResetUserRsp {
            // has() guards each read, so {"deleted_open_type_map":true} gives deletedIdMap false
            // and deletedOpenTypeMap true.
            val deletedIdMap = if (json.has("deleted_id_map")) { json.getBoolean("deleted_id_map") } else { false }
            val deletedOpenTypeMap = if (json.has("deleted_open_type_map")) { json.getBoolean("deleted_open_type_map") } else { false }
            return GMResetUserRsp(false,
                deletedIdMap,
                deletedOpenTypeMap,
            )
        }

        @Throws(JsonException::class)
        fun fromJsonArray(arr: String): List<GMResetUserRsp> {
            return fromJsonArrayNode(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun fromJsonArrayNode(arr: JsonArray2): List<GMResetUserRsp> {
            // Each element is turned back into text and parsed by fromJson, so every element must
            // be a JSON object.
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putBoolean("deleted_id_map", deletedIdMap)
        json.putBoolean("deleted_open_type_map", deletedOpenTypeMap)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "GMResetUserRsp(_is_null=${isNull}, deleted_id_map=${deletedIdMap}, deleted_open_type_map=${deletedOpenTypeMap})"
    }


}
