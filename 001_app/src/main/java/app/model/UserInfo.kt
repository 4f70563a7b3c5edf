/*
 * Holds a user's profile: nickname, uid, avatar, nested VIP data, open id and type, and phone. It
 * converts the profile to and from the Kuikly JSON object type. Serializing writes seven keys and
 * leaves out `_is_null`. The nested `vip_info` goes through `VipInfo`'s own `toJson` and
 * `fromJsonObject`. Parsing falls back to each constructor default when a key is missing, and it
 * always sets `_is_null` to false. Arrays are parsed element by element, with each element turned
 * back into a string first.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class UserInfo (val _is_null: Boolean = false, val nick: String = "", val uid: String = "", val avatar: String = "", val vip_info: VipInfo =  VipInfo(true), val open_id: String = "", val open_type: Int = 0, val phone: String = "") {

    /**
     * Read-only alias that returns uid unchanged on every access.
     */
    val userIdValue get() = uid

    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        jsonObject.put("nick", this.nick)
        jsonObject.put("uid", this.uid)
        jsonObject.put("avatar", this.avatar)
        jsonObject.put("vip_info", this.vip_info.toJson)
        jsonObject.put("open_id", this.open_id)
        jsonObject.put("open_type", this.open_type)
        jsonObject.put("phone", this.phone)
        return jsonObject
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "UserInfo(_is_null=" + this._is_null + ", nick=" + this.nick + ", uid=" + this.uid + ", avatar=" + this.avatar + ", vip_info=" + this.vip_info + ", open_id=" + this.open_id + ", open_type=" + this.open_type + ", phone=" + this.phone + ")"
    }

    companion object {
        fun fromJson(json: String): UserInfo {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * String fields default to "" and open_type defaults to 0. For example, {"uid":"7"} gives
         * uid "7", and every other field takes its default.
         */
        fun fromJsonObject(json: JsonObject2): UserInfo {
            return UserInfo (
                false,
                if ( json.has("nick")) json.getString("nick") else "",
                if ( json.has("uid")) json.getString("uid") else "",
                if ( json.has("avatar")) json.getString("avatar") else "",
                if (json.has("vip_info")) (json.getJsonObject("vip_info")?.let { VipInfo.fromJsonObject(it) } ?: VipInfo(true)) else VipInfo(true),
                if ( json.has("open_id")) json.getString("open_id") else "",
                if ( json.has("open_type")) json.getInt("open_type") else 0,
                if ( json.has("phone")) json.getString("phone") else ""
            )
        }

        fun listFromJson(arr: String): List<UserInfo> {
            return this.listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each element is re-serialized and parsed again through fromJson, so every element must
         * be a JSON object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<UserInfo> {
            return arr.toList().map {
                this.fromJson(it.toString())
            }
        }

    }

}
