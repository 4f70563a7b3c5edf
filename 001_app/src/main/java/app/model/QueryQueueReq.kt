/*
 * Converts a request holding a single flag, need_schedule_result, between Kuikly JSON and a data
 * class. Single items and arrays both go from text to JSON object to instance.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class QueryQueueReq(
    val _is_null: Boolean = false,
    val need_schedule_result: Boolean = false
) {
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): QueryQueueReq {
            return parseObject(f_2(json))
        }

        /**
         * The flag is read with g only when b is true for its key, so {} parses to
         * need_schedule_result false.
         */
        fun parseObject(json: f_2): QueryQueueReq {
            return QueryQueueReq(
                false,
                if (json.b("need_schedule_result")) json.g("need_schedule_result") else false
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<QueryQueueReq> {
            return parseArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun parseArray(arr: b_2): List<QueryQueueReq> {
            return arr.w().map { parse(it.toString()) }
        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        // This uses w rather than the v seen in the string models, and only the flag is written;
        // _is_null is left out.
        json.w("need_schedule_result", need_schedule_result)
        return json
    }
}
