/*
 * Holds a game role record and converts it to and from Kuikly JSON objects, strings and arrays.
 * Serialization writes every field except is_null, and parsing fills each absent key with a
 * default and always sets is_null to false, so a round trip never yields a null-marked Role. List
 * parsing turns each array element back into a string and runs it through the single-object
 * parser.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class Role(
   val is_null: Boolean = false,
   val id: String = "",
   val name: String = "",
   val area_key: String = "",
   val role_acct: RoleAccount = RoleAccount._DEFAULT,
   val game_id: String = "",
) {
   fun toJsonObject(): JsonObject2 {
      return JsonObject2().apply {
         put("id", id)
         put("name", name)
         put("area_key", area_key)
         // role_acct is stored as its numeric value, and fromJsonObject reads it back with getInt
         // and RoleAccount.parse.
         put("role_acct", role_acct.value)
         put("game_id", game_id)
      }
   }

   fun toJsonString(): String {
      return toJsonObject().toString()
   }

   override fun toString(): String {
      return "Role(_is_null=$is_null, id=$id, name=$name, area_key=$area_key, role_acct=$role_acct, game_id=$game_id)"
   }

   companion object {
      fun parse(json: String): Role {
         return JsonObject2(json).let { jsonObject ->
            fromJsonObject(jsonObject)
         }
      }

      @Suppress("NAME_SHADOWING")
      fun fromJsonObject(json: JsonObject2): Role {
         return Role(
            is_null = false,
            id = if (json.has("id")) json.getString("id") else "",
            name = if (json.has("name")) json.getString("name") else "",
            area_key = if (json.has("area_key")) json.getString("area_key") else "",
            role_acct = if (json.has("role_acct")) RoleAccount.parse(json.getInt("role_acct")) else RoleAccount._DEFAULT,
            game_id = if (json.has("game_id")) json.getString("game_id") else "",
         )
      }

      fun parseList(arr: String): List<Role> {
         return JsonArray2(arr).let { jsonArray ->
            fromJsonArray(jsonArray)
         }
      }

      /**
       * Each element is reserialized and reparsed, so list parsing and single-object parsing share
       * the same defaults.
       */
      fun fromJsonArray(arr: JsonArray2): List<Role> {
         return arr.getValues().map { json ->
            parse(json.toString())
         }
      }
   }
}
