/*
 * A stateless share-start callback that ignores its index and entity and only passes a fixed
 * string to j_2.c.
 */
package com.tencent.start.ui

import c.g.a.j_2
import com.tencent.start.common.share.model.ShareEntity

object ShareStartListener : (Int, ShareEntity) -> Unit {
    fun onShareStart(index: Int, entity: ShareEntity) {
        j_2.c("WebViewActivity \u5206\u4eab\u5f00\u59cb")
    }

    override fun invoke(index: Int, entity: ShareEntity) = onShareStart(index, entity)
}
