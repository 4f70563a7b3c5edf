/*
 * Classifies the device as low memory by its reported total memory.
 */
package com.tencent.start.common.img

import com.tencent.start.common.utils.DeviceUtil

object StartMemCacheManager {

    // 机型内存低于 1G
    fun isMemoryLessThanData(): Boolean {
        return DeviceUtil.getTotalMemory() < 1024 * 1024 * 1024
    }


}
