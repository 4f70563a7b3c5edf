// Stand-in for the dynamic-page framework's JSON classes: a wrapper over Android's org.json.
package com.tencent.kuikly.core.nvi.serialization.json

class JSONException(message: String?) : Exception(message)

internal inline fun <T> jsonCall(block: () -> T): T =
    try { block() } catch (e: org.json.JSONException) { throw JSONException(e.message) }

/** Turns org.json values into the stand-in's classes, and back. */
internal fun fromInner(v: Any?): Any? = when (v) {
    is org.json.JSONObject -> JSONObject(v)
    is org.json.JSONArray -> JSONArray(v)
    org.json.JSONObject.NULL -> null
    else -> v
}

internal fun toInner(v: Any?): Any? = when (v) {
    null -> org.json.JSONObject.NULL
    is JSONObject -> v.inner
    is JSONArray -> v.inner
    is Map<*, *> -> org.json.JSONObject().also { o -> v.forEach { (k, e) -> o.put(k.toString(), toInner(e)) } }
    is Collection<*> -> org.json.JSONArray().also { a -> v.forEach { a.put(toInner(it)) } }
    is Array<*> -> toInner(v.toList())
    else -> v
}

class JSONObject internal constructor(internal val inner: org.json.JSONObject) {
    constructor() : this(org.json.JSONObject())
    constructor(json: String) : this(jsonCall { org.json.JSONObject(json) })
    constructor(map: Map<*, *>) : this(toInner(map) as org.json.JSONObject)

    fun has(key: String): Boolean = inner.has(key)
    fun isNull(key: String): Boolean = inner.isNull(key)
    fun length(): Int = inner.length()
    fun keys(): Iterator<String> = inner.keys()
    fun remove(key: String): Any? = fromInner(inner.remove(key))

    fun opt(key: String): Any? = fromInner(inner.opt(key))
    fun get(key: String): Any = jsonCall { fromInner(inner.get(key))!! }
    fun optString(key: String, fallback: String = ""): String = inner.optString(key, fallback)
    fun optInt(key: String, fallback: Int = 0): Int = inner.optInt(key, fallback)
    fun optLong(key: String, fallback: Long = 0L): Long = inner.optLong(key, fallback)
    fun optDouble(key: String, fallback: Double = 0.0): Double = inner.optDouble(key, fallback)
    fun optBoolean(key: String, fallback: Boolean = false): Boolean = inner.optBoolean(key, fallback)
    fun optJSONObject(key: String): JSONObject? = inner.optJSONObject(key)?.let(::JSONObject)
    fun optJSONArray(key: String): JSONArray? = inner.optJSONArray(key)?.let(::JSONArray)
    /** A missing key reads as empty, as the pages take it (a native event carries no "id", an answer may carry no "msg"). */
    fun getString(key: String): String = inner.optString(key, "")
    fun getInt(key: String): Int = jsonCall { inner.getInt(key) }
    fun getLong(key: String): Long = jsonCall { inner.getLong(key) }
    fun getDouble(key: String): Double = jsonCall { inner.getDouble(key) }
    fun getBoolean(key: String): Boolean = jsonCall { inner.getBoolean(key) }
    fun getJSONObject(key: String): JSONObject = jsonCall { JSONObject(inner.getJSONObject(key)) }
    fun getJSONArray(key: String): JSONArray = jsonCall { JSONArray(inner.getJSONArray(key)) }

    fun put(key: String, value: Any?): JSONObject = apply { jsonCall { inner.put(key, toInner(value)) } }
    /** Puts the value only when it is not null. */
    fun putOpt(key: String, value: Any?): JSONObject = apply { if (value != null) put(key, value) }

    fun toMap(): MutableMap<String, Any?> = keys().asSequence().associateWithTo(LinkedHashMap()) { opt(it) }

