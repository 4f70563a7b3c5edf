/*
 * Extension that passes a new FPGameCardHorizontalList and init block to l3.
 */
package freeplay

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.FPGameCardHorizontalList(init: FPGameCardHorizontalList.() -> Unit) {
    this.l3(FPGameCardHorizontalList(), init)
}
