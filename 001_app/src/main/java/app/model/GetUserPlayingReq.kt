/*
 * Carries one game_id and converts it between this class and Kuikly JSON text, objects and arrays.
 * The string entry points parse first and then delegate to fromJsonObject, which falls back to ""
 * whenever the b check on the key fails.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 获取用户正在玩游戏信息请求参数
 * @param game_id 游戏id
 */
data class GetUserPlayingReq(
    val _is_null: Boolean = false,
    val game_id: String = ""
) {
    companion object {
        fun fromJson(json: String): GetUserPlayingReq {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): GetUserPlayingReq {
            return GetUserPlayingReq(
                _is_null = false,
                game_id = if (json.b("game_id")) json.q("game_id") else ""
            )
        }

        fun listFromJson(arr: String): List<GetUserPlayingReq> {
            return listFromJsonArray(b_2(arr))
        }

        fun listFromJsonArray(arr: b_2): List<GetUserPlayingReq> {
            // Each element is printed with toString and parsed again by fromJson, rather than
            // being passed straight to fromJsonObject.
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): f_2 {
        return f_2().apply {
            v("game_id", game_id)
        }
    }
    fun toJsonString(): String = toJson().toString()
}
