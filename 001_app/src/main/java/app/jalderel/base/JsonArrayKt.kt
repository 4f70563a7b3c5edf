/*
 * Lets a JSONArray be iterated or mapped as typed Kotlin values. Each helper is inline with a
 * reified T, so it can pick a typed getter from T's class at run time. Elements are visited by
 * index from 0 to length() - 1, and an empty array runs the callback zero times.
 */
package app.jalderel.base

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2

public inline fun <reified T> JsonArray2.forEach(loop: (T) -> Unit) {
    val len = length()
    for(i in 0 until len) {
        // Int, Long, Boolean, String and Double use their typed getters; any other T reads the raw
        // element with get and is cast to T.
        val value: T = when(T::class) {
            Int::class -> getInt(i)
            Long::class -> getLong(i)
            Boolean::class -> getBoolean(i)
            String::class -> getString(i)
            Double::class -> getDouble(i)
            else -> get(i)
        } as T
        loop(value)
    }
}

public inline fun <reified T> JsonArray2.forEachIndexed(loop: (Int, T) -> Unit) {
    val len = length()
    for(i in 0 until len) {
        val value: T = when(T::class) {
            Int::class -> getInt(i)
            Long::class -> getLong(i)
            Boolean::class -> getBoolean(i)
            String::class -> getString(i)
            Double::class -> getDouble(i)
            else -> get(i)
        } as T
        loop(i, value)
    }
}

public inline fun <reified T, R> JsonArray2.map(map: (T) -> R): List<R> {
    // Results keep array order, so output index i matches input index i.
    val rs = mutableListOf<R>()
    val len = length()
    for(i in 0 until len) {
        val value: T = when(T::class) {
            Int::class -> getInt(i)
            Long::class -> getLong(i)
            Boolean::class -> getBoolean(i)
            String::class -> getString(i)
            Double::class -> getDouble(i)
            else -> get(i)
        } as T
        rs.add(map(value))
    }
    return rs
}
