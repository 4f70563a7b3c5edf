/*
 * Stateless helpers shared by pages: recursive conversion of Kotlin maps and lists into the
 * framework's JSON containers, cubic easing curves, color-string parsing, URL coding through the
 * page's codec module, order sorting, random ids and a timer-driven tween. animate feeds a
 * normalized progress value through one of the easing curves and reports interpolated integers on
 * each tick until the duration is used up. It returns a closure that stops the tween and cancels
 * its pending timer.
 */
package app.report2

import app.jalderel.base.commonAssetUrl
import com.tencent.kuikly.core.timer.TimerUtil
import com.tencent.kuikly.core.base.PagerScope as PageScope
import kotlin.random.Random
import kotlin.random.nextULong
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

object CommonUtil {
    // 初始化一个 JSONObject 用于存储 pagerData
    fun toPagerData(map: Map<String, Any?>): JsonObject2 {
        return JsonObject2().apply {
            map.forEach { (key, value) ->
                // 递归转换嵌套的 Map/List 为 JSONObject/JSONArray
                put(key, value.toV8Value())
            }
        }
    }

    // 将 Kotlin 对象递归转换为 JSON 值
    fun Any?.toV8Value(): Any? = when (this) {
        null -> null
        is Map<*, *> -> JsonObject2().apply {
            this@toV8Value.forEach { (k, v) ->
                if (k is String) put(k, v.toV8Value())
            }
        }
        is List<*> -> JsonArray2().apply {
            this@toV8Value.forEach { put(it.toV8Value()) }
        }
        else -> this // 基础类型直接传递（String/Int/Double等）
    }

    // ==================== 缓动函数（纯计算） ====================
    /** 三次缓入缓出（ease-in-out-cubic） */
    fun easeInOutCubic(t: Float): Float =
        if (t < 0.5f) 4 * t * t * t
        else 1 - (-2 * t + 2).let { it * it * it } / 2

    /** 缓出缓入（ease-out-in）通过缓入缓出反转推导 */
    fun easeOutInCubic(t: Float): Float =
        if (t < 0.5f) easeInOutCubic(t + 0.5f) - 0.5f
        else easeInOutCubic(t - 0.5f) + 0.5f

    /** 线性变化 t 保持不变 */
    fun linear(t: Float): Float = t

    /**
     * Resolves the codec module from the given page on every call and lets it do the encoding.
     */
    fun encodeUrl(pagerScope: PageScope, url: String): String {
        return getCodecModule(pagerScope).urlEncode(url)
    }

    fun decodeUrl(pagerScope: PageScope, url: String): String {
        return getCodecModule(pagerScope).urlDecode(url)
    }

    /**
     * Returns an ARGB value with alpha in the top byte; for example "#abc" expands to "FFaabbcc"
     * and parses to 0xFFAABBCC.
     */
    fun parseColor(color: String): Long {
        val s = color.trim()
        // Only the first three parts are read, so "rgb(10, 20, 30)" gives 0xFF0A141E; fewer than
        // three parts or a non-integer part throws, and "rgba(" does not match this prefix.
        if (s.startsWith("rgb(", true)) {
            val parts = s.substringAfter("(").substringBefore(")")
                .split(",").map { it.trim().toInt() }
            val a = 0xFF
            // Masking keeps the low 8 bits, so 256 becomes 0 and -1 becomes 255 instead of being
            // rejected.
            val r = parts[0] and 0xFF
            val g = parts[1] and 0xFF
            val b = parts[2] and 0xFF
            return (a.toLong() shl 24) or
                    (r.toLong() shl 16) or
                    (g.toLong() shl 8) or
                    b.toLong()
        } else {
            var hex = s.removePrefix("#")
            // Three digits are doubled, six get an opaque alpha, eight are taken as alpha first,
            // and any other length falls back to opaque black.
            hex = when (hex.length) {
                3 -> "FF" + hex.map { "$it$it" }.joinToString("")
                6 -> "FF$hex"
                8 -> hex
                else -> "FF000000"
            }
            // A non-hex character makes toLong throw NumberFormatException.
            return hex.uppercase().toLong(16)
        }
    }

    /**
     * Only a zero-length string is replaced; a string of spaces is returned as it is.
     */
    fun withDefaultCover(url: String): String {
        if (url.isNotEmpty()) return url
        return commonAssetUrl("default_card.svg")
    }

    // 列表排序
    fun <T> sortByOrder(list: List<T>, orderSelector: (T) -> Int): List<T> {
        // Sorts a copy, leaving the caller's list untouched; sortWith is stable, so items with
        // equal order keep their input order.
        return list.toMutableList().apply {
            sortWith { a, b -> orderSelector(a) - orderSelector(b) }
        }
    }

    fun animate(
        from: Int,
        to: Int,
        onUpdate: (Int) -> Unit,
        scope: PageScope,
        easeMode: EaseMode = EaseMode.Linear,
        duration: Int = 500
    ): () -> Unit {
        // State captured by both local functions, so stop can halt a tick that step has already
        // scheduled.
        var stopped = false
        var elapsed = 0
        var timeoutId: String = ""
        val interval = 16

        // Each tick adds a fixed 16 ms, not the real time passed. For 0 to 100 over 500 ms linear,
        // the first call reports 3 (t 0.032) and the 32nd call reaches 512 ≥ 500, reports exactly
        // 100 and schedules nothing more; a duration of 16 or less reports `to` at once.
        fun step() {
            if (stopped) return

            elapsed += interval

            if (elapsed >= duration) {
                onUpdate(to)
                return
            }

            val rawT = elapsed.toFloat() / duration.toFloat()
            val easedT = when (easeMode) {
                EaseMode.Linear -> linear(rawT)
                EaseMode.EaseInOut -> easeInOutCubic(rawT)
                EaseMode.EaseOutIn -> easeOutInCubic(rawT)
            }

            // toInt truncates toward zero, so 100 to 0 at t 0.032 gives 96.8 and reports 96.
            val current = (from + (to - from) * easedT).toInt()
            onUpdate(current)
            // The id is kept so stop can cancel the tick that is waiting.
            timeoutId = TimerUtil.postDelayed(scope, interval) { step() }
        }

        fun stop() {
            stopped = true
            TimerUtil.cancel(scope, timeoutId)
        }
        // The first update is made synchronously inside animate, already at 16 ms of progress, so
        // `from` itself is never reported.
        step()
        return { stop() }
    }

    /**
     * Decimal text of a random unsigned 64-bit value, up to 20 digits; uniqueness is not checked.
     */
    fun generateId(): String {
        return Random.nextULong().toString()
    }
}
