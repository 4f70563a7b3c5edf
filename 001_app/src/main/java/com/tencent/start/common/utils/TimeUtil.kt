/*
 * Formats epoch milliseconds as minute-precision date and time in the default time zone.
 */
package com.tencent.start.common.utils

import java.text.SimpleDateFormat

object TimeUtil {
    fun timestampToString(timestamp: Long):String =
        SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp)
}
