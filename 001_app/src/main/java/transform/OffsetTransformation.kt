package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws a loaded image moved by left and top pixels, in a bitmap of its own size; 0 and 0 keep it.
 */
class OffsetTransformation(private val left: Int, private val top: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (left == 0 && top == 0) return toTransform
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result = pool.get(toTransform.width, toTransform.height, config)
        Canvas(result).drawBitmap(toTransform, left.toFloat(), top.toFloat(), null)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.OffsetTransformation$left,$top".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is OffsetTransformation && other.left == left && other.top == top

    override fun hashCode(): Int = "transform.OffsetTransformation".hashCode() + 31 * left + top
}
