package app.qqshare

import android.app.Activity
import app.share2.ShareActionHandler
import app.share2.ShareTypes
import app.shareresult.ShareItem
import app.tencent.TencentSdk
import app.tencent.UiListener
import com.tencent.start.common.share.model.ShareEntity
import share.ShareHandler as ShareListener

/**
 * 按分享内容的类型调用 QQ 的分享（好友或空间），把 QQ 的结果交给分享回调
 */
class QqShareHandler(private val tencentApi: TencentSdk, private val appName: String?) : ShareActionHandler {

    private var listener: ShareListener? = null

    val resultListener: UiListener = object : UiListener {
        override fun onComplete(response: Any?) {
            listener?.shareDelegate?.getOnShareSuccess()?.invoke()
        }

        override fun onError(code: Int?, msg: String?, detail: String?) {
            listener?.shareDelegate?.getOnItemClick()?.invoke(ShareItem(109, msg))
        }

        override fun onCancel() {
            listener?.shareDelegate?.getOnCancel()?.invoke()
        }

        override fun onWarning(code: Int) {}
    }

    fun share(activity: Activity, requestCode: Int, entity: ShareEntity, listener: ShareListener) {
        this.listener = listener
        dispatch(activity, requestCode, entity, listener)
    }

    /**
     * 网页：QQ 空间走空间分享，其余分享给 QQ 好友
     */
    override fun handleKind68(requestCode: Int, activity: Activity, entity: ShareEntity) {
        if (requestCode == ShareTypes.TYPE_QQ_ZONE) {
            tencentApi.shareToQzone(
                activity, appName, entity.title, entity.summary, entity.targetUrl, entity.imageUrl, resultListener
            )
        } else {
            tencentApi.shareToQQ(
                activity, 1, appName, entity.title, entity.summary, requestCode, entity.targetUrl,
                entity.imageUrl, entity.mediaPath, ShareTypes.TYPE_QQ_ZONE, resultListener
            )
        }
    }

    override fun handleKind153(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind65(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind66(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind67(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind69(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    override fun handleKind70(requestCode: Int, activity: Activity, entity: ShareEntity) = unsupported(entity)

    private fun unsupported(entity: ShareEntity) {
        listener?.shareDelegate?.getOnItemClick()?.invoke(ShareItem(109, "不支持的分享类型 ${entity.kind}"))
    }
}
