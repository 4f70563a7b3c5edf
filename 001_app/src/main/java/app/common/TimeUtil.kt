/*
 * Does date arithmetic and formatting with Calendar and SimpleDateFormat, all in the default time
 * zone except formatTimeRange, which takes one. The day and week counters zero the time of day
 * with clearTimeOfDay before subtracting, so they count calendar boundaries rather than elapsed
 * hours. formatTimeRange builds on formatTimeOrNull to render a start and end clock range.
 */
package app.common

import android.content.Context
import com.tencent.start.AppResources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtil {
    /**
     * 86,400,000 ms; the week constant is seven of these.
     */
    const val MILLIS_PER_DAY = (1000 * 60 * 60 * 24).toLong()
    const val MILLIS_PER_WEEK = MILLIS_PER_DAY * 7

    /**
     * Returns null for a null or non-positive timestamp or when formatting throws; a multiplier of
     * 1000 turns seconds into the milliseconds Date expects.
     */
    fun formatTimeOrNull(multiplier: Long, timeFormat: SimpleDateFormat, timestamp: Long?): String? {
        var timestr: String? = null
        if ((timestamp != null) && (timestamp > 0)) {
            try {
                timestr = timeFormat.format(Date(timestamp * multiplier))
            } catch (exception: Exception) {
            }
        }

        return timestr
    }

    /**
     * 计算两个时间之间的天数差。
     *
     * @param startTime 开始时间戳(毫秒)
     * @param endTime   结束时间戳(毫秒)
     * @return 两个时间之间相差的天数
     */
    fun daysBetween(startTime: Long, endTime: Long): Long {
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        // 设置起始时间
        calendarStart.setTimeInMillis(startTime)
        // 设置结束时间
        calendarEnd.setTimeInMillis(endTime)

        // 去除时、分、秒和毫秒，只保留日期部分
        clearTimeOfDay(calendarStart)
        clearTimeOfDay(calendarEnd)

        // 计算天数差
        return (calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis()) / MILLIS_PER_DAY
    }

    fun monthsBetween(startTime: Long, endTime: Long): Long {
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        // 设置起始时间
        calendarStart.setTimeInMillis(startTime)
        // 设置结束时间
        calendarEnd.setTimeInMillis(endTime)

        // Only the year and month fields are compared, so the day of month is ignored: the last
        // day of one month to the first of the next counts as 1, and December to January gives 12
        // + (0 - 11) = 1.
        val year = (calendarEnd.get(Calendar.YEAR) - calendarStart.get(Calendar.YEAR)).toLong()
        val months = (calendarEnd.get(Calendar.MONTH) - calendarStart.get(Calendar.MONTH)).toLong()

        return year * 12 + months
    }

    /**
     * 计算两个时间之间的周数差。
     *
     * @param startTime 开始时间戳(毫秒)
     * @param endTime   结束时间戳(毫秒)
     * @return 两个时间之间相差的整周数
     */
    fun weeksBetween(startTime: Long, endTime: Long): Long {
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        // 设置起始时间
        calendarStart.setTimeInMillis(startTime)
        // 设置结束时间
        calendarEnd.setTimeInMillis(endTime)

        // 去除时、分、秒和毫秒，只保留日期部分
        clearTimeOfDay(calendarStart)
        clearTimeOfDay(calendarEnd)

        // 计算周数差
        return (calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis()) / MILLIS_PER_WEEK
    }

    /**
     * 清除给定 Calendar 对象中的时、分、秒和毫秒，保留日期部分。
     *
     * @param calendar Calendar 对象
     */
    fun clearTimeOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * 将 Calendar 的星期字段置为一周的第一天，并清除时、分、秒和毫秒。
     */
    fun clearToWeekStart(calendar: Calendar) {
        // firstDayOfWeek depends on the Calendar's locale, so the same instant can move back to a
        // different day in different locales.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun formatDate(context: Context, time: Long): String {
        // Zero is treated as no time and gives an empty string rather than the epoch.
        if (time == 0L) {
            return ""
        }
        val currentTimeFormat = SimpleDateFormat(context.getString(AppResources.String.RFC3339_format), Locale.getDefault())
        return currentTimeFormat.format(Date(time))
    }

    fun formatTimeRange(startTime: Long?, endTime: Long?, isSecond: Boolean = false, timeZone: TimeZone = TimeZone.getDefault()): String {
        val multiplier = (if (isSecond) 1000 else 1).toLong()
        // No locale is passed, so the default locale is used; hours are unpadded, e.g. 9:05.
        val timeFormat = SimpleDateFormat("H:mm")
        timeFormat.timeZone = timeZone

        val startTimeStr = formatTimeOrNull(multiplier, timeFormat, startTime)
        val endTimeStr = formatTimeOrNull(multiplier, timeFormat, endTime)
        // A missing or non-positive side leaves the separator on that end, e.g. "9:05～"; both
        // missing gives an empty string.
        if ((startTimeStr != null) && (endTimeStr != null)) {
            return startTimeStr + "～" + endTimeStr
        } else if (startTimeStr != null) {
            return startTimeStr + "～"
        } else if (endTimeStr != null) {
            return "～" + endTimeStr
        } else {
            return ""
        }
    }
}
