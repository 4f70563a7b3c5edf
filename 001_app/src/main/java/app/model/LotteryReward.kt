/*
 * Models one lottery prize (name, icon, type and package id) and converts it to and from the
 * Kuikly JSON object. The getters return the raw fields unchanged. toJsonObject writes the four
 * prize fields but not _is_null, and fromJsonObject reads them back, filling any absent key with
 * an empty string or 0. List parsing stringifies each array element and routes it through
 * fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 抽奖奖励
 */
data class LotteryReward(
    @JvmField val _is_null: Boolean = false,

    // 奖品名称
    @JvmField val name: String = "",
    // 奖品的图标
    @JvmField val icon: String = "",
    // 中奖奖品类型
    @JvmField val type: String = "",
    // 包 ID
    @JvmField val package_id: Int = 0
) {
    fun getIconPath(): String {
        return icon
    }

    fun getDisplayName(): String {
        return name
    }

    fun getPackageIdNumber(): Int {
        return package_id
    }

    fun getTypeName(): String {
        return type
    }

    /**
     * Reports the _is_null flag, which the parsers in this class always set to false.
     */
    fun isNullValue(): Boolean {
        return _is_null
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putString("name", this.name)
        json.putString("icon", this.icon)
        json.putString("type", this.type)
        json.putInt("package_id", this.package_id)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        // The printed label is _Lottery_LotteryReward rather than the class name, so log searches
        // must use that text.
        return "_Lottery_LotteryReward(_is_null=$_is_null, name=$name, icon=$icon, type=$type, package_id=$package_id)"
    }

    companion object {
        //region JSON 序列化/反序列化(默认)
        fun fromJson(json: String): LotteryReward {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Each key is read only if present: {"name":"A","package_id":5} yields name=A, empty icon
         * and type, and package_id=5.
         */
        fun fromJsonObject(json: JsonObject2): LotteryReward {
            return LotteryReward(
                _is_null = false,
                name = if (json.has("name")) json.getString("name") else "",
                icon = if (json.has("icon")) json.getString("icon") else "",
                type = if (json.has("type")) json.getString("type") else "",
                package_id = if (json.has("package_id")) json.getInt("package_id") else 0
            )
        }

        fun listFromJson(arr: String): List<LotteryReward> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * Elements are reparsed one by one through fromJson, keeping the array's order.
         */
        fun listFromJsonArray(arr: JsonArray2): List<LotteryReward> {
            val list: MutableList<LotteryReward> = ArrayList()
            for (element in arr.toList()) {
                list.add(fromJson(element.toString()))
            }
            return list
        }
        //endregion
    }
}
