/*
 * Moves a user_id between a Kuikly JSON object and a data class. parse sends the text to
 * parseObject, parseArray turns each array element back into a string and parses it again, and
 * toJsonObject writes the one field back out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetVipLevelPointsReq(
    val _is_null: Boolean = false,
    val user_id: String = ""
) {
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): GetVipLevelPointsReq {
            return parseObject(f_2(json))
        }

        /**
         * user_id is read with q only when b returns true for that key, otherwise it stays "".
         * _is_null is always false here.
         */
        fun parseObject(json: f_2): GetVipLevelPointsReq {
            return GetVipLevelPointsReq(
                false,
                if (json.b("user_id")) json.q("user_id") else ""
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<GetVipLevelPointsReq> {
            return parseArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun parseArray(arr: b_2): List<GetVipLevelPointsReq> {
            return arr.w().map { parse(it.toString()) }
        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        // Only user_id is written, so _is_null does not survive a round trip.
        json.v("user_id", user_id)
        return json
    }
}
