/*
 * Reports whether the VM runs in 64-bit mode by calling VMRuntime.getRuntime().is64Bit() through
 * reflection. The result is cached, so the lookup runs at most once.
 */
package com.tencent.start.common.utils

import android.os.Build

object VMRuntimeCompat {

    /** 配合 [is64Bit], 避免多次重复解析  */
    @Volatile
    private var sIs64Bit: Boolean? = null

    /** Lock guarding the lazy initialization of [sIs64Bit] */
    private val GET_LOCKER = ByteArray(0)

    /**
     * Returns false below Lollipop, on any thrown error, or when the result is not a Boolean.
     */
    private fun is64BitImpl(): Boolean {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false
            }
            val vmRuntimeClass = Class.forName("dalvik.system.VMRuntime")
            if (vmRuntimeClass != null) {
                val getRuntimeMethod = vmRuntimeClass.getDeclaredMethod("getRuntime")
                if (getRuntimeMethod != null) {
                    val vmRuntime = getRuntimeMethod.invoke(null)
                    if (vmRuntime != null) {
                        val is64BitMethod = vmRuntimeClass.getDeclaredMethod("is64Bit")
                        if (is64BitMethod != null) {
                            val result = is64BitMethod.invoke(vmRuntime)
                            if (result is Boolean) {
                                return result
                            }
                        }
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
        return false
    }

    /**
     * 获取虚拟机是否运行在64位模式下
     *
     * @return true表示虚拟机运行在64位模式下, false表示虚拟机运行在32位模式下
     */
    fun is64Bit(): Boolean {
        // Lock-free fast path: the volatile field makes a value written under the lock visible
        // here.
        if (sIs64Bit != null) {
            return sIs64Bit!!
        }
        synchronized(GET_LOCKER) {
            // Rechecked inside the lock so that threads racing past the first check compute the
            // value only once. A false result, including one caused by a failure, is cached and
            // never retried.
            if (sIs64Bit == null) {
                sIs64Bit = is64BitImpl()
                return sIs64Bit!!
            }
            return sIs64Bit!!
        }
    }


}
