/*
 * Runnable that performs the social share on the task's activity, using the task's context, share
 * type and the built entity.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.common.share.model.ShareEntity

/**
 * 分享UI线程的Runnable
 */
class ShareRunnable(private val task: ShareAsyncTask, private val entity: ShareEntity) : Runnable {
    override fun run() {
        task.activity.doSocialShare(task.context, task.shareType, entity)
    }
}
