package app.share

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import app.download2.Md5Utils
import java.io.File

/**
 * 分享用到的地址与文件判断：空串、网络地址、本地缓存路径、图片文件
 */
object MediaPaths {

    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * 任意一个为空即为 true
     */
    fun hasBlank(vararg values: String?): Boolean = values.any { it.isNullOrBlank() }

    fun isHttpUrl(value: String?): Boolean =
        value != null && (value.startsWith("http://") || value.startsWith("https://"))

    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    fun isValidFile(file: File): Boolean = file.isFile && file.length() > 0

    fun isValidPath(path: String?): Boolean = !path.isNullOrEmpty() && isValidFile(File(path))

    /**
     * 网络图片在分享缓存目录下的本地路径，以地址的 md5 命名
     */
    fun localPathFor(url: String): String = File(SocialShare.config.cacheDir, Md5Utils.md5(url) + ".img").path

    /**
     * 文件头是否为 PNG、JPEG、GIF、BMP 或 WEBP 图片
     */
    fun isImageFile(path: String?): Boolean {
        if (!exists(path)) return false
        val head = ByteArray(12)
        val read = File(path!!).inputStream().use { it.read(head) }
        if (read < 4) return false
        val png = head[0] == 0x89.toByte() && head[1] == 'P'.code.toByte() && head[2] == 'N'.code.toByte()
        val jpeg = head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte()
        val gif = head[0] == 'G'.code.toByte() && head[1] == 'I'.code.toByte() && head[2] == 'F'.code.toByte()
        val bmp = head[0] == 'B'.code.toByte() && head[1] == 'M'.code.toByte()
        val webp = read >= 12 && String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WEBP"
        return png || jpeg || gif || bmp || webp
    }

    /**
     * 默认分享图（资源）写到分享缓存目录，返回其路径；资源不能解码时为 null
     */
    fun defaultImagePath(context: Context, resId: Int): String? {
        val file = File(SocialShare.config.cacheDir, "default_$resId.png")
        if (isValidFile(file)) return file.path
        val bitmap = BitmapFactory.decodeResource(context.resources, resId) ?: return null
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
