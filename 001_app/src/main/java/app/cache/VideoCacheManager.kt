/*
 * Lazily builds one shared ProxyCache whose size limit depends on free disk space. getProxyCache
 * measures the space of the cache directory's parent, takes a tenth of it in megabytes, and picks
 * one of three caps or no cache at all. It uses double-checked locking on a volatile field, so
 * only the first successful build is stored. getCacheDir and getAvailableSpace supply the
 * directory and the byte count used for that choice.
 */
package app.cache

import android.content.Context
import app.download2.FileCacheManager
import videocache.ProxyCache
import app.util2.Logger2
import java.io.File
import plugin4.CacheDirectories

/**
 * 视频缓存管理器。
 */
object VideoCacheManager {

    private const val TAG = "StartVideoProxyCache"

    private const val MB_BYTES = 1024 * 1024L

    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees the fully built
     * instance. It stays null when the space was too small.
     */
    @Volatile
    private var cacheInstance: ProxyCache? = null

    // 可用空间的十分之一在 200M 以上，缓存大小 200M。
    private const val LARGE_CACHE_MB = 200

    // 可用空间的十分之一在 120M-200M，缓存大小 120M。
    private const val MEDIUM_CACHE_MB = 120

    // 可用空间的十分之一在 60M-120M，缓存大小 60M。
    private const val SMALL_CACHE_MB = 60

    fun getProxyCache(context: Context): ProxyCache? {
        if (cacheInstance == null) {
            synchronized(this) {
                if (cacheInstance == null) {
                    val cacheFile = getCacheDir(context)
                    // Example: 3 GiB free gives 3221225472 / 10 / 1048576 = 307 after integer
                    // division, which is above 200 and selects the 200 MB cap. A missing directory
                    // yields -1, which divides to 0 and selects no cache.
                    val mbAvailable = getAvailableSpace(cacheFile) / 10 / MB_BYTES
                    Logger2.info("$TAG cacheSize=${mbAvailable}M cacheFile=${cacheFile.absolutePath}")
                    // The branches use strict greater-than, so exactly 200 falls to the 120 MB cap
                    // and exactly 60 gets no cache. A null result is not kept, so the next call
                    // measures the space again.
                    cacheInstance = when {
                        mbAvailable > LARGE_CACHE_MB -> {
                            ProxyCache.Builder(context.applicationContext)
                                .maxCacheSize((LARGE_CACHE_MB * MB_BYTES).toLong())
                                .cacheDirectory(cacheFile).build()
                        }

                        mbAvailable > MEDIUM_CACHE_MB -> {
                            ProxyCache.Builder(context.applicationContext)
                                .maxCacheSize((MEDIUM_CACHE_MB * MB_BYTES).toLong())
                                .cacheDirectory(cacheFile).build()
                        }

                        mbAvailable > SMALL_CACHE_MB -> {
                            ProxyCache.Builder(context.applicationContext)
                                .maxCacheSize((SMALL_CACHE_MB * MB_BYTES).toLong())
                                .cacheDirectory(cacheFile).build()
                        }

                        else -> { // 可用空间的十分之一不足 60M，不缓存。
                            null
                        }
                    }
                }
            }
        }
        return cacheInstance
    }

    private fun getCacheDir(context: Context): File {
        val cacheDir = File(FileCacheManager.getStartExoCacheDir(context))
        // The mkdirs result is not checked; if creation fails, getAvailableSpace sees a missing
        // directory and returns -1.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * 获取目录的可用空间（单位B）。
     */
    private fun getAvailableSpace(file: File): Long {
        // Space is measured on the parent directory, not on the cache directory itself. The method
        // returns -1 when the directory does not exist or has no parent.
        return if (file.exists() && file.parentFile != null) {
            val absolutePath: String = file.parentFile!!.absolutePath
            CacheDirectories.getAvailableSpace(absolutePath)
        } else -1
    }

}
