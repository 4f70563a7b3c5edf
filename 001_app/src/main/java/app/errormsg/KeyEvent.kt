/*
 * Reformats the text of KeyEvent.toString() into a JSON-like string.
 */
package app.errormsg

import android.view.KeyEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * 仿照 KeyEvent.toString() 方法，将 KeyEvent 对象转换为 JSON 格式的字符串
 */
fun KeyEvent.keyEventToJson(): String {
    // Removes the class prefix and turns each = into :, so the lenient parser can read the text as
    // one object.
    return Json {
        isLenient = true
    }.parseToJsonElement(toString().replace("KeyEvent ", "").replace("=", ":"))
        .jsonObject.entries.joinToString(",\n", "{\n", "\n}") { (key, value) -> "\"$key\":$value" }
}
