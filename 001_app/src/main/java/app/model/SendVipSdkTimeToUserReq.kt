/*
 * Models a request that carries a type, a game id and a user id. toJsonObject passes all three
 * fields to v every time, even at their defaults, and _is_null is neither written nor read.
 * fromJsonObject checks each key on its own and keeps 0u or an empty string for any key that fails
 * the check.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class SendVipSdkTimeToUserReq(
    val _is_null: Boolean = false,
    val type: UInt = 0u,
    val game_id: String = "",
    val user_id: String = ""
) {
    fun toJsonObject(): f_2 {
        val json = f_2()
        json.v("type", this.type)
        json.v("game_id", this.game_id)
        json.v("user_id", this.user_id)
        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }

    override fun toString(): String {
        return "SendVipSdkTimeToUserReq(_is_null=$_is_null, type=$type, game_id=$game_id, user_id=$user_id)"
    }

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): SendVipSdkTimeToUserReq {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): SendVipSdkTimeToUserReq {
            var type = 0u
            var gameId = ""
            var userId = ""
            if (json.b("type")) {
                // The value from k is converted with toUInt to fit the UInt field.
                type = json.k("type").toUInt()
            }
            if (json.b("game_id")) {
                gameId = json.q("game_id")
            }
            if (json.b("user_id")) {
                userId = json.q("user_id")
            }
            // _is_null keeps its default of false.
            return SendVipSdkTimeToUserReq(type = type, game_id = gameId, user_id = userId)
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<SendVipSdkTimeToUserReq> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<SendVipSdkTimeToUserReq> {
            // Each item goes through its string form and fromJson again.
            return arr.w().map { jo ->
                fromJson(jo.toString())
            }
        }
    }
}