    // the same members under the other names that the tree calls them by
    fun b(key: String) = has(key)
    fun d() = keys()
    fun g(key: String) = optBoolean(key)
    fun k(key: String) = optInt(key)
    fun l(key: String, fallback: Int) = optInt(key, fallback)
    fun m(key: String) = optJSONArray(key)
    fun n(key: String) = optJSONObject(key)
    fun q(key: String) = optString(key)
    fun r(key: String, fallback: String) = optString(key, fallback)
    fun t(key: String, value: Any?) = put(key, value)
    fun v(key: String, value: Any?) = put(key, value)
    fun w(key: String, value: Any?) = put(key, value)
    fun set(key: String, value: Any?) = put(key, value)
    fun putInt(key: String, value: Any?) = put(key, value)
    fun putString(key: String, value: Any?) = put(key, value)
    fun putBoolean(key: String, value: Any?) = put(key, value)
    fun putIntIfExist(key: String, value: Any?) = putOpt(key, value)
    fun putJsonObjectIfExist(key: String, value: Any?) = putOpt(key, value)
    fun optJsonObject(key: String) = optJSONObject(key)
    fun optJsonArray(key: String) = optJSONArray(key)
    fun getString(key: String, fallback: String) = optString(key, fallback)
    fun getInt(key: String, fallback: Int) = optInt(key, fallback)
    fun getLong(key: String, fallback: Long) = optLong(key, fallback)
    fun getBoolean(key: String, fallback: Boolean) = optBoolean(key, fallback)
    fun getDouble(key: String, fallback: Double) = optDouble(key, fallback)
    fun getJsonObject(key: String) = optJSONObject(key)
    fun getJsonArray(key: String) = optJSONArray(key)
    fun getObject(key: String) = optJSONObject(key)
    fun getArray(key: String) = optJSONArray(key)

    override fun toString(): String = inner.toString()
    override fun equals(other: Any?): Boolean = other is JSONObject && other.toString() == toString()
    override fun hashCode(): Int = toString().hashCode()
}

class JSONArray internal constructor(internal val inner: org.json.JSONArray) {
    constructor() : this(org.json.JSONArray())
    constructor(json: String) : this(jsonCall { org.json.JSONArray(json) })
    constructor(list: Collection<*>) : this(toInner(list) as org.json.JSONArray)

    fun length(): Int = inner.length()
    fun opt(index: Int): Any? = fromInner(inner.opt(index))
    fun get(index: Int): Any = jsonCall { fromInner(inner.get(index))!! }
    fun optString(index: Int, fallback: String = ""): String = inner.optString(index, fallback)
    fun optInt(index: Int, fallback: Int = 0): Int = inner.optInt(index, fallback)
    fun optLong(index: Int, fallback: Long = 0L): Long = inner.optLong(index, fallback)
    fun optDouble(index: Int, fallback: Double = 0.0): Double = inner.optDouble(index, fallback)
    fun optBoolean(index: Int, fallback: Boolean = false): Boolean = inner.optBoolean(index, fallback)
    fun optJSONObject(index: Int): JSONObject? = inner.optJSONObject(index)?.let(::JSONObject)
    fun optJSONArray(index: Int): JSONArray? = inner.optJSONArray(index)?.let(::JSONArray)
    fun getString(index: Int): String = jsonCall { inner.getString(index) }
    fun getInt(index: Int): Int = jsonCall { inner.getInt(index) }
    fun getLong(index: Int): Long = jsonCall { inner.getLong(index) }
    fun getDouble(index: Int): Double = jsonCall { inner.getDouble(index) }
    fun getBoolean(index: Int): Boolean = jsonCall { inner.getBoolean(index) }
    fun getJSONObject(index: Int): JSONObject = jsonCall { JSONObject(inner.getJSONObject(index)) }
    fun getJSONArray(index: Int): JSONArray = jsonCall { JSONArray(inner.getJSONArray(index)) }

    fun put(value: Any?): JSONArray = apply { inner.put(toInner(value)) }
    fun put(index: Int, value: Any?): JSONArray = apply { jsonCall { inner.put(index, toInner(value)) } }
    fun remove(index: Int): Any? = fromInner(inner.remove(index))

    fun toList(): MutableList<Any?> = MutableList(length()) { opt(it) }

    // the same members under the other names that the tree calls them by
    fun b() = length()
    fun size() = length()
    fun k(index: Int) = optJSONObject(index)
    fun getObjectOrNull(index: Int) = optJSONObject(index)
    fun optJsonObject(index: Int) = optJSONObject(index)
    fun optObject(index: Int) = optJSONObject(index)
    fun getJsonObject(index: Int) = optJSONObject(index)
    fun n(index: Int) = optString(index)
    fun s(value: Any?) = put(value)
    fun w() = toList()
    fun list() = toList()
    fun getList() = toList()
    fun values() = toList()
    fun getValues() = toList()

    override fun toString(): String = inner.toString()
    override fun equals(other: Any?): Boolean = other is JSONArray && other.toString() == toString()
    override fun hashCode(): Int = toString().hashCode()
}
