/*
 * Carries a single unsigned jifen count and maps it to and from a JSON object with one key of that
 * name. The string and array helpers delegate to the object-level methods, and isNull is neither
 * written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetJifenRsp(
    val isNull: Boolean = false,
    val jifen: UInt = 0u
) {

    fun toJsonObject(): JsonObject2 {
        val f = JsonObject2()
        f.put("jifen", jifen)
        return f
    }

    fun toJson(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "GetJifenRsp(_is_null=$isNull, jifen=$jifen)"
    }

    companion object {
        fun fromJson(json: String): GetJifenRsp {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * A missing jifen key gives 0u. The value is read as a signed Int and then converted, so
         * -1 in the JSON becomes 4294967295.
         */
        fun fromJsonObject(json: JsonObject2): GetJifenRsp {
            return GetJifenRsp(
                jifen = if (json.has("jifen")) {
                    json.getInt("jifen").toUInt()
                } else {
                    0u
                }
            )
        }

        fun listFromJson(arr: String): List<GetJifenRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetJifenRsp> {
            return arr.values().map {
                fromJson(it.toString())
            }
        }
    }
}
