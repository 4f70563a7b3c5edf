/*
 * Maps a scene-module request to and from Kuikly JSON, writing only scene_id out and reading it
 * back from text, objects or arrays through the companion.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetSceneModuleReq(
    val _is_null: Boolean = false,
    val scene_id: String = ""
) {

    fun toJsonObject(): f_2 {
        val obj = f_2()
        obj.v("scene_id", this.scene_id)
        return obj
    }

    fun toJsonString(): String {
        return "" +
                toJsonObject().toString()
    }

    companion object {
        fun parse(json: String): GetSceneModuleReq =
            parseObject(f_2(json))

        fun parseObject(obj: f_2): GetSceneModuleReq {
            // A false guard on "scene_id" yields an empty string, so parsing "{}" gives scene_id =
            // "" with _is_null left at false.
            val sceneId = if (obj.b("scene_id")) obj.q("scene_id") else ""
            return GetSceneModuleReq(scene_id = sceneId)
        }

        fun parseList(json: String): List<GetSceneModuleReq> =
            parseArray(b_2(json))

        /**
         * Each element goes back through its string form and parse rather than straight to
         * parseObject.
         */
        fun parseArray(arr: b_2): List<GetSceneModuleReq> =
            arr.w().map { parse(it.toString()) }
    }
}
