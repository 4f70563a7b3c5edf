/*
 * Maps a response holding Role entries and an account id to and from Kuikly JSON objects. parse
 * and both list parsers all funnel into fromJsonObject, and toJsonString renders toJsonObject.
 * _is_null is neither written nor read there, so parsed values keep false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GameRoleRsp(
    val _is_null: Boolean = false,
    val role_list: List<Role> = emptyList(),
    val acct_id: String = ""
) {

    fun toJsonObject() = f_2().apply {
            // Each role is serialized to text, and the texts are joined into one bracketed list
            // such as [{...},{...}], which is then parsed back into a JSONArray. An empty role
            // list yields [], and the key is still written.
            v("role_list", b_2(role_list.joinToString(",", "[", "]") { it.toJsonObject().toString() }))
            v("acct_id",acct_id)
    }

    fun toJsonString() = toJsonObject().toString()

    companion object {

        @Throws(e_2::class)
        fun parse(json: String): GameRoleRsp {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): GameRoleRsp {
            var role_list: List<Role> = emptyList()
            if (json.b("role_list")) {
                // Entries that are not objects are skipped
                role_list = json.m("role_list")!!.let { arr ->
                    (0 until arr.b()).mapNotNull {
                        arr.k(it)?.let { Role.fromJsonObject(it) }
                    }
                }
            }
            // When the guard on the acct_id key does not pass, acct_id stays the empty string.
            val acct_id = if (json.b("acct_id")) json.q("acct_id") else ""

            return GameRoleRsp(
                role_list = role_list,
                acct_id = acct_id
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<GameRoleRsp> {
            return fromJsonArray(b_2(arr))
        }
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2): List<GameRoleRsp> {
            return arr.w().map { parse(it.toString()) }
        }

    }

    override fun toString(): String {
        return "GetGameRoleRsp(_is_null=$_is_null, role_list=$role_list, acct_id=$acct_id)"
    }


}
