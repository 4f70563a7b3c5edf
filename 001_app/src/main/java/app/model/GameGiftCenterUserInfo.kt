/*
 * Maps gift-center user info between JSON and a data class of three strings and a VipStatus. Each
 * field is read only when its key is present; otherwise it keeps the same default as the
 * constructor. toJsonObject writes all four keys and stores vipStatus as its integer value. isNull
 * stays false on every parsed instance and is not serialised.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GameGiftCenterUserInfo(
    @get:JvmName("getIsNull") val isNull: Boolean = false,
    @get:JvmName("getNickname") val nickname: String = "",
    @get:JvmName("getAvatar") val avatar: String = "",
    @get:JvmName("getRoleName") val roleName: String = "",
    @get:JvmName("getVipStatus") val vipStatus: VipStatus = VipStatus._DEFAULT,
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GameGiftCenterUserInfo {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GameGiftCenterUserInfo {
            val nickname = if (json.has("nickname")) { json.getString("nickname") } else { "" }
            val avatar = if (json.has("avatar")) { json.getString("avatar") } else { "" }
            val roleName = if (json.has("role_name")) { json.getString("role_name") } else { "" }
            // vip_status arrives as an int and is mapped through VipStatus.fromValue. When the key
            // is absent, VipStatus._DEFAULT is used without calling fromValue.
            val vipStatus = if (json.has("vip_status")) { VipStatus.fromValue(json.getInt("vip_status")) } else { VipStatus._DEFAULT }
            return GameGiftCenterUserInfo(false,
                nickname,
                avatar,
                roleName,
                vipStatus,
            )
        }

        @Throws(JsonException::class)
        fun fromJsonArray(arr: String): List<GameGiftCenterUserInfo> {
            return fromJsonArrayNode(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun fromJsonArrayNode(arr: JsonArray2): List<GameGiftCenterUserInfo> {
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putString("nickname", nickname)
        json.putString("avatar", avatar)
        json.putString("role_name", roleName)
        // Writes the status as its int value, the same number type that getInt reads in
        // fromJsonObject.
        json.putInt("vip_status", vipStatus.value)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        // The printed label is _GetGameGiftCenterRsp_UserInfo rather than the class name, so log
        // searches should use that label.
        return "_GetGameGiftCenterRsp_UserInfo(_is_null=${isNull}, nickname=${nickname}, avatar=${avatar}, role_name=${roleName}, vip_status=${vipStatus})"
    }


}
