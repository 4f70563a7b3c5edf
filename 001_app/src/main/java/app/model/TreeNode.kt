/*
 * Holds one node of a recursive tree and converts it to and from the Kuikly JSON object type.
 * parse reads each string key if present, falling back to an empty string, and recurses into the
 * children array. toJson writes the same keys back and recurses the same way, so a parsed tree
 * keeps its shape through a round trip. The _is_null flag is never written by toJson, and parse
 * always sets it to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class TreeNode(
    val _is_null:Boolean = false,
    val id:String = "",
    val name:String = "",
    val parent_id:String = "",
    val path:String = "",
    val status:String = "",
    val area_key:String = "",
    val children:List<TreeNode> = emptyList()
){

    fun toJson(): JsonObject2{
        val json = JsonObject2()
        json.put("id",id)
        json.put("name",name)
        json.put("parent_id",parent_id)
        json.put("path",path)
        json.put("status",status)
        json.put("area_key",area_key)
        val childArray = JsonArray2()
        children.forEach{child ->
            childArray.put(child.toJson())
        }
        // The children key is written even when the list is empty, so a leaf serialises with
        // "children":[].
        json.put("children",childArray)
        return json
    }

    fun toJsonString(): String{
        return toJson().toString()
    }

    companion object{

        fun parse(json:String): TreeNode{
            return parse(JsonObject2(json))
        }

        fun parse(json:JsonObject2): TreeNode{
            val id = if (json.has("id")) json.optString("id") else ""
            val name = if (json.has("name")) json.optString("name") else ""
            val parentId = if (json.has("parent_id")) json.optString("parent_id") else ""
            val path = if (json.has("path")) json.optString("path") else ""
            val status = if (json.has("status")) json.optString("status") else ""
            val areaKey = if (json.has("area_key")) json.optString("area_key") else ""
            // Entries of "children" that are not objects are skipped
            val children =if (json.has("children")) json.optJsonArray("children")?.let{array ->
                val list:ArrayList<TreeNode> = arrayListOf()
                // Nodes are appended in array order, so child order survives a round trip.
                for(i in 0 until array.length()){
                    val item = array.optJsonObject(i)
                    (if(item!=null) parse(item) else null)?.let{node ->
                        list.add(node)
                    }
                }
                    list
            } ?: emptyList() else emptyList()
            // The positional call relies on the constructor's parameter order, with _is_null
            // first.
            return TreeNode(false,id, name, parentId, path, status, areaKey, children)
        }

        fun parseList(arr:String): List<TreeNode>{
            return parseList(JsonArray2(arr))
        }

        fun parseList(arr:JsonArray2): List<TreeNode>{
            // Each element is turned into text and reparsed through the string overload rather
            // than used as an object directly.
            return arr.toList().map { item ->
                val singleObject = parse(item.toString())
                singleObject
            }
        }

    }


}
