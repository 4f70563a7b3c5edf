package app.imagedecode

import com.bumptech.glide.load.DecodeFormat

/**
 * How StartImageLoader shows one image: the width limit and quality it reads (0 is none), the
 * placeholder it reads as the height limit, the offsets of a transformed load, the decode format
 * (null is the device's default), whether the image goes to the disk cache and whether a webp is
 * asked for. The builder keeps the placeholder, blur and corner values that the bindings give, and
 * whether the image is cropped to fill its view.
 */
class DisplayOptions private constructor(builder: Builder) {
    val maxWidth: Int = builder.maxWidth
    // The loader hands the height limit to each request as its placeholder (StartImageLoader.loadInto:
    // placeholder(getHeightLimit)), so the builder's placeholder is kept under this name.
    val maxHeight: Int = builder.placeholder
    val quality: Int = builder.quality
    val decodeConfig: DecodeFormat? = builder.decodeConfig
    val blurRadius: Int = builder.blurRadius
    val blurSampling: Int = builder.blurSampling
    val roundedCornersRadius: Int = builder.roundedCornersRadius
    val centerCrop: Boolean = builder.centerCrop
    private val offsetLeft: Int = builder.offsetLeft
    private val offsetTop: Int = builder.offsetTop
    private val diskCache: Boolean = builder.diskCache
    private val webp: Boolean = builder.webp

    fun offsetLeft(): Int = offsetLeft

    fun offsetTop(): Int = offsetTop

    fun useDiskCache(): Boolean = diskCache

    fun acceptWebp(): Boolean = webp

    class Builder {
        internal var maxWidth = 0
        internal var quality = 0
        internal var decodeConfig: DecodeFormat? = null
        internal var placeholder = 0
        internal var blurRadius = 0
        internal var blurSampling = 0
        internal var roundedCornersRadius = 0
        internal var offsetLeft = 0
        internal var offsetTop = 0
        internal var diskCache = true
        internal var webp = false
        internal var centerCrop = false

        fun placeholder(placeholder: Int) = apply { this.placeholder = placeholder }

        fun cache(cache: Boolean) = apply { diskCache = cache }

        fun blurRadius(radius: Int) = apply { blurRadius = radius }

        fun blurSampling(sampling: Int) = apply { blurSampling = sampling }

        fun roundedCornersRadius(radius: Int) = apply { roundedCornersRadius = radius }

        fun setCenterCrop(centerCrop: Boolean) = apply { this.centerCrop = centerCrop }

        fun build() = DisplayOptions(this)
    }
}
