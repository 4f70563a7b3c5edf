/*
 * Holds a game-role request and converts it to and from a Kuikly JSONObject. toJson2 writes
 * role_acct as its value and the other four fields under their own names. fromJson reads the same
 * keys back and uses the constructor default for any key that json.b rejects. The string and array
 * helpers all go through these two object-level methods, so a key added on one side must also be
 * added on the other.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetGameRoleReq(
        val _is_null: Boolean = false,
        val role_acct: RoleAccount = RoleAccount.`_DEFAULT`,
        val game_id: String = "",
        val area_key: String = "",
        val need_acct_id: Boolean = false,
        val ignore_game_role: Boolean = false,
) {

    fun toJson2(): f_2 = f_2().apply {
        t("role_acct", role_acct.value)
        v("game_id", game_id)
        v("area_key", area_key)
        w("need_acct_id", need_acct_id)
        w("ignore_game_role", ignore_game_role)
    }
    fun toJsonString(): String = toJson2().toString()

    companion object {
        // Each field is read only when json.b accepts its key; otherwise it takes the same default
        // the constructor declares.
        fun fromJson(json: f_2): GetGameRoleReq = GetGameRoleReq(
              role_acct = if (json.b("role_acct")) RoleAccount.fromValue(json.k("role_acct")) else RoleAccount.`_DEFAULT`,
              game_id = if (json.b("game_id")) json.q("game_id") else "",
              area_key = if (json.b("area_key")) json.q("area_key") else "",
              need_acct_id = if (json.b("need_acct_id")) json.g("need_acct_id") else false,
              ignore_game_role = if (json.b("ignore_game_role")) json.g("ignore_game_role") else false,
        )
        fun fromJson(str: String): GetGameRoleReq = fromJson(f_2(str))
        // Each element is turned back into text and parsed again, so list parsing gets the same
        // defaults as a single fromJson.
        fun listFromJsonArray(arr: b_2): List<GetGameRoleReq> = arr.w().map { fromJson(it.toString()) }
        fun listFromJson(arr: String): List<GetGameRoleReq> = listFromJsonArray(b_2(arr))
    }
}
