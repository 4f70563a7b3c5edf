/*
 * Wraps a single ad id for an exposure report and carries it through JSONObject text in both
 * directions, with every parse path ending in fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class ReportAdExposureReq(
    val _is_null: Boolean = false,
    val ad_id: Int = 0
) {
    fun toJsonObject() = f_2().apply {
        t("ad_id", ad_id)
    }
    fun toJsonString() = toJsonObject().toString()
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): ReportAdExposureReq = fromJsonObject(f_2(json))
        // When json.b("ad_id") is false, the id stays 0, which matches a record built with no
        // arguments.
        fun fromJsonObject(json: f_2) = ReportAdExposureReq(
            ad_id = if (json.b("ad_id")) json.k("ad_id") else 0
        )
        @Throws(e_2::class)
        fun parseList(arr: String): List<ReportAdExposureReq> = fromJsonArray(b_2(arr))
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2) = arr.w().map { parse(it.toString()) }
    }
}
