/*
 * Builder helpers that create a ListBlock or SeriesGameItemView and add it through addChild with
 * the caller's init.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.listBlock(init: ListBlock.() -> Unit) {
    addChild(ListBlock(), init)
}

fun BodyBuilder<*, *>.seriesGameItem(init: SeriesGameItemView.() -> Unit) {
    addChild(SeriesGameItemView(), init)
}
