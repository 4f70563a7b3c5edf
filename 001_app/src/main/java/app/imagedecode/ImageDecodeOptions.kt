/*
 * Supplies Glide decode and disk-cache settings from optional DisplayOptions. Missing options give
 * 0 for the width, height and quality limits. The decode format then falls back to RGB_565 when
 * ResFetchChecker prefers it, and to ARGB_8888 otherwise.
 */
package app.imagedecode

import android.content.Context
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal object ImageDecodeOptions {
    val isEnabled: Boolean
        get() = false

    fun getWidthLimit(context: Context, options: DisplayOptions?): Int =
        if (options == null) 0 else options.maxWidth

    fun getHeightLimit(context: Context, options: DisplayOptions?): Int =
        if (options == null) 0 else options.maxHeight

    fun getQualityLimit(context: Context, options: DisplayOptions?): Int =
        if (options != null) options.quality else 0

    fun defaultDecodeFormat(): DecodeFormat =
        if (ResFetchChecker.shouldPreferRgb565()) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }

    /**
     * Only an explicit false turns caching off; null and the default true both give AUTOMATIC.
     */
    fun resolveCacheStrategy(flag: Boolean? = true): DiskCacheStrategy =
        if (flag == false) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC

    fun resolveDecodeFormat(options: DisplayOptions?): DecodeFormat =
        when {
            options == null -> defaultDecodeFormat()
            options.decodeConfig == null -> defaultDecodeFormat()
            else -> options.decodeConfig!!
        }
}
