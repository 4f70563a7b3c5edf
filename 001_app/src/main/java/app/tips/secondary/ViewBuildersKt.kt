/*
 * Container helpers that create a new BigCardBlock or, under the name HalfImageCard, a
 * LargeImageCard, and apply the caller's init.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.BigCard(init: BigCardBlock.() -> Unit) {
    val viewClass = BigCardBlock()
    l3(viewClass, init)
}

fun e2_2<*, *>.HalfImageCard(init: LargeImageCard.() -> Unit) {
    val viewClass = LargeImageCard()
    l3(viewClass, init)
}
