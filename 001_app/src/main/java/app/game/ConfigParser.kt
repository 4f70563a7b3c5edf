/*
 * Splits a comma-separated config string into an on/off flag and two long values.
 */
package app.game

import kotlin.Triple

object ConfigParser {
    /**
     * 解析类型 0|时间 1|时间 2
     */
    fun parseFlagAndTimes(type012: String?): Triple<Boolean, Long, Long> {
        var status = false
        var time1 = 0L
        var time2 = 0L

        // Input without a comma or with fewer than three parts yields (false, 0, 0). Only the text
        // "1" sets the flag. If the first number fails to parse, both times stay 0, but if only
        // the second fails, the first keeps its value: "1,5,x" gives (true, 5, 0).
        if (type012 != null && type012.contains(",")) {
            val cfg = type012.split(",")
            if (cfg.size >= 3) {
                status = cfg[0] == "1"

                try {
                    time1 = cfg[1].toLong()
                    time2 = cfg[2].toLong()
                } catch (e: Throwable) {
                    // keep the values parsed so far
                }
            }
        }
        return Triple(status, time1, time2)
    }
}
