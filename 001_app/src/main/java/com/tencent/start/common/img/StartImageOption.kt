/*
 * Holds per-request image loading settings, built through the nested Builder. Setters on Builder
 * record values, and build() copies them into a fresh StartImageOption, which has no public
 * setters of its own. Getters apply defaults when read rather than at build time. An unset
 * resource id reads back as -1, a missing priority as NORMAL, and a missing decode format as the
 * memory-based app default from StartImageOptionUtil.
 */
package com.tencent.start.common.img

import android.graphics.drawable.Drawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat

class StartImageOption {
    // 占位图
    private var mPlaceHolderResId: Int = 0

    // 错误图
    private var mErrorHolderResId: Int = 0
    // 圆角大小
    private var roundingRadius = 0

    /**
     * Blur values are stored and returned exactly as given; 0 is the default and no range is
     * checked here.
     */
    private var blurRadius = 0
    private var blurSampling = 0

    // 加载优先级
    private var mPriority: Priority? = null

    // 加载图片的质量 和内存又关系
    private var decodeFormat: DecodeFormat? = null

    // 图片是否需要缓存
    // 默认都是需要缓存， 目前只有特殊的情况哈，通过设置false不缓存
    private var needCache = true

    fun getBlurRadius(): Int {
        return blurRadius
    }

    fun getBlurSampling(): Int {
        return blurSampling
    }

    fun getDecodeFormat(): DecodeFormat? {
        // The fallback is computed on each call, so the result depends on device memory and API
        // level when read, not when the option was built.
        return decodeFormat ?: StartImageOptionUtil.defaultAppFormat()
    }

    fun getErrorHolder(): Int {
        // 0 marks an unset resource and is reported as -1, so setErrorHolder(0) and never calling
        // it both read back as -1.
        return if (mErrorHolderResId == 0) -1 else mErrorHolderResId
    }


    fun getPlaceHolder(): Int {
        return if (mPlaceHolderResId == 0) -1 else mPlaceHolderResId
    }

    fun getPriority(): Priority? {
        // A null priority from the builder, including an explicit setPriority(null), reads as
        // Priority.NORMAL.
        return mPriority ?: Priority.NORMAL
    }

    fun getRoundingRadius(): Int {
        return roundingRadius
    }

    fun needCache(): Boolean {
        return needCache
    }

    /**
     * Returns an empty Builder; it does not copy this option's current values.
     */
    fun newBuilder(): Builder {
        return Builder()
    }


    class Builder {
        // 占位图
        private var placeHolderResId: Int = 0
        // 错误图
        private var errorHolderResId: Int = 0
        // 圆角
        private var roundingRadius: Int = 0
        private var priority: Priority? = null
        private var placeHolderDrawable: Drawable? = null
        private var errorHolderDrawable: Drawable? = null

        private var decodeFormat: DecodeFormat? = null
        private var needCache: Boolean = true

        private var blurRadius = 0
        private var blurSampling = 0

        fun setBlurRadius(blurRadius: Int): Builder {
            this.blurRadius = blurRadius
            return this
        }

        fun setBlurSampling(blurSampling: Int): Builder {
            this.blurSampling = blurSampling
            return this
        }

        fun setPlaceHolder(resId: Int): Builder {
            placeHolderResId = resId
            return this
        }

        fun setErrorHolder(resId: Int): Builder {
            errorHolderResId = resId
            return this
        }

        fun setPlaceDrawableHolder(drawable: Drawable?): Builder {
            placeHolderDrawable = drawable
            return this
        }

        fun setErrorDrawableHolder(drawable: Drawable?): Builder {
            errorHolderDrawable = drawable
            return this
        }

        fun setRoundingRadius(radius: Int): Builder {
            roundingRadius = radius
            return this
        }

        fun setPriority(priority: Priority?): Builder {
            this.priority = priority
            return this
        }

        fun setDecodeFormat(decodeFormat: DecodeFormat?): Builder {
            this.decodeFormat = decodeFormat
            return this
        }

        fun setNeedCache(needCache: Boolean): Builder {
            this.needCache = needCache
            return this
        }

        /**
         * Each call creates a new option, so one Builder can produce several independent options,
         * and later setter calls leave already built options unchanged.
         */
        fun build(): StartImageOption {
            val option = StartImageOption()
            option.mPlaceHolderResId = placeHolderResId
            option.mErrorHolderResId = errorHolderResId
            option.roundingRadius = roundingRadius
            option.blurRadius = blurRadius
            option.blurSampling = blurSampling
            option.mPriority = priority
            option.decodeFormat = decodeFormat
            option.needCache = needCache
            return option
        }
    }

}
