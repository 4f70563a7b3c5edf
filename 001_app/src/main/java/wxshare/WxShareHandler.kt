package wxshare

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.share2.ShareActionHandler
import app.share2.ShareTypes
import app.shareresult.ShareItem
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.start.common.share.model.ShareEntity
import java.io.ByteArrayOutputStream
import share.ShareHandler as ShareCallback

/**
 * 把分享内容按类型组成微信请求发给微信，并把微信的结果交给分享回调
 */
class WxShareHandler(private val api: IWXAPI) : ShareActionHandler {

    private var callback: ShareCallback? = null

    fun share(activity: Activity, target: Int, entity: ShareEntity, callback: ShareCallback) {
        this.callback = callback
        dispatch(activity, target, entity, callback)
    }

    fun notifySuccess() {
        callback?.shareDelegate?.getOnShareSuccess()?.invoke()
    }

    fun notifyCancel() {
        callback?.shareDelegate?.getOnCancel()?.invoke()
    }

    fun notifyFailure(item: ShareItem) {
        callback?.shareDelegate?.getOnItemClick()?.invoke(item)
    }

    /**
     * 网页：朋友圈分享到时间线，其余分享给好友
     */
    override fun handleKind68(requestCode: Int, activity: Activity, entity: ShareEntity) {
        val page = WXWebpageObject().apply { webpageUrl = entity.targetUrl }
        val message = WXMediaMessage(page).apply {
            title = entity.title
            description = entity.summary
            thumbData = thumb(entity.imageUrl)
        }
        val request = SendMessageToWX.Req().apply {
            transaction = "webpage${System.currentTimeMillis()}"
            this.message = message
            scene = if (requestCode == ShareTypes.TYPE_WECHAT_MOMENTS) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }
        if (!api.sendReq(request)) {
            notifyFailure(ShareItem(109, "分享失败"))
        }
    }

    override fun handleKind153(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind65(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind66(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind67(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind69(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind70(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    private fun unsupported(entity: ShareEntity) {
        notifyFailure(ShareItem(109, "不支持的分享类型 ${entity.kind}"))
    }

    /**
     * 缩略图：本地图片缩到 150 像素以内的 JPEG，微信要求不超过 32KB
     */
    private fun thumb(path: String): ByteArray? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        val scale = minOf(1f, THUMB_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val thumb = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
        )
        var quality = 90
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 20
        } while (bytes.size > THUMB_MAX_BYTES && quality > 0)
        return bytes
    }

    companion object {
        private const val THUMB_SIZE = 150
        private const val THUMB_MAX_BYTES = 32 * 1024
    }
}
