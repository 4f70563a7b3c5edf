/*
 * Models a response that holds named DialogList values and converts it to and from Kuikly JSON
 * objects. Parsing goes from a string to a JsonObject2 and then to fromJsonObject, which hands
 * each map entry to DialogList.fromJsonObject. toJson does the reverse, nesting each
 * DialogList.toJson result under its key.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetDialogRsp(
    val _is_null:Boolean = false,

    val dialog_map:
    // __Begin__[map]
    HashMap<String, DialogList>
    // __End__[map]
    = HashMap(),

) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetDialogRsp = fromJsonObject(JsonObject2(json))

        /**
         * A missing or non-object "dialog_map" gives an empty map rather than an error, and
         * _is_null is never set here, so it stays false.
         */
        fun fromJsonObject(json: JsonObject2):GetDialogRsp {
            val dialogMap = HashMap<String, DialogList>()
            if (json.has("dialog_map")) {
                val mapJson = json.optJsonObject("dialog_map")
                if (mapJson != null) {
                    // entries that are not JSON objects are skipped
                    mapJson.keys().forEach { key ->
                        val item = mapJson.optJsonObject(key)
                        if (item != null) {
                            dialogMap[key] = DialogList.fromJsonObject(item)
                        }
                    }
                }
            }
            return GetDialogRsp(
                dialog_map = dialogMap,
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetDialogRsp> = listFromJsonArray(JsonArray2(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetDialogRsp> {
            // Each element is turned back into text and parsed again through fromJson, so the
            // elements are expected to be JSON objects.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJson():JsonObject2{
        val json = JsonObject2()
        // An empty map is still written as an empty object, so the serialized response always has
        // the "dialog_map" key.
        val mapJson = JsonObject2()
        dialog_map.forEach { (key, value) -> mapJson.put(key, value.toJson()) }
        json.put("dialog_map", mapJson)
        return json
    }

    fun toJsonString():String = toJson().toString()
}
