/*
 * Maps a request carrying one game_id to and from Kuikly JSON, singly or in arrays. toJsonObject
 * writes only game_id, so _is_null is not carried through a round trip; fromJsonObject resets it
 * to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetBoundGameRoleReq(val _is_null: Boolean = false, val game_id: String = "") {

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("game_id", game_id)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetBoundGameRoleReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetBoundGameRoleReq {
            // A missing game_id key gives an empty string, so {} parses to a request with game_id
            // "".
            return GetBoundGameRoleReq(false, if (json.has("game_id")) json.getString("game_id") else "")
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetBoundGameRoleReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetBoundGameRoleReq>{
            val ret = ArrayList<GetBoundGameRoleReq>()
            // If fromJson cannot parse an element, its JsonException leaves the whole call and no
            // partial list is returned.
            arr.toList().forEach { ret.add(fromJson(it.toString())) }
            return ret
        }
    }
}
