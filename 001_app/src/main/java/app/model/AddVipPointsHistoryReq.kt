/*
 * Converts a request wrapper around one VipPointsHistoryInfo, stored under the "data" key, to and
 * from the Kuikly JSONObject (aliased f_2) and JSONArray (aliased b_2). Parsing goes from string
 * to f_2 to fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class AddVipPointsHistoryReq(
    val _is_null: Boolean = false,
    val data: VipPointsHistoryInfo = VipPointsHistoryInfo(true),
) {
    /**
     * Only "data" is written and _is_null is left out, so a round trip through toJson and
     * fromJsonObject resets _is_null to false.
     */
    val toJson: f_2
        get() {
            val result = f_2()
            result.v("data", data.toJsonObject())
            return result
        }

    val toJsonString: String
        get() = toJson.toString()

    companion object {
        fun fromJson(json: String): AddVipPointsHistoryReq = fromJsonObject(f_2(json))

        fun fromJsonObject(json: f_2): AddVipPointsHistoryReq {
            // If json.b("data") is false or json.n("data") returns null, data falls back to
            // VipPointsHistoryInfo(true).
            return AddVipPointsHistoryReq(
                data = if (json.b("data")) json.n("data")?.let { VipPointsHistoryInfo.fromJsonObject(it) } ?: VipPointsHistoryInfo(true) else VipPointsHistoryInfo(true),
            )
        }

        fun listFromJson(arr: String): List<AddVipPointsHistoryReq> = listFromJsonArray(b_2(arr))

        // Each element is turned back into a string and parsed again by fromJson, rather than
        // being passed to fromJsonObject directly.
        fun listFromJsonArray(arr: b_2): List<AddVipPointsHistoryReq> = arr.w().map { fromJson(it.toString()) }
    }
}
