/*
 * Maps a request record to and from a JSON object with snake_case keys, carrying role_acct as the
 * integer value of a RoleAccount. Parsing goes from text to JsonObject2 to the data class, and
 * writing goes from the data class to JsonObject2 to text. isNull is never read or written by the
 * JSON methods, so it stays false after parsing and shows up only in toString.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class DoIDIPRequestReq(
    val isNull: Boolean = false,
    val roleAcct: RoleAccount = RoleAccount._DEFAULT,
    val gameId: String = "",
    val amsName: String = "",
    val gameAccType: Int = 0,
    val query: String = ""
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): DoIDIPRequestReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): DoIDIPRequestReq {
            // Each key missing from the object falls back to the same default as the constructor,
            // so {} yields an instance equal to DoIDIPRequestReq().
            return DoIDIPRequestReq(
                roleAcct = if (json.has("role_acct")) RoleAccount.fromValue(json.optInt("role_acct")) else RoleAccount._DEFAULT,
                gameId = if (json.has("game_id")) json.optString("game_id") else "",
                amsName = if (json.has("ams_name")) json.optString("ams_name") else "",
                gameAccType = if (json.has("game_acc_type")) json.optInt("game_acc_type") else 0,
                query = if (json.has("query")) json.optString("query") else "",
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<DoIDIPRequestReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<DoIDIPRequestReq> {
            // Each element is turned back into text and parsed again by fromJson, so the result
            // keeps the array's order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        // Writes the enum's integer value, which fromJsonObject reads back through
        // RoleAccount.fromValue.
        obj.putInt("role_acct", roleAcct.value)
        obj.put("game_id", gameId)
        obj.put("ams_name", amsName);
        obj.putInt("game_acc_type", gameAccType)
        obj.put("query", query)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString();
    }

    // Uses the wire field names rather than the property names.
    override fun toString(): String {
        return "DoIDIPRequestReq(_is_null=$isNull, role_acct=$roleAcct, game_id=$gameId, ams_name=$amsName, game_acc_type=$gameAccType, query=$query)"
    }
}
