/*
 * Checks whether the device's API level lies in a configured "A-B" range, where A is inclusive and
 * B exclusive.
 */
package com.tencent.start.common.utils

import android.os.Build
import e.l.a.j_2

object ConfigUtil {

    /**
     * 命中返回true,否则false
     * @param segSdkValue 格式A-B，SDK大于等于A且小于B时命中；为空或"?"时直接命中
     */
    fun isHitWithSDK(segSdkValue: String?): Boolean {
        if (segSdkValue.isNullOrEmpty() || segSdkValue == "?") {
            return true
        }
        try {
            val array = segSdkValue.split("-")
            // E.g. "26-30" hits API 26 to 29; anything not split into exactly two parts gives
            // false, and a non-numeric part throws, goes to j_2.c and also gives false.
            return if (array.size == 2) {
                val low = array[0].toInt()
                val high = array[1].toInt()
                (low <= Build.VERSION.SDK_INT && high > Build.VERSION.SDK_INT)
            } else {
                false
            }
        } catch (e: Exception) {
            j_2.c("checkStrategy ${e.message}")
        }
        return false
    }
}
