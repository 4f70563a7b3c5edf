/*
 * Models the response telling whether a user is in a scene whitelist: one boolean flag plus an
 * _is_null marker. Parsing goes from fromJson to fromJsonObject, and list parsing turns each array
 * element back into a string before reusing fromJson. Serialization writes only in_scene_white.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 获取用户是否在白名单的返回
 */
data class CheckUserInSceneWhiteRsp(
    @JvmField val _is_null: Boolean = false,

    // 是否是白名单
    @JvmField val in_scene_white: Boolean = false
) {
    val isNullValue: Boolean
        get() = _is_null

    val isInSceneWhite: Boolean
        get() = in_scene_white

    /**
     * _is_null is not written, so a copy that is serialized and then parsed always comes back with
     * _is_null false.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putBoolean("in_scene_white", this.in_scene_white)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "CheckUserInSceneWhiteRsp(_is_null=$_is_null, in_scene_white=$in_scene_white)"
    }

    companion object {
        //region JSON 序列化/反序列化(默认)
        fun fromJson(json: String): CheckUserInSceneWhiteRsp {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * A missing key yields false: {} gives in_scene_white=false, while {"in_scene_white":true}
         * gives true. _is_null is always false here.
         */
        fun fromJsonObject(json: JsonObject2): CheckUserInSceneWhiteRsp {
            return CheckUserInSceneWhiteRsp(
                _is_null = false,
                in_scene_white = if (json.has("in_scene_white")) json.getBoolean("in_scene_white") else false
            )
        }

        fun listFromJson(arr: String): List<CheckUserInSceneWhiteRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Each element is stringified and parsed again through fromJson, so the list keeps the
         * array's order.
         */
        fun listFromJsonArray(arr: JsonArray2): List<CheckUserInSceneWhiteRsp> {
            val list: MutableList<CheckUserInSceneWhiteRsp> = ArrayList()
            for (element in arr.toList()) {
                list.add(fromJson(element.toString()))
            }
            return list
        }
        //endregion
    }
}
