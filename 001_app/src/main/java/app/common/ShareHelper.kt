package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.share.SocialShare
import app.share2.ShareTypes
import app.toast.TextToastComponent
import com.tencent.start.R
import com.tencent.start.common.share.SocialShareDialog
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.ui.BaseStartActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi
import share.OnIndexSelectedListener

/**
 * 分享：弹出分享面板，把选中的目标交给分享 SDK（复制链接时写入剪贴板），提示并上报结果
 */
class ShareHelper : KoinComponent {

    private var shareDialog: SocialShareDialog? = null

    fun share(activity: BaseStartActivity, source: Int, shareEntity: ShareEntity, gameId: String, activityId: String) {
        shareDialog?.dismiss()
        val dialog = SocialShareDialog(
            activity,
            R.layout.dialog_start_share,
            R.layout.dialog_start_share_item,
            R.style.Start_ZennoRio_Background70PercentDialogTheme,
            activity.sessionManager,
            shareItemClickListener = object : OnIndexSelectedListener {
                override fun onIndexSelected(index: Int) {
                    if (index == SocialShareDialog.SHARE_CANCEL) {
                        return
                    }
                    report(28203, source, index, gameId, activityId)
                    doShare(activity, source, index, shareEntity, gameId, activityId)
                }
            }
        )
        shareDialog = dialog
        dialog.showDialog()
    }

    /**
     * 分享当前网页：以网页的默认分享内容弹出分享面板
     */
    fun show(activity: BaseStartActivity, pageType: Int, source: String, gameId: String = "") {
        val shareEntity = ShareEntity.create(
            activity.getString(R.string.web_default_share_title),
            activity.getString(R.string.web_default_share_summery),
            "",
            activity.getString(R.string.web_default_share_target_url)
        )
        share(activity, pageType, shareEntity, gameId, source)
    }

    private fun doShare(
        activity: BaseStartActivity,
        source: Int,
        target: Int,
        shareEntity: ShareEntity,
        gameId: String,
        activityId: String
    ) {
        shareDialog?.dismiss()
        if (target == ShareTypes.TYPE_COPY_LINK) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("startShareData", shareEntity.targetUrl))
            toast(activity, R.string.start_cloud_game_share_copy_to_clipboard)
            report(28204, source, target, gameId, activityId)
            return
        }
        SocialShare.share(activity, target, shareEntity) {
            setSuccessCallback {
                toast(activity, R.string.start_cloud_game_share_success)
                report(28204, source, target, gameId, activityId)
            }
            setFailureCallback { error ->
                report(28204, source, target, gameId, activityId, error.code.toString())
                // 102: 没有安装对应的应用
                val tip = if (error.code == 102) {
                    when (ShareTypes.INSTANCE.toPlatformCode(target)) {
                        ShareTypes.TYPE_PRIMARY -> R.string.start_cloud_game_share_no_qq
                        else -> R.string.start_cloud_game_share_no_wx
                    }
                } else {
                    R.string.start_cloud_game_share_fail_retry
                }
                toast(activity, tip)
            }
            setCancelCallback {
                report(28204, source, target, gameId, activityId, "100")
            }
        }
    }

    private fun toast(activity: BaseStartActivity, textId: Int) {
        activity.startViewHelper.showToast(TextToastComponent(text = activity.getString(textId)))
    }

    /**
     * 分享目标 33~37 上报为 0~4
     */
    private fun report(eventId: Int, source: Int, target: Int, gameId: String, activityId: String, result: String = "0") {
        val type = if (ShareTypes.INSTANCE.isShareType(target)) target - ShareTypes.TYPE_QQ_FRIEND else 10
        get<BeaconApi>().reportEventWithArgs(
            eventId,
            source,
            mapOf("type" to type.toString(), "game_id" to gameId, "activity_id" to activityId, "result" to result)
        )
    }

    fun release() {
        shareDialog?.dismiss()
        shareDialog = null
    }
}
