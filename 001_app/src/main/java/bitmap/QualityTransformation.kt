package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/**
 * Re-encodes a loaded image as a JPEG of the given quality (1 to 100) to make it lighter.
 */
class QualityTransformation(private val quality: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bytes = ByteArrayOutputStream()
        toTransform.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(1, 100), bytes)
        return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()) ?: toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("bitmap.QualityTransformation$quality".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is QualityTransformation && other.quality == quality

    override fun hashCode(): Int = "bitmap.QualityTransformation".hashCode() + quality
}
