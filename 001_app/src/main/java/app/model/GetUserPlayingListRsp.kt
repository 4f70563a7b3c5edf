/*
 * Holds a list of GameDuration entries and converts it to and from Kuikly JSON objects and
 * strings. The write path emits only the "list" key, so isNull never reaches JSON, and every parse
 * sets it back to false. The array helpers turn each element back into text and run it through
 * fromJson one at a time.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetUserPlayingListRsp(
    private val isNull: Boolean = false,
    private val list: List<GameDuration> = emptyList()
) {
    /**
     * These read-only getters expose the private constructor fields, while data-class equality,
     * hashCode and copy still cover both fields.
     */
    val isNullFlag: Boolean get() = isNull
    val listItems: List<GameDuration> get() = list

    /**
     * 转换为JsonObject2对象
     */
    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        // 所有元素写入数组后放入键 "list"
        val listArray = JsonArray2()
        for (item in list) {
            listArray.put(item.toJsonObject())
        }
        jsonObject.put("list", listArray)
        return jsonObject
    }

    /**
     * 转换为JSON字符串
     */
    fun toJson(): String {
        return toJsonObject().toString()
    }

    companion object {
        /**
         * 从JSON字符串创建实例
         */
        fun fromJson(json: String): GetUserPlayingListRsp {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject2创建实例
         */
        fun fromJsonObject(json: JsonObject2): GetUserPlayingListRsp {
            return GetUserPlayingListRsp(
                isNull = false,
                list = if (json.has("list")) {
                    val joArray = json.optJsonArray("list")!!
                    (0 until joArray.length()).mapNotNull { joArray.optJsonObject(it)?.let { GameDuration.fromJsonObject(it) } }
                } else emptyList()
            )
        }

        /**
         * 从JSON数组字符串创建实例列表
         */
        fun listFromJson(arr: String): List<GetUserPlayingListRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * 从JsonArray2创建实例列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<GetUserPlayingListRsp> {
            // Each element is stringified and re-parsed with fromJson, so the result has one
            // instance per array element, in array order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    override fun toString(): String {
        // The label reads _is_null, although toJsonObject never writes that flag.
        return "GetUserPlayingListRsp(_is_null=$isNull, list=$list)"
    }
}
