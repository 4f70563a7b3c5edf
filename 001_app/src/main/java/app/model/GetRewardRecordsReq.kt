/*
 * Bundles a RoleAccount with game_id, act_id, module_id, page_now and page_size, and converts them
 * to and from a flat JSON object. Lists are parsed element by element through fromJson. toJson
 * writes every field except _is_null, so a parsed instance always has it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetRewardRecordsReq(
    val _is_null: Boolean = false,
    val role_acct:RoleAccount = RoleAccount._DEFAULT,
    val game_id:String = "",
    val act_id:UInt = 0u,
    val module_id:UInt = 0u,
    val page_now:UInt = 0u,
    val page_size:UInt = 0u){
    fun toJson(): JsonObject2{
        val json = JsonObject2()
        // the role is stored by its numeric value
        json.put("role_acct",role_acct.value)
        json.put("game_id",game_id)
        json.put("act_id",act_id)
        json.put("module_id",module_id)
        json.put("page_now",page_now)
        json.put("page_size",page_size)
        return json
    }
    fun toJsonString(): String{
        return toJson().toString()
    }
    companion object{
        fun listFromJson(str: String): List<GetRewardRecordsReq>{
            val arr = JsonArray2(str)
            return listFromJsonArray(arr)
        }
        fun listFromJsonArray(array: JsonArray2): List<GetRewardRecordsReq>{
            return array.toList().map{
                fromJson(it.toString())
            }
        }
        fun fromJson(str: String): GetRewardRecordsReq{
            val json = JsonObject2(str)
            return fromJsonObject(json)
        }
        fun fromJsonObject(json: JsonObject2): GetRewardRecordsReq{
            // Each key is read only if present; otherwise the constructor default is kept.
            // role_acct goes back through RoleAccount.fromJson. The unsigned fields are read as
            // Int and converted with toUInt, which keeps the bits, so a JSON value of -1 becomes
            // 4294967295u while 20 stays 20u.
            return GetRewardRecordsReq(
            role_acct = if(json.has("role_acct")) RoleAccount.fromJson(json.optInt("role_acct")) else RoleAccount._DEFAULT,
            game_id = if(json.has("game_id")) json.optString("game_id") else "",
            act_id = if(json.has("act_id")) json.optInt("act_id").toUInt() else 0u,
            module_id = if(json.has("module_id")) json.optInt("module_id").toUInt() else 0u,
            page_now = if(json.has("page_now")) json.optInt("page_now").toUInt() else 0u,
            page_size = if(json.has("page_size")) json.optInt("page_size").toUInt() else 0u
            )
        }
    }
}
