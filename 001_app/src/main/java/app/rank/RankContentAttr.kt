/*
 * Settings for RankContentInner: selectedIndex and contentOffsetY use observable delegates, while
 * topInset, the lateinit pageListRef and the nullable onOffsetChange callback are plain fields.
 */
package app.rank

import com.tencent.kuikly.core.views.PageListView as ka_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class RankContentAttr : m0_2() {
    var selectedIndex: Int by observable(0)
    var contentOffsetY: Float by observable(0f)
    var topInset = 0f

    lateinit var pageListRef: f2_2<ka_2<*, *>>
    var onOffsetChange: ((Float) -> Unit)? = null
}
