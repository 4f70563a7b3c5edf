/*
 * Carries a role-binding flag and a game id, and moves them between this data class and Kuikly
 * JSON. The companion parses text or arrays into instances, and toJsonObject writes back the two
 * keys it reads.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class ProductExtendRoleConfig(
    val isNull: Boolean = false,
    val bindRole: Boolean = false,
    val gameId: String = "",
) {
    companion object {
        /**
         * A key whose guard call returns false keeps its default, so a rejected "bind_role" yields
         * false and a rejected "game_id" yields an empty string. isNull stays false.
         */
        fun fromJsonObject(json: f_2): ProductExtendRoleConfig = ProductExtendRoleConfig(
            isNull = false,
            bindRole = if (json.b("bind_role")) json.g("bind_role") else false,
            gameId = if (json.b("game_id")) json.q("game_id") else "",
        )

        @Throws(e_2::class)
        fun fromJson(json: String): ProductExtendRoleConfig = fromJsonObject(f_2(json))

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<ProductExtendRoleConfig> =
            arr.w().map { fromJson(it.toString()) }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<ProductExtendRoleConfig> =
            listFromJsonArray(b_2(arr))
    }

    fun toJsonObject(): f_2 = f_2().apply {
        // isNull is never written, so after a parse it comes back false whatever it was before.
        w("bind_role", bindRole)
        v("game_id", gameId)
    }

    fun toJsonString(): String = this.toJsonObject().toString()

    override fun toString(): String = "_ProductExtendInfo_RoleConfig(_is_null=$isNull, bind_role=$bindRole, game_id=$gameId)"
}
