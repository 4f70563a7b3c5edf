/*
 * Runs on the UI thread after ShareAsyncTask finishes. It hands the fetched entity, along with the
 * task's fragment, context and type, to MineFragment.callDoSocialShare.
 */
package com.tencent.start.ui

import com.tencent.start.common.share.model.ShareEntity

class ShareResultRunnable(private val task: ShareAsyncTask, private val shareEntity: ShareEntity) :
    Runnable {
    override fun run() {
        MineFragment.callDoSocialShare(task.fragment, task.context, task.shareType, shareEntity)
    }

}
