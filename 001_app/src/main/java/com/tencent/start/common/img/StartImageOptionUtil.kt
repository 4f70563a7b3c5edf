/*
 * Supplies the default decode format and disk cache strategy, and reads StartImageOption values
 * with fallbacks for a null option.
 */
package com.tencent.start.common.img

import android.content.Context
import android.os.Build
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy

object StartImageOptionUtil {

    fun defaultAppFormat(): DecodeFormat {
        // From API 23 (M), the choice depends on total device memory: below the
        // StartMemCacheManager threshold gives RGB_565, otherwise ARGB_8888. Older versions always
        // get RGB_565.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (StartMemCacheManager.isMemoryLessThanData()) {
                DecodeFormat.PREFER_RGB_565
            } else {
                DecodeFormat.PREFER_ARGB_8888

            }
        } else {
            DecodeFormat.PREFER_RGB_565
        }
    }

    fun defaultDiskCacheStrategy(needCache: Boolean? = true): DiskCacheStrategy {
        // Only an explicit false disables disk caching; true and null both give AUTOMATIC.
        if (needCache == false) {
            return DiskCacheStrategy.NONE
        }
        return DiskCacheStrategy.AUTOMATIC
    }

    fun defaultMemCache(): Boolean {
        return false
    }


    fun dealErrorHolder(context: Context, options: StartImageOption?): Int {
        return if (options == null) {
            // A null option yields 0, while an option with no error holder set yields -1 from
            // getErrorHolder.
            0
        } else {
            options.getErrorHolder()
        }
    }

    fun dealPlaceHolder(context: Context, options: StartImageOption?): Int {
        return if (options == null) {
            0
        } else {
            options.getPlaceHolder()
        }
    }

    fun dealRoundingRadius(context: Context, options: StartImageOption?): Int {
        return if (options == null) {
            0
        } else {
            options.getRoundingRadius()
        }
    }

    fun dealFormat(options: StartImageOption?): DecodeFormat {
        return if (options == null) {
            defaultAppFormat()
        } else {
            // getDecodeFormat already falls back to defaultAppFormat, so an option without a
            // format gets the same result as a null option.
            if (options.getDecodeFormat() == null) {
                defaultAppFormat()
            } else {
                options.getDecodeFormat()!!
            }
        }
    }
}
