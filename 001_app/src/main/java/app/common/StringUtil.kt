/*
 * Formats day gaps, durations and clock times through localized resource templates, hashes text to
 * hex MD5, makes random letter-and-digit strings, and parses or edits URL query parameters. Every
 * formatter takes its pattern from the given Context, so the output follows the current resources.
 * URL edits run from addQueryParam into appendOrReplaceParams, which chooses fragment or normal
 * query handling and uses appendParamToUrl for plain appends. No state is kept between calls.
 */
package app.common

import android.content.Context
import android.net.Uri
import com.tencent.start.AppResources
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.random.Random

object StringUtil {
    /** The object itself, as Java and the older callers reach it. */
    @JvmField
    val instance: StringUtil = this

    /**
     * Zeroes the time of day on both ends in the default time zone before dividing the gap by a
     * day, so 23:50 to 00:10 the next day gives 1; an earlier endTime gives a negative count.
     */
    fun daysBetween(startTime: Long, endTime: Long): Int {
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.setTimeInMillis(startTime)
        clearTimeOfDay(calendar1)
        val calendar2: Calendar = Calendar.getInstance()
        calendar2.setTimeInMillis(endTime)
        clearTimeOfDay(calendar2)
        return ((calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / (1000 * 60 * 60 * 24)).toInt()
    }

    private fun clearTimeOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * 将 fromMillis 与 toMillis 相差的天数转换为相对时间描述。
     *
     * @param fromMillis 起始时间
     * @param toMillis   结束时间
     * @return 相对日期描述
     */
    fun formatRelativeDate(context: Context, fromMillis: Long, toMillis: Long): String {
        val daysDiff: Int = daysBetween(fromMillis, toMillis)
        val date = Date(toMillis)
        val format = SimpleDateFormat(context.getString(AppResources.String.iso_time_format), Locale.getDefault())
        val dateString = format.format(date)
        // More than 1 day gives the later text with the count, exactly 1 gives tomorrow with the
        // formatted time, and 0 or any negative gap falls through to today.
        if (daysDiff > 1) {
            return context.getString(AppResources.String.product_plan_date_later, daysDiff)
        }

        if (daysDiff > 0) {
            return context.getString(AppResources.String.product_plan_date_tomorrow, dateString)
        }

        return context.getString(AppResources.String.product_plan_date_today, dateString)
    }

    /**
     * Picks the template by the largest nonzero unit, then wraps it in formatId; e.g. 3725 gives
     * hour 1, minute 62 - 60 = 2, second 5.
     */
    fun formatDurationText(context: Context, formatId: Int, durationSeconds: Long): String {
        val hour: Long = durationSeconds / 3600
        val minute = durationSeconds / 60 - hour * 60
        val second = durationSeconds % 60
        val duration: String
        if (minute == 0L && hour == 0L) {
            duration = context.getString(AppResources.String.Start_server_duration_second, second)
        } else if (hour == 0L) {
            duration = context.getString(AppResources.String.Start_server_duration_minute_second, minute, second)
        } else {
            duration = context.getString(AppResources.String.Start_server_duration_hour_minute_second, hour, minute, second)
        }
        return context.getString(formatId, duration)
    }

    /**
     * Writes each digest byte as two lowercase hex digits, zero-padding values below 16, so
     * success gives 32 characters; if MD5 or UTF-8 is unavailable the input comes back unchanged.
     */
    fun md5Hex(info: String): String {
        try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            val `in` = info.toByteArray(charset("UTF-8"))
            val md = messageDigest.digest(`in`)
            val sb = StringBuilder()
            for (x in md) {
                val bt = x.toInt() and 0xff
                if (Integer.toHexString(bt).length == 1) {
                    sb.append("0")
                    sb.append(Integer.toHexString(bt))
                } else {
                    sb.append(Integer.toHexString(bt))
                }
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            return info
        } catch (e: UnsupportedEncodingException) {
            return info
        }
    }

    fun randomAlphanumeric(length: Int): String {
        // Each character is drawn independently from the 62 letters and digits; a length of zero
        // or less gives an empty string.
        return (1..length).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random(Random) }.joinToString("")
    }

    /**
     * Seconds are zero-padded only for the minutes form: 65 gives 1 and "05", while 45 uses the
     * seconds template with the raw 45.
     */
    fun formatMinutesSeconds(context: Context, duration: Long): String {
        val minutes = duration / 60

        val seconds = duration % 60
        var secondsStr = ""
        if (seconds >= 10) {
            secondsStr = seconds.toString()
        } else {
            secondsStr = "0" + seconds
        }
        if (minutes == 0L) {
            return context.getString(AppResources.String.duration_seconds, seconds)
        } else {
            return context.getString(AppResources.String.duration_minutes_seconds, minutes, secondsStr)
        }
    }

