/*
 * Ignores both the share type and the entity, passing only a fixed message to j_2.c.
 */
package com.tencent.start.ui

import com.tencent.start.common.share.model.ShareEntity

import e.l.a.j_2

object ShareStartLogger : (Int, ShareEntity) -> Unit {
    override fun invoke(shareType: Int, shareEntity: ShareEntity) {
        j_2.c("分享开始")
    }
}
