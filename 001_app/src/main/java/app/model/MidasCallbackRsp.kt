/*
 * Holds the ret code and msg text of a callback response and converts them to and from JSON
 * through the Kuikly JSONObject. The string and array entry points feed into the object-level
 * methods. isNull is printed by toString but is never written to or read from JSON.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class MidasCallbackRsp(
    val isNull: Boolean = false,
    val ret: Int = 0,
    val msg: String = ""
) {

    fun toJsonObject(): JsonObject2 {
        val f = JsonObject2()
        f.put("ret", ret)
        f.put("msg", msg)
        return f
    }

    fun toJson(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "MidasCallbackRsp(_is_null=$isNull, ret=$ret, msg=$msg)"
    }

    companion object {
        fun fromJson(json: String): MidasCallbackRsp {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Each absent key keeps its default, so an empty object parses to ret 0 and msg "". That
         * result cannot be told apart from a response that actually sent those values.
         */
        fun fromJsonObject(json: JsonObject2): MidasCallbackRsp {
            return MidasCallbackRsp(
                ret = if (json.has("ret")) {
                    json.getInt("ret")
                } else {
                    0
                },
                msg = if (json.has("msg")) {
                    json.getString("msg")
                } else {
                    ""
                }
            )
        }

        fun listFromJson(arr: String): List<MidasCallbackRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<MidasCallbackRsp> {
            return arr.values().map {
                fromJson(it.toString())
            }
        }
    }
}
