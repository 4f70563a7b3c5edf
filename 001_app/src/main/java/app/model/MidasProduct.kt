/*
 * Holds a product record and converts it to and from JSON objects. The record carries identifiers,
 * quantity, selling and activity prices, area, partition, platform, role and zone strings, a
 * nested MidasGameInfo and a string-to-string map. Output goes through toJsonObject, which
 * toJsonString turns into text. Input goes from text through fromJson to fromJsonObject, which
 * fills any absent key with the constructor's own default. The list readers parse an array and
 * send each element back through fromJson; _is_null is never written out and parsing always sets
 * it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * Defaults match what fromJsonObject uses for missing keys, so a record parsed from partial JSON
 * equals one built with only those fields, except that parsing forces _is_null to false.
 */
data class MidasProduct(
    val _is_null:               Boolean = false,
    val product_id:             String = "",
    val provide_id:             String = "",
    val provide_id_type:        String = "",
    val provide_offer_id:       String = "",
    val quantity:               Int = 0,
    val selling_price:          Int = 0,
    val activity_id:            String = "",
    val activity_selling_price: Int = 0,
    val area:                   String = "",
    val partition:              String = "",
    val platid:                 String = "",
    val roleid:                 String = "",
    val rolename:               String = "",
    val zoneid:                 String = "",
    val game_info:              MidasGameInfo = MidasGameInfo(true),
    val join_model:             HashMap<String, String> = HashMap(),
) {
    /**
     * Writes every field except _is_null, and writes empty strings and zeros too, so the output
     * always has all seventeen keys whatever the record holds; ints go through putInt as numbers.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("product_id",             product_id)
        json.put("provide_id",             provide_id)
        json.put("provide_id_type",        provide_id_type)
        json.put("provide_offer_id",       provide_offer_id)
        json.putInt("quantity",            quantity)
        json.putInt("selling_price",       selling_price)

        json.put("activity_id",            activity_id)
        json.putInt("activity_selling_price", activity_selling_price)

        json.put("area",                   area)
        json.put("partition",              partition)
        json.put("platid",                 platid)
        json.put("roleid",                 roleid)
        json.put("rolename",               rolename)
        json.put("zoneid",                 zoneid)

        // Built by MidasGameInfo's own serializer; fromJsonObject reverses it with
        // MidasGameInfo.fromJsonObject.
        json.put("game_info",              game_info.toJsonObject())

        json.put("join_model",             join_model)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        @Throws(JsonException2::class)
        fun fromJson(json: String): MidasProduct {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Each key is checked with has before it is read, so missing keys take defaults: parsing
         * {"quantity":2} gives quantity 2, selling_price 0 and every string field "".
         */
        fun fromJsonObject(json: JsonObject2): MidasProduct {
            val productId           = if (json.has("product_id"))            json.getString("product_id")               else ""
            val provideId           = if (json.has("provide_id"))            json.getString("provide_id")               else ""
            val provideIdType       = if (json.has("provide_id_type"))       json.getString("provide_id_type")          else ""
            val provideOfferId      = if (json.has("provide_offer_id"))      json.getString("provide_offer_id")         else ""
            val quantity            = if (json.has("quantity"))              json.getInt("quantity")                    else 0
            val sellingPrice        = if (json.has("selling_price"))         json.getInt("selling_price")               else 0
            val activityId          = if (json.has("activity_id"))           json.getString("activity_id")              else ""
            val activitySellingPrice  = if (json.has("activity_selling_price"))  json.getInt("activity_selling_price") else 0
            val area                = if (json.has("area"))                  json.getString("area")                     else ""
            val partition           = if (json.has("partition"))             json.getString("partition")                else ""
            val platid              = if (json.has("platid"))                json.getString("platid")                   else ""
            val roleid              = if (json.has("roleid"))                json.getString("roleid")                   else ""
            val rolename            = if (json.has("rolename"))              json.getString("rolename")                 else ""
            val zoneid              = if (json.has("zoneid"))                json.getString("zoneid")                   else ""

            // The nested object is parsed only when the key exists and optJsonObject returns a
            // non-null object; otherwise it falls back to the same MidasGameInfo(true) the
            // constructor uses.
            val gameInfoJs          = if (json.has("game_info"))             json.optJsonObject("game_info")            else null
            val gameInfo            = gameInfoJs?.let{ MidasGameInfo.fromJsonObject(it) } ?: MidasGameInfo(true)

            val joinModel           = HashMap<String,String>()
            // Copies the map entry by entry into a fresh HashMap, reading each value with
            // getString; an absent key or a null from optJsonObject leaves the map empty.
            if (json.has("join_model")) {
                val o = json.optJsonObject("join_model")
                if (o != null) {
                    for (k in o.keys()) {
                        joinModel.put(k, o.getString(k))
                    }
                }
            }

            // Arguments are positional in declaration order, so adding or reordering a property
            // means updating this call; the leading false marks every parsed record as not null.
            return MidasProduct(
                false,
                productId,
                provideId,
                provideIdType,
                provideOfferId,
                quantity,
                sellingPrice,
                activityId,
                activitySellingPrice,
                area,
                partition,
                platid,
                roleid,
                rolename,
                zoneid,
                gameInfo,
                joinModel,
            )
        }

        @Throws(JsonException2::class)
        fun listFromJson(arr: String): List<MidasProduct> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException2::class)
        fun listFromJsonArray(arr: JsonArray2): List<MidasProduct> {
            // Each element is turned back into text and parsed again through fromJson; an
            // exception on any element ends the whole call with no partial list returned.
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }
}
