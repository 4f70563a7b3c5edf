/*
 * Holds one reward record and converts it to and from the library's JSON object and string forms.
 * Output goes through toJsonObject, and toJsonString is that object's text. Every read path,
 * fromJson and both list helpers, ends in fromJsonObject. The _is_null field is never written to
 * JSON, and every parsed record gets false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 奖励记录
 */
data class RewardRecord(
        val _is_null: Boolean = false,
        val package_id: UInt = 0u,
        val package_name: String = "",
        val package_num: UInt = 0u,
        val status: Int = 0,
        val get_package_time: String = "") {

    override fun toString(): String = "RewardRecord" + "(_is_null=${_is_null}" + ", package_id=${package_id}" + ", package_name=${package_name}" + ", package_num=${package_num}" + ", status=${status}" + ", get_package_time=${get_package_time}" + ")"

    /**
     * Each read of this property builds a new JSON object, so edits to the returned object never
     * reach this record.
     */
    val toJsonObject: f_2
        get() {
            val _jsonObject = f_2()
            with(_jsonObject){
            v("package_id", package_id)
            v("package_name", package_name)
            v("package_num", package_num)
            t("status", status)
            v("get_package_time", get_package_time)
            }
            return _jsonObject
        }

    val toJsonString: String
        get() {
            return toJsonObject.toString()
        }

    companion object {

        @Throws(e_2::class)
        fun fromJson(json: String): RewardRecord {
            return fromJsonObject(f_2(json))
        }

        /**
         * Each field takes its JSON value when b(key) is true and otherwise keeps the
         * constructor's default. The two unsigned fields come from toUInt on an Int, so a stored
         * -1 becomes 4294967295u.
         */
        fun fromJsonObject(json: f_2): RewardRecord = with(json) { RewardRecord(
                false,
                if (b("package_id")) k("package_id").toUInt() else 0u,
                if (b("package_name")) q("package_name") else "",
                if (b("package_num")) k("package_num").toUInt() else 0u,
                if (b("status")) k("status") else 0,
                if (b("get_package_time")) q("get_package_time") else ""
        ) }


        @Throws(e_2::class)
        fun listFromJson(arr: String): List<RewardRecord> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<RewardRecord> = arr.w().map {
            fromJson(it.toString())
        }


    }
}
