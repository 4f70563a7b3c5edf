/*
 * Models a request that names a role account, a game, a points account and an action, and converts
 * it to and from Kuikly JSON objects. fromJsonObject fills each absent key with the same default
 * the constructor uses. toJson writes all four keys back, so a parsed request serializes again
 * with every field present.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetJifenReq(
    val _is_null:Boolean = false,

    val role_acct: RoleAccount = RoleAccount._DEFAULT,

    /** 游戏 ID */
    val game_id:String = "",

    /** 积分账户 id */
    val jifen_acct_id:String = "",

    val jifen_action_id:UInt = 0u,

) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetJifenReq = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2):GetJifenReq {
            return GetJifenReq(
                role_acct = if (json.has("role_acct")) RoleAccount.fromValue(json.optInt("role_acct")) else RoleAccount._DEFAULT,
                game_id = if (json.has("game_id")) json.optString("game_id") else "",
                jifen_acct_id = if (json.has("jifen_acct_id")) json.optString("jifen_acct_id") else "",
                jifen_action_id = if (json.has("jifen_action_id")) json.optInt("jifen_action_id").toUInt() else 0u,
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetJifenReq> = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetJifenReq> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJson():JsonObject2{
        val json = JsonObject2()
        json.putInt("role_acct",role_acct.value)
        json.put("game_id",game_id)
        json.put("jifen_acct_id",jifen_acct_id)
        json.put("jifen_action_id", jifen_action_id)
        return json
    }

    fun toJsonString():String = toJson().toString()
}
