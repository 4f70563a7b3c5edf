/*
 * Extension that passes a new FreePlayContentInner and init block to l3.
 */
package freeplay

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.FreePlayContentInner(init: FreePlayContentInner.() -> Unit) {
    this.l3(FreePlayContentInner(), init)
}
