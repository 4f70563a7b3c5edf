/*
 * Models a response that has no fields on the wire. Parsing ignores the object's contents and
 * always gives isNull false with the default placeholder. Serialising produces an object with no
 * keys. The array helpers parse each element again through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class BindGameRoleRsp(
    @get:JvmName("getIsNull") val isNull: Boolean = false,
    @get:JvmName("getPlaceholder") val placeholder: String = "",
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): BindGameRoleRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): BindGameRoleRsp {
            // Nothing is read from json, so any input object, including {}, gives
            // BindGameRoleRsp(false, "").
            return BindGameRoleRsp(false,
            )
        }

        @Throws(JsonException::class)
        fun fromJsonArray(arr: String): List<BindGameRoleRsp> {
            return fromJsonArrayNode(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun fromJsonArrayNode(arr: JsonArray2): List<BindGameRoleRsp> {
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }

    fun toJsonObject(): JsonObject2 {
        // Neither isNull nor placeholder is written, so toJsonString returns an object with no
        // keys.
        return JsonObject2()
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "BindGameRoleRsp(_is_null=${isNull}, _placeholder=${placeholder})"
    }


}