    /**
     * Minutes and seconds are always two-digit strings; hours is passed only when nonzero, so 3725
     * gives 1, "02", "05" and 125 gives "02", "05".
     */
    fun formatHoursMinutesSeconds(context: Context, duration: Long): String {
        val hours = duration / 3600

        val minutes = duration / 60 - hours * 60

        val seconds = duration % 60

        var minutesStr = ""
        if (minutes >= 10) {
            minutesStr = minutes.toString()
        } else {
            minutesStr = "0" + minutes
        }

        var secondsStr = ""
        if (seconds >= 10) {
            secondsStr = seconds.toString()
        } else {
            secondsStr = "0" + seconds
        }

        if (hours == 0L) {
            return context.getString(AppResources.String.duration_hours_minutes, minutesStr, secondsStr)
        } else {
            return context.getString(AppResources.String.duration_hours_minutes2, hours, minutesStr, secondsStr)
        }
    }

    /**
     * Reads text shaped like a map's toString, e.g. "{a=1, b=2}": braces are stripped, pairs split
     * on comma plus space, then on '='. Null or empty input gives null, "{}" gives an empty map,
     * and a pair without '=' throws, which the catch turns into null.
     */
    fun parseParamMap(str: String?): HashMap<String, String>? {
        var str = str
        if (str == null || str.isEmpty()) {
            return null
        } else {
            try {
                val params: HashMap<String, String> = HashMap()
                str = str.removeSurrounding("{", "}")
                if (str.isNullOrBlank()) str = null
                if (str != null) {
                    val paramArr: List<String>? = str.split(", ")
                    if (paramArr != null) {
                        for (param in paramArr) {
                            val keyValue: List<String> = param.split("=")
                            params.put(keyValue.get(0), keyValue.get(1))
                        }
                    }
                }
                return params
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    /**
     * Sets each entry of params on the URL, replacing an existing key=value or adding a new one;
     * the searches for '#' and '?' start at the first ':' so the scheme is skipped, and with no
     * ':' they start at 0.
     */
    fun appendOrReplaceParams(url: String?, params: Map<String, String>): String {
        if (url == null) {
            return ""
        }

        var result: String = url
        // 定位协议分隔符 ":" 之后的 "#" 与 "?" 位置
        val queryStart: Int = result.indexOf(":")
        val fragmentStart: Int = result.indexOf("#", queryStart)
        var paramsStart: Int = result.indexOf("?", queryStart)

        if (fragmentStart != -1 && paramsStart > fragmentStart) {
            // 问号位于井号之后：锚点中已有该参数时替换，否则追加到 URL 末尾
            for ((key, value) in params) {
                val fragment = Uri.parse(result).encodedFragment
                val paramPattern = Regex("$key=[^&]*")
                if (paramsStart == -1 || fragment.isNullOrEmpty() || paramPattern.find(fragment) == null) {
                    result = appendParamToUrl(result, "$key=$value")
                } else {
                    result = paramPattern.replace(result, "$key=$value")
                }
            }
        } else {
            // 问号在井号之前，正常处理查询参数
            for ((key, value) in params) {
                val uri = Uri.parse(result)
                val hasParam = !uri.getQueryParameter(key).isNullOrEmpty()
                if (hasParam) {
                    // 替换参数（参数存在时）
                    result = result.replace("$key=[^&]*".toRegex(), "$key=$value")
                } else {
                    // 添加新参数（参数不存在时）
                    result = uri.buildUpon().appendQueryParameter(key, value).toString()
                }
            }
        }

        return result
    }

    /**
     * 在URL末尾添加参数。
     *
     * @param url 原始URL
     * @param param 要添加的参数，格式"key=value"
     * @return 新URL
     */
    fun appendParamToUrl(url: String, param: String): String {
        // 根据 URL 是否以 ? 结尾或已包含 ? 选择连接符
        if (url.endsWith("?")) {
            // "a?" gives "a?k=v", "a?x=1" gives "a?x=1&k=v" and "a" gives "a?k=v"; any '?', even
            // one in a fragment, counts.
            return url + param
        } else if (url.contains("?")) {
            return "$url&$param"
        } else {
            return "$url?$param"
        }
    }

    /**
     * Single-pair form of appendOrReplaceParams; a null url gives an empty string.
     */
    fun addQueryParam(url: String?, key: String, value: String): String {
        val param = mapOf(key to value)
        return appendOrReplaceParams(url, param)
    }
}
