/*
 * Carries a user's info, benefit list, unlocked benefit count and asset, and converts them to and
 * from Kuikly JSON objects. fromJson wraps the text and hands off to fromJsonObject, which builds
 * each nested part with that part's own parser, and toJsonObject writes the same four keys back.
 * Nested parts that are missing fall back to placeholder instances with their null flag set rather
 * than to null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetUserInfoRsp(
    val _is_null: Boolean = false,
    private val user_info: UserInfo = UserInfo(_is_null = true),
    private val benefit_list: List<VipBenefit> = emptyList(),
    private val unlock_benefit_count: UInt = 0u,
    private val user_asset: UserAsset = UserAsset(isNull = true)
) {
    fun getUnlock_benefit_count(): UInt = unlock_benefit_count
    fun getUser_asset(): UserAsset = user_asset
    fun getBenefit_list(): List<VipBenefit> = benefit_list
    fun getUser_info(): UserInfo = user_info

    companion object {
        fun fromJson(json: String): GetUserInfoRsp = fromJsonObject(JsonObject2(json))
        fun fromJsonObject(json: JsonObject2): GetUserInfoRsp = GetUserInfoRsp(
            user_info = if (json.has("user_info")) json.optJsonObject("user_info")?.let { UserInfo.fromJsonObject(it) } ?: UserInfo(_is_null = true) else UserInfo(_is_null = true),
            benefit_list = if (json.has("benefit_list")) {
                // Entries that are not objects are skipped, as in the tag list. Each object goes
                // to VipBenefit.fromJson, and toJson mirrors this when writing.
                json.optJsonArray("benefit_list")!!.let { arr -> (0 until arr.length()).mapNotNull { arr.optJsonObject(it)?.let { VipBenefit.fromJson(it) } } }
            } else { emptyList() },
            unlock_benefit_count = if (json.has("unlock_benefit_count")) json.getInt("unlock_benefit_count").toUInt() else 0u,
            user_asset = if (json.has("user_asset")) json.optJsonObject("user_asset")?.let { UserAsset.fromJsonObject(it) } ?: UserAsset(isNull = true) else UserAsset(isNull = true)
        )
        fun listFromJson(arr: String): List<GetUserInfoRsp> = listFromJsonArray(JsonArray2(arr))
        /**
         * Each element is turned into a string and parsed again through fromJson instead of being
         * passed on as an object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<GetUserInfoRsp> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("user_info", user_info.toJsonObject())
        obj.put("benefit_list", JsonArray2().apply { for (item in benefit_list) put(item.toJson()) })
        obj.put("unlock_benefit_count", unlock_benefit_count)
        obj.put("user_asset", user_asset.toJsonObject())
        return obj
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String = "GetUserInfoRsp(_is_null=$_is_null, user_info=$user_info, benefit_list=$benefit_list, unlock_benefit_count=$unlock_benefit_count, user_asset=$user_asset)"
}
