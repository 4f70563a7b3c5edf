package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.util2.Logger2
import com.tencent.start.ui.BaseStartActivity
import java.io.File
import java.io.FileOutputStream

/**
 * 网页的分享与反馈图片压缩
 */
object ImageCompressor {

    private const val TAG = "ImageCompressor"
    private const val COMPRESS_QUALITY = 80
    private val extras = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * 反馈附带的参数（插件版本、宿主版本）
     */
    fun extraParams(): MutableMap<String, String> = extras

    /**
     * 从启动页重新启动应用
     */
    fun relaunch(activity: Activity) {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(launch)
        activity.finish()
    }

    /**
     * 分享当前网页
     */
    fun showShareDialog(activity: BaseStartActivity) {
        ShareHelper().show(activity, 19, "")
    }

    /**
     * 反馈图片压缩后的保存路径
     */
    fun compressPath(context: Context): String =
        File(context.cacheDir, "feedback_compress.jpg").absolutePath

    /**
     * 把拍下的图片压缩到 compressPath，返回压缩后图片的地址；压缩失败时返回原图地址
     */
    fun buildUri(imagePath: String, compressPath: String): Uri {
        val bitmap = BitmapFactory.decodeFile(imagePath) ?: return Uri.fromFile(File(imagePath))
        return runCatching {
            FileOutputStream(compressPath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, it) }
            Uri.fromFile(File(compressPath))
        }.getOrElse {
            Logger2.error(it, "$TAG buildUri")
            Uri.fromFile(File(imagePath))
        }
    }
}
