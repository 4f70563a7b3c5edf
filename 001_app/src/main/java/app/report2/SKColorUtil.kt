/*
 * Expands short hex colour strings to eight hex digits and parses them as a Long, returning -1 for
 * empty or unparseable input.
 */
package app.report2

import com.tencent.kuikly.core.log.KLog
import java.util.Locale

internal object SKColorUtil {
    /**
     * @description 将可产品配置的颜色字符串转成Long的颜色值
     * @param colorStr 支持的格式为：#FF0000FF，#FFF000或者 #F00F
     */
    fun parseColorToLong(colorStr: String): Long {
        if (colorStr.length == 0) {
            return -1
        }
        try {
            var targetStr = colorStr.removePrefix("#").uppercase(Locale.ROOT);
            // "#F00" gives "00FF0000", "#F00F" moves its last digit to the front as "FFFF0000",
            // and "#FFF000" gives "00FFF000". Any other length becomes "", so toLong throws and
            // the catch returns -1.
            targetStr = when (targetStr.length) {
                3 -> {
                    "00" + targetStr.map { it.toString().repeat(2) }.joinToString("")
                }

                4 -> {
                    targetStr[3].toString().repeat(2) +
                            targetStr.take(3).map { it.toString().repeat(2) }.joinToString("")
                }

                6 -> {
                    "00" + targetStr
                }

                8 -> {
                    targetStr
                }

                else -> {
                    ""
                }
            };
            val colorLong = targetStr.toLong(16)

            return colorLong;
        } catch (e: Exception) {
            KLog.e("SKColorUtil", "convertColorForLong ERROR=${e.message}")
            // -1 cannot be confused with a success, because at most eight hex digits always parse
            // to a non-negative Long.
            return -1
        }
    }
}
