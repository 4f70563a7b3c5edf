/*
 * Reports whether the current process runs as 64-bit. The supported path delegates to
 * VMRuntimeCompat. The deprecated path checks where the context's class loader resolves the "art"
 * native library.
 */
package com.tencent.start.common.utils

import android.content.Context

object ProcessUtil {

    /**
     * 返回当前进程是否为64位进程
     */
    fun is64Bit() = VMRuntimeCompat.is64Bit()

    /**
     * 返回当前进程是否为64位进程，
     *
     * 实现方式不准确，建议使用{@link #is64Bit()}
     */
    @Deprecated(message = "not the best method, use is64Bit", level = DeprecationLevel.WARNING)
    fun isART64(context: Context): Boolean {
        try {
            val pathList = context.classLoader
            // findLibrary is protected on ClassLoader, so it is reached by reflection and made
            // accessible before the invoke.
            val findLibraryMethod = ClassLoader::class.java
                .getDeclaredMethod("findLibrary", String::class.java)
            findLibraryMethod.isAccessible = true

            val artPath = findLibraryMethod.invoke(pathList, "art")
            // A resolved path containing "lib64" counts as 64-bit. A null path or any reflection
            // exception gives false.
            return if (artPath != null) {
                (artPath as String).contains("lib64")
            } else false
        } catch (ignored: Exception) {
        }

        return false
    }
}
