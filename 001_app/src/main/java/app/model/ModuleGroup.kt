/*
 * Describes a group of Module entries with an id, a title, a More section and an integer order,
 * and converts the group to and from JSON. Nested types handle their own conversion: Module and
 * More each write through toJsonObject, while reading uses Module.fromJsonObject and
 * More.parseObject. Every key has a default when it is absent, so a partial object still builds a
 * group.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ModuleGroup(
    private val _is_null: Boolean = false,
    private val module_list: List<Module> = listOf(),
    private val id: String = "",
    private val title: String = "",
    private val more: More = More(true),
    private val order: Int = 0
) {
    fun isNullValue(): Boolean = _is_null

    val moduleListValue: List<Module>
        get() = module_list

    val idValue: String
        get() = id

    val titleValue: String
        get() = title

    val moreValue: More
        get() = more

    val orderValue: Int
        get() = order

    fun toJson(): JsonObject2 = run {
        val json = JsonObject2()
        // Modules are written as an array under a single key
        json.put("module_list", JsonArray2().apply { module_list.forEach { module -> put(module.toJsonObject()) } })
        json.put("id", id)
        json.put("title", title)
        json.put("more", more.toJsonObject())
        // order is stored as a JSON integer with putInt and read back with getInt, defaulting to
        // 0.
        json.putInt("order", order)
        json
    }

    companion object {
        fun fromJson(json: String): ModuleGroup = json.run { JsonObject2(json) }.run {
            fromJsonObject(this)
        }
        fun fromJsonObject(json: JsonObject2): ModuleGroup = ModuleGroup(
            false,
            if (json.has("module_list")) json.getJsonArray("module_list")!!.run { (0 until length()).mapNotNull { i -> getJsonObject(i)?.run { Module.fromJsonObject(this) } } } else listOf(),
            if (json.has("id")) json.getString("id") else "",
            if (json.has("title")) json.getString("title") else "",
            if (json.has("more")) json.getJsonObject("more")?.run { More.parseObject(this) } ?: More(true) else More(true),
            if (json.has("order")) json.getInt("order") else 0
        )
        fun listFromJson(arr: String): List<ModuleGroup> = arr.run { JsonArray2(arr) }.run {
            listFromJsonArray(this)
        }
        fun listFromJsonArray(arr: JsonArray2): List<ModuleGroup> = arr.run { values().map { i -> fromJson(i.toString()) } }
    }

    fun toJsonString(): String = toJson().toString()

    override fun toString(): String = "ModuleGroup(_is_null=$_is_null" +
            ", module_list=$module_list" +
            ", id=$id" +
            ", title=$title" +
            ", more=$more" +
            ", order=$order" +
            ")"
}
