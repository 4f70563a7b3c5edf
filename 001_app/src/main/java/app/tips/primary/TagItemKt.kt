/*
 * Adds a new TagItemView to the receiver container and configures it with the caller's init block.
 */
package app.tips.primary

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.TagItem(init: TagItemView.() -> Unit) {
    val viewClass = TagItemView()
    l3(viewClass, init)
}
