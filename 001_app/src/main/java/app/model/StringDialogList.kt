/*
 * Pairs a string key with a DialogList and maps the pair to and from Kuikly JSON, delegating the
 * value to DialogList's own toJson and fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class StringDialogList(
    val isNull: Boolean = false,
    val key: String = "",
    val value: DialogList = DialogList(true)
) {
    fun toJsonObject() : JsonObject2 {
        val json = JsonObject2()
        json.put("key", key)
        // The nested value is written as whatever DialogList.toJson returns; isNull is not
        // written.
        json.put("value", value.toJson())
        return json
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        // The label printed here is _string_DialogList, not the class name.
        return "_string_DialogList(_is_null=$isNull, key=$key, value=$value)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJsonString(json: String) : StringDialogList {
            return fromJsonObject(JsonObject2(json))
        }
        fun fromJsonObject(json: JsonObject2, ) : StringDialogList {
            return StringDialogList(
                false, 
                if (json.has("key")) json.optString("key") else "", 
                if (json.has("value")) {
// A value that is missing or not a JSON object falls back to DialogList(true), the same as the
// field default.
json.optJSONObject("value")?.let {DialogList.fromJsonObject(it)}?: DialogList (true)
} else {
DialogList (true)
} , 
            )
        }
        @Throws(JsonException::class)
        fun listFromJsonString(arr: String) : List<StringDialogList> {
            return listFromJsonArray(JsonArray2(arr))
        }
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) : List<StringDialogList> {
            // Each element is reparsed from its text through fromJsonString.
            return arr.toList().map { fromJsonString(it.toString()) }
        }
    }

}
