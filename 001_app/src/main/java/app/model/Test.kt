/*
 * Wraps a single msg string for JSON exchange. It writes the string under the key "msg" and reads
 * it back as "" when that key is absent.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class Test(
    val `_is_null`: Boolean = false,
    val msg: String = ""
) {
    fun toJsonObject(): JsonObject2 {
        val o = JsonObject2()
        o.put("msg", msg)
        return o
    }

    fun toJson(): String {
        return this.toJsonObject().toString()
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): Test {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): Test {
            // For example {"msg":"hi"} yields msg "hi", while {} yields msg "".
            return Test(msg = if (json.has("msg")) json.getString("msg") else "")
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<Test> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<Test> {
            // Elements go through toString and fromJson, so [{"msg":"a"},{}] gives two items with
            // msg "a" and "".
            return (arr.toList() as Iterable<Any>).map { fromJson(it.toString()) }
        }
    }
}
