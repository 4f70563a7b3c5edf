/*
 * Builder extension that creates a fresh NoticeItemView, not a card-specific type, on each call
 * and passes it with init to l3.
 */
package app.view2

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.cardItem(init: NoticeItemView.() -> Unit) {
    l3(NoticeItemView(),init)
}
