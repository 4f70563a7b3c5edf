/*
 * Read typed values by key from the map built from G(), and build an icon path from N(), O() and
 * K(); every reader wraps its work in runCatching, so any thrown exception yields the caller's
 * default.
 */
package com.tencent.start.common.extension

import e.n.j.p.a as GameInfo

import h.b.g0.i_2

fun GameInfo.getGameExtInfoInt(key: String, defaultValue: Int): Int {
    return runCatching {
        i_2.c(h.b.g0.a.b.a(G()))[key]?.let { i_2.d(it) }?.let(i_2::h)
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getGameExtInfoFloat(key: String, defaultValue: Float): Float {
    return runCatching {
        // An empty result is replaced by the default's text before toFloat, so it yields the
        // default; non-numeric text throws and also falls back.
        i_2.c(h.b.g0.a.b.a(G()))[key]?.let { i_2.d(it) }?.h()
                .orEmpty()
                .ifEmpty { defaultValue.toString() }
                .toFloat()
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getGameExtInfoString(key: String, defaultValue: String): String {
    return runCatching {
        i_2.c(h.b.g0.a.b.a(G()))[key]?.let { i_2.d(it) }?.h()
                .orEmpty()
                .ifEmpty { defaultValue }
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getGameExtInfoStringList(key: String, defaultValue: List<String>): List<String> {
    return runCatching {
        val array = mutableListOf<String>()
        // A missing key returns an empty list, so the default is used only when something throws.
        i_2.c(h.b.g0.a.b.a(G()))[key]?.let {
            i_2.a(it)?.forEach { e ->
                array.add(i_2.d(e).h())
            }
        }
        array
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getGameExtInfoIntList(key: String, defaultValue: List<Int>): List<Int> {
    return runCatching {
        val array = mutableListOf<Int>()
        i_2.c(h.b.g0.a.b.a(G()))[key]?.let {
            i_2.a(it)?.forEach { e ->
                array.add(i_2.h(i_2.d(e)))
            }
        }
        array
    }.getOrNull() ?: defaultValue
}

fun GameInfo.getGameIcon(width: Int, height: Int): String {
    if (O().isNotEmpty() && N().isNotEmpty()) {
        // The key is the size: width 64 and height 48 give "64x48"; with no entry, or an empty O()
        // or N(), M() is returned.
        val icon = i_2.c(h.b.g0.a.b.a(N()))["${width}x$height"]
        if (icon != null) {
            return O() + "/icon/" + K() + "/" + i_2.d(icon).h()
        }
    }
    return M()
}
