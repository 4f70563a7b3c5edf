/*
 * Function passed to Anko's async helper: it builds a ShareEntity from the activity's share and
 * game info, the share URL and the user's info, logs it, and hands it on for sharing.
 */
package com.tencent.start.uicomponent.activity

import android.content.Context
import com.tencent.start.common.share.ShareEntityFactory
import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.uicomponent.util.LogUtil
import org.jetbrains.anko.AnkoAsyncContext

/**
 * 构建分享内容的异步任务
 */
class ShareAsyncTask(
    val activity: StartZennoRioPlayActivity,
    private val shareUrl: String,
    val context: Context,
    val shareType: Int
) : (AnkoAsyncContext<StartZennoRioPlayActivity>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<StartZennoRioPlayActivity>) {
        val shareEntity: ShareEntity = ShareEntityFactory.create(
            activity.shareInfo, activity.gameInfo, shareUrl, activity.userSession.userInfo()
        )
        LogUtil.debug("SDKPlayActivity", shareEntity.toString())
        // The entity is built in the async context, but the share step is posted to the UI thread
        // through ShareRunnable.
        activity.runOnUiThread(ShareRunnable(this, shareEntity))
    }
}
