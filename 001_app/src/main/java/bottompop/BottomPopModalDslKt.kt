/*
 * Adds a configured BottomPopModalView as a child of the receiving container.
 */
package bottompop

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.bottomPopModal(init: BottomPopModalView.() -> Unit) = addChild(BottomPopModalView(), init)
