package app.event

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * 展示弹框数据
 */
data class EventShowAlert(
    val type : Int,
    val id : String,
    val title : String,
    val content : String,
    val buttons : JsonArray,
    val extraData: JsonObject? = null
)
