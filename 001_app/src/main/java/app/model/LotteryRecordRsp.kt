/*
 * Converts one lottery record between its JSON form and an immutable Kotlin value. Text goes
 * through parse(String) or parseList, which build library JSON objects and hand each one to
 * parse(JsonObject2). In parse(JsonObject2), any absent key falls back to 0 or an empty string.
 * toJson and toJsonString go the other way, and no state is kept between calls.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * _is_null is never read from JSON. parse always sets it to false and toJson never writes it, so
 * it only differs from false when a caller passes it to the constructor directly.
 */
data class LotteryRecordRsp(
    val _is_null: Boolean = false,                //是否为null
    val id: Int = 0,
    val module_id: Int = 0,
    val package_group_id: String = "",
    val get_package_time: String = "",
    val package_name: String = "",
    val package_id: Int = 0,
    val package_num: Int = 0,
    val package_price: Int = 0,
    val cdkey: String = "",
    val idip_extend_replace: String = "",
    val extend1: String = "",
    val extend2: String = "",
    val extend3: String = "",
    val extend4: String = "",
    val extend5: String = "",
    val status: Int = 0
) {

	companion object {
		@Throws(JsonException::class)
		fun parse(json: String) = parse(JsonObject2(json))

		/**
		 * Each key is checked with has before it is read, so missing keys take the defaults. For
		 * example, {"id":5} yields id 5, module_id 0 and cdkey "", and a partial response still
		 * builds a record.
		 */
		fun parse(json: JsonObject2) = LotteryRecordRsp(
			false,
			if (json.has("id")) json.getInt("id") else 0,
			if (json.has("module_id")) json.getInt("module_id") else 0,
			if (json.has("package_group_id")) json.getString("package_group_id") else "",
			if (json.has("get_package_time")) json.getString("get_package_time") else "",
			if (json.has("package_name")) json.getString("package_name") else "",
			if (json.has("package_id")) json.getInt("package_id") else 0,
			if (json.has("package_num")) json.getInt("package_num") else 0,
			if (json.has("package_price")) json.getInt("package_price") else 0,
			if (json.has("cdkey")) json.getString("cdkey") else "",
			if (json.has("idip_extend_replace")) json.getString("idip_extend_replace") else "",
			if (json.has("extend1")) json.getString("extend1") else "",
			if (json.has("extend2")) json.getString("extend2") else "",
			if (json.has("extend3")) json.getString("extend3") else "",
			if (json.has("extend4")) json.getString("extend4") else "",
			if (json.has("extend5")) json.getString("extend5") else "",
			if (json.has("status")) json.getInt("status") else 0
		)


        @Throws(JsonException::class)
        fun parseList(arr: String) = parseArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun parseArray(arr: JsonArray2) = arr.toList().map { json ->
            parse(json.toString())
        }
    }

    /**
     * Writes all sixteen keys that parse reads, so parsing this output gives back an equal record
     * when _is_null is false.
     */
    fun toJson() : JsonObject2 {
        return JsonObject2().apply {
            putInt("id", id)
            putInt("module_id", module_id)
            putString("package_group_id", package_group_id)
            putString("get_package_time", get_package_time)
            putString("package_name", package_name)
            putInt("package_id", package_id)
            putInt("package_num", package_num)
            putInt("package_price", package_price)
            putString("cdkey", cdkey)
            putString("idip_extend_replace", idip_extend_replace)
            putString("extend1", extend1)
            putString("extend2", extend2)
            putString("extend3", extend3)
            putString("extend4", extend4)
            putString("extend5", extend5)
            putInt("status", status)
        }
    }

    fun toJsonString() = toJson().toString()

}
