package pager.layout

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/** Builder DSL extension: adds a [PagerView] to current parent. */
fun BodyBuilder<*, *>.addPagerView(init: PagerView.() -> Unit) {
    // Each call adds a new PagerView and hands init along with it.
    addChild(PagerView(), init)
}
