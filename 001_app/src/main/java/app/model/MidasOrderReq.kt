/*
 * Maps a request with three strings, data, game_id and env, to and from Kuikly JSON. Parsing goes
 * from text to JSON object to instance, and toJsonObject writes the three strings back in the
 * order they are declared.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class MidasOrderReq(
    val _is_null: Boolean = false,
    val data: String = "",
    val game_id: String = "",
    val env: String = ""
) {
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): MidasOrderReq {
            return parseObject(f_2(json))
        }

        /**
         * Each key falls back to "" when b is false for it. For example, {"env":"test"} gives data
         * "", game_id "" and env "test".
         */
        fun parseObject(json: f_2): MidasOrderReq {
            return MidasOrderReq(
                false,
                if (json.b("data")) json.q("data") else "",
                if (json.b("game_id")) json.q("game_id") else "",
                if (json.b("env")) json.q("env") else ""
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<MidasOrderReq> {
            return parseArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun parseArray(arr: b_2): List<MidasOrderReq> {
            // Every element is turned back into a string and parsed again through parse, which
            // declares JSONException, so one bad element makes the whole call fail.
            return arr.w().map { parse(it.toString()) }
        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        json.v("data", data)
        json.v("game_id", game_id)
        json.v("env", env)
        return json
    }
}
