/*
 * Converts one VIP benefit record between Kotlin fields and the Kuikly JSON object model. toJson
 * writes each scalar field under its snake_case key and writes the nested descriptions as one
 * array. fromJson reads each key back only when it is present and otherwise uses the field's
 * default, so a missing key becomes an empty string, zero or an empty list. The string and list
 * helpers parse text first and send every object through fromJson, so all the decoding rules sit
 * in that one method. _is_null is neither written nor read, and decoded instances always have it
 * set to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class VipBenefit(
    val _is_null: Boolean = false,
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val subtitle: String = "",
    val jump_url: String = "",
    val status: Int = 0,
    val unlock_vip_level: UInt = 0u,
    val category: String = "",
    val interaction_type: UInt = 0u,
    val is_open: UInt = 0u,
    val desc: String = "",
    val rule_desc: String = "",
    val rule_type: UInt = 0u,
    val benefit_desc_list: List<VipBenefitDesc> = emptyList(),
    val activity_id: String = "",
    val begin_time: String = "",
    val end_time: String = ""
) {
    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.putJsonObjectIfExist("id", id)
        json.putJsonObjectIfExist("name", name)
        json.putJsonObjectIfExist("icon", icon)
        json.putJsonObjectIfExist("subtitle", subtitle)
        json.putJsonObjectIfExist("jump_url", jump_url)
        // status is the only signed Int field and the only one written through putIntIfExist.
        json.putIntIfExist("status", status)
        json.putJsonObjectIfExist("unlock_vip_level", unlock_vip_level)
        json.putJsonObjectIfExist("category", category)
        json.putJsonObjectIfExist("interaction_type", interaction_type)
        json.putJsonObjectIfExist("is_open", is_open)
        json.putJsonObjectIfExist("desc", desc)
        json.putJsonObjectIfExist("rule_desc", rule_desc)
        json.putJsonObjectIfExist("rule_type", rule_type)
        // The elements are collected into one array under a single key
        val benefitDescArr = JsonArray2()
        // Each description converts itself with toJsonObject. put is called even when the list is
        // empty, so the key is always written, holding an empty array in that case.
        benefit_desc_list.forEach {
            benefitDescArr.put(it.toJsonObject())
        }
        json.put("benefit_desc_list", benefitDescArr)
        json.putJsonObjectIfExist("activity_id", activity_id)
        json.putJsonObjectIfExist("begin_time", begin_time)
        json.putJsonObjectIfExist("end_time", end_time)
        return json
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        fun fromJson(json: JsonObject2): VipBenefit {
            return VipBenefit(
                _is_null = false,
                id = when {
                    // Every field checks presence with has before it reads, so a missing key gives
                    // the same default the constructor uses.
                    json.has("id") -> json.getString("id")
                    else -> ""
                },
                name = when {
                    json.has("name") -> json.getString("name")
                    else -> ""
                },
                icon = when {
                    json.has("icon") -> json.getString("icon")
                    else -> ""
                },
                subtitle = when {
                    json.has("subtitle") -> json.getString("subtitle")
                    else -> ""
                },
                jump_url = when {
                    json.has("jump_url") -> json.getString("jump_url")
                    else -> ""
                },
                status = when {
                    // status keeps its sign, unlike the UInt fields below.
                    json.has("status") -> json.getInt(
                        "status"
                    )
                    else -> 0
                },
                unlock_vip_level = when {
                    // The value is read as a signed Int and reinterpreted by toUInt, so 3 becomes
                    // 3u and a stored -1 becomes 4294967295u rather than failing.
                    json.has("unlock_vip_level") -> json.getInt(
                        "unlock_vip_level"
                    ).toUInt()
                    else -> 0u
                },
                category = when {
                    json.has("category") -> json.getString("category")
                    else -> ""
                },
                interaction_type = when {
                    json.has("interaction_type") -> json.getInt(
                        "interaction_type"
                    ).toUInt()
                    else -> 0u
                },
                is_open = when {
                    json.has("is_open") -> json.getInt(
                        "is_open"
                    ).toUInt()
                    else -> 0u
                },
                desc = when {
                    json.has("desc") -> json.getString("desc")
                    else -> ""
                },
                rule_desc = when {
                    json.has("rule_desc") -> json.getString("rule_desc")
                    else -> ""
                },
                rule_type = when {
                    json.has("rule_type") -> json.getInt(
                        "rule_type"
                    ).toUInt()
                    else -> 0u
                },
                benefit_desc_list = when {
                    json.has("benefit_desc_list") -> {
                        // The key is known to exist here, but if getJsonArray returns null, !!
                        // throws NullPointerException instead of falling back to an empty list.
                        val arr = json.getJsonArray("benefit_desc_list")!!
                        (0 until arr.length())
                            .mapNotNull {
                                // optJsonObject returns null for elements that are not objects,
                                // and mapNotNull drops them. The list can therefore be shorter
                                // than the array: an array holding an object, the number 5 and
                                // another object yields two descriptions.
                                val item = arr.optJsonObject(it)
                                when {
                                    item != null -> VipBenefitDesc.fromJsonObject(item)
                                    else -> null
                                }
                            }
                    }
                    else -> emptyList()
                },
                activity_id = when {
                    json.has("activity_id") -> json.getString("activity_id")
                    else -> ""
                },
                begin_time = when {
                    json.has("begin_time") -> json.getString("begin_time")
                    else -> ""
                },
                end_time = when {
                    json.has("end_time") -> json.getString("end_time")
                    else -> ""
                }
            )
        }

        @Throws(JsonException::class)
        fun fromJsonString(json: String): VipBenefit {
            // Text that is not a valid JSON object fails in the JsonObject2 constructor. fromJson
            // itself only reads keys.
            return fromJson(JsonObject2(json))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<VipBenefit> {
            // Each element is written back to text and parsed again as an object, so every element
            // must serialize to object text for decoding to succeed.
            return arr.toList()
                .map { fromJsonString(it.toString()) }
        }

        @Throws(JsonException::class)
        fun listFromJsonString(arr: String): List<VipBenefit> {
            // The top-level text must parse as an array, and each of its elements is then decoded
            // as one VipBenefit.
            return listFromJsonArray(JsonArray2(arr))
        }
    }

}
