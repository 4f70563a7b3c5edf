/*
 * Models the VIP center response, which holds one user info object and three lists: level points,
 * benefits and activities. It converts to and from Kuikly JSON. fromJson reads each field on its
 * own and falls back to the constructor's default when a key is missing or holds the wrong type.
 * toJsonObject writes the fields back but skips empty lists. A missing list key parses as empty,
 * so leaving out empty lists loses nothing when the text is read back. _is_null is never written
 * and parses back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2

public data class GetVipCenterRsp(
    public val _is_null: Boolean = false,
    public val user_info: UserInfo = UserInfo(true),
    public val vip_level_points: List<VipLevelPoints> = emptyList(),
    public val benefit_list: List<VipBenefit> = emptyList(),
    public val activity_list: List<VipActivity> = emptyList(),
) {
    public fun toJsonString(): String {
        return toJsonObject().toString()
    }

    public fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            // user_info is always written, even when it still holds the UserInfo(true) default.
            put("user_info", user_info.toJsonObject())
            if (vip_level_points.isNotEmpty()) {
                put("vip_level_points", JsonArray2().apply { for (item in vip_level_points) put(item.toJson()) })
            }
            if (benefit_list.isNotEmpty()) {
                put("benefit_list", JsonArray2().apply { for (item in benefit_list) put(item.toJson()) })
            }
            if (activity_list.isNotEmpty()) {
                // Activities serialize through toJsonObject, while the other item types use
                // toJson; each pairs with its own factory in fromJson.
                put("activity_list", JsonArray2().apply { for (item in activity_list) put(item.toJsonObject()) })
            }
        }
    }

    companion object {
        @Throws(JsonException2::class)
        public fun parseJson(json: String): GetVipCenterRsp =
            fromJson(JsonObject2(json))

        @Throws(JsonException2::class)
        public fun parseJsonArray(arr: String): List<GetVipCenterRsp> =
            fromJsonArray(JsonArray2(arr))

        public fun fromJson(json: JsonObject2): GetVipCenterRsp {
            return GetVipCenterRsp(
                user_info = if (json.has("user_info")) {
                    // A user_info value that is not an object falls back to UserInfo(true), the
                    // same as a missing key.
                    json.optJSONObject("user_info")?.let { UserInfo.fromJsonObject(it) } ?: UserInfo(true)
                } else {
                    UserInfo(true)
                },
                vip_level_points = if (json.has("vip_level_points")) {
                    // A value that is not an array gives an empty list. Inside an array, elements
                    // that are not objects are dropped, so [{...}, null] yields one entry.
                    json.optJSONArray("vip_level_points")?.let { array ->
                        (0 until array.length()).mapNotNullTo(ArrayList()) { index ->
                            array.optJSONObject(index)?.let { VipLevelPoints.parse(it) }
                        }
                    } ?: emptyList()
                } else {
                    emptyList()
                },
                benefit_list = if (json.has("benefit_list")) {
                    json.optJSONArray("benefit_list")?.let { array ->
                        (0 until array.length()).mapNotNullTo(ArrayList()) { index ->
                            array.optJSONObject(index)?.let { VipBenefit.fromJson(it) }
                        }
                    } ?: emptyList()
                } else {
                    emptyList()
                },
                activity_list = if (json.has("activity_list")) {
                    json.optJSONArray("activity_list")?.let { array ->
                        (0 until array.length()).mapNotNullTo(ArrayList()) { index ->
                            array.optJSONObject(index)?.let { VipActivity.fromJsonObject(it) }
                        }
                    } ?: emptyList()
                } else {
                    emptyList()
                },
            )
        }

        @Throws(JsonException2::class)
        public fun fromJsonArray(arr: JsonArray2): List<GetVipCenterRsp> {
            // Each element is reparsed from its text through parseJson, so one malformed element
            // makes the whole call throw JsonException2.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
