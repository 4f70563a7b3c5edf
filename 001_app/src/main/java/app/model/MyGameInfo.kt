/*
 * Converts a game-status record to and from JSONObject text. parse and both list helpers all end
 * in fromJsonObject, and toJsonString goes through toJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class MyGameInfo(
    val _is_null: Boolean = false,
    val is_my_game: Int = 0,
    val play_time_left: String = "",
    val discount_info: String = ""
) {
    fun toJsonObject() = f_2().apply {
        t("is_my_game", is_my_game)
        v("play_time_left", play_time_left)
        v("discount_info", discount_info)
    }
    fun toJsonString() = toJsonObject().toString()
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): MyGameInfo = fromJsonObject(f_2(json))
        // Each key is read only when json.b on it is true; otherwise the default of 0 or an empty
        // string stays. _is_null is not set here, so parsed records keep false.
        fun fromJsonObject(json: f_2) = MyGameInfo(
            is_my_game = if (json.b("is_my_game")) json.k("is_my_game") else 0,
            play_time_left = if (json.b("play_time_left")) json.q("play_time_left") else "",
            discount_info = if (json.b("discount_info")) json.q("discount_info") else ""
        )
        @Throws(e_2::class)
        fun parseList(arr: String): List<MyGameInfo> = fromJsonArray(b_2(arr))
        // Each element is turned back into text and parsed again, so an exception from any one
        // element's parse ends the whole list.
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2) = arr.w().map { parse(it.toString()) }
    }
}
