/*
 * Holds a game-role binding request and moves it between this class and JSON under snake_case
 * keys. Text is parsed into a JSON object and read by fromJsonObject, where any absent key falls
 * back to its constructor default. toJsonObject always writes all four keys. isNull is neither
 * read nor written, so parsed instances always hold false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class BindGameRoleReq(
    val isNull: Boolean = false,
    val roleAcct: RoleAccount = RoleAccount._DEFAULT,
    val gameId: String = "",
    val areaKey: String = "",
    val roleId: String = "",
) {
    companion object {
        fun fromJson(json: String): BindGameRoleReq =
            fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): BindGameRoleReq =
            BindGameRoleReq(
                roleAcct = if (json.has("role_acct")) RoleAccount.fromValue(json.optInt("role_acct")) else RoleAccount._DEFAULT,
                gameId = if (json.has("game_id")) json.optString("game_id") else "",
                areaKey = if (json.has("area_key")) json.optString("area_key") else "",
                roleId = if (json.has("role_id")) json.optString("role_id") else "",
            )

        fun listFromJson(arr: String): List<BindGameRoleReq> =
            listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<BindGameRoleReq> =
            arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("role_acct", roleAcct.value)
        json.put("game_id", gameId)
        json.put("area_key", areaKey)
        json.put("role_id", roleId)
        return json
    }

    fun toJson(): String = toJsonObject().toString()

    override fun toString(): String =
        "BindGameRoleReq(_is_null=$isNull, role_acct=$roleAcct, game_id=$gameId, area_key=$areaKey, role_id=$roleId)"
}
