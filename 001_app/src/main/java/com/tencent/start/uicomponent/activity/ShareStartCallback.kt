/*
 * Singleton callback for the start of a share; it ignores the share type and entity and only logs.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.common.share.model.ShareEntity
import com.tencent.start.uicomponent.util.LogUtil

/**
 * 分享开始时的回调
 */
object ShareStartCallback : (Int, ShareEntity) -> Unit {
    override fun invoke(shareType: Int, shareEntity: ShareEntity) {
        LogUtil.info("SDKPlayActivity", "分享开始")
    }
}
