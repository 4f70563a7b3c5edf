/*
 * Wraps a map of named ConfigData entries read from a "configs" JSON object and writes it back in
 * the same shape. Each value is parsed and serialized by ConfigData's own fromJsonObject and
 * toJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetConfigRsp (
    val _is_null: Boolean = false,
    val configs: HashMap<String, ConfigData> = HashMap()
) {
    companion object {
        fun fromJson(json: String): GetConfigRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetConfigRsp {
            return GetConfigRsp(_is_null = false,
                configs = run {
                    val map = HashMap<String, ConfigData>()
                    if (json.has("configs")) {
                        // If "configs" is missing or is not an object, the map stays empty rather
                        // than failing. Keys come from the JSON object, so each key appears only
                        // once in the map.
                        json.optJsonObject("configs")?.let { it1 ->
                            it1.keys().forEach { it2 ->
                                // entries that are not JSON objects are skipped
                                it1.optJsonObject(it2)?.let { value ->
                                    val item = ConfigData.fromJsonObject(value)
                                    map[it2] = item
                                }
                            }
                        }
                    }
                    map
                }
            
            )
        }

        fun listFromJson(arr: String): List<GetConfigRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetConfigRsp> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        val configsJson = JsonObject2()
        // An empty map still writes "configs" as {}, so parsing the output always finds the key
        // present.
        this.configs.forEach { (k, v) -> configsJson.put(k, v.toJsonObject()) }
        json.put("configs", configsJson)
        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }
}
