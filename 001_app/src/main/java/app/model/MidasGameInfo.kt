/*
 * Maps five role strings to and from the JSON types imported here, with the text and array helpers
 * built on toJsonObject and fromJsonObject. Output always carries all five keys. Input swaps any
 * missing key for an empty string. The `_is_null` flag is neither written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class MidasGameInfo(
    val `_is_null`: Boolean = false,
    val area: String = "",
    val partition: String = "",
    val platid: String = "",
    val roleid: String = "",
    val rolename: String = ""
) {
    /**
     * `_is_null` is left out, so a round trip through toJson and fromJson keeps the five strings
     * but always yields `_is_null` false.
     */
    fun toJsonObject(): JsonObject2 {
        val o = JsonObject2()
        o.put("area", area)
        o.put("partition", partition)
        o.put("platid", platid)
        o.put("roleid", roleid)
        o.put("rolename", rolename)
        return o
    }

    fun toJson(): String {
        return this.toJsonObject().toString()
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): MidasGameInfo {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): MidasGameInfo {
            // Each has check turns an absent key into ""; for example {"area":"1"} yields area "1"
            // with partition, platid, roleid and rolename empty.
            return MidasGameInfo(
                area = if (json.has("area")) json.getString("area") else "",
                partition = if (json.has("partition")) json.getString("partition") else "",
                platid = if (json.has("platid")) json.getString("platid") else "",
                roleid = if (json.has("roleid")) json.getString("roleid") else "",
                rolename = if (json.has("rolename")) json.getString("rolename") else ""
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<MidasGameInfo> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<MidasGameInfo> {
            // Each element is turned back into text and parsed again by fromJson, so an empty
            // array gives an empty list.
            return (arr.toList() as Iterable<Any>).map { fromJson(it.toString()) }
        }
    }
}
