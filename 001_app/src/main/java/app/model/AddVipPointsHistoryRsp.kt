/*
 * Converts a list of VIP points error-history entries to and from Kuikly JSON: toJsonObject writes
 * each entry under err_list, and the companion parsers rebuild the object, passing each entry
 * through AddVipPointsErrHistory.fromJsonObject. The isNull flag is never written and always reads
 * back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AddVipPointsHistoryRsp(
    val isNull: Boolean = false,
    val errList: List<AddVipPointsErrHistory> = listOf()
) {
    /**
     * Always emits err_list, as an empty array when errList is empty.
     */
    fun toJsonObject() : JsonObject2 {
        val json = JsonObject2()
        val errArr = JsonArray2()
        for (i in errList) {
            errArr.put(i.toJsonObject())
        }
        json.put("err_list", errArr)
        return json
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "AddVipPointsHistoryRsp(_is_null=$isNull, err_list=$errList)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJsonString(json: String) : AddVipPointsHistoryRsp {
            return fromJsonObject(JsonObject2(json))
        }
        /**
         * A missing err_list gives an empty list rather than an error.
         */
        fun fromJsonObject(json: JsonObject2, ) : AddVipPointsHistoryRsp {
            return AddVipPointsHistoryRsp(
                false, 
                if (json.has("err_list")) {
json.optJSONArray("err_list")!!.let { a ->
val list = mutableListOf<AddVipPointsErrHistory>()
for (i in 0 until a.length()) {
// Elements that are not JSON objects are skipped, so [{...}, 3, {...}] yields two entries.
list.add(a.optJSONObject(i)?.let {AddVipPointsErrHistory.fromJsonObject(it)}?: continue)
}
list
}
} else {
listOf()
} , 
            )
        }
        @Throws(JsonException::class)
        fun listFromJsonString(arr: String) : List<AddVipPointsHistoryRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) : List<AddVipPointsHistoryRsp> {
            // Each element is turned back into text and parsed again by fromJsonString.
            return arr.toList().map { fromJsonString(it.toString()) }
        }
    }

}
