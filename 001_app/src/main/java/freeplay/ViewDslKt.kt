/*
 * DSL helper that adds a FreePlayPage child and applies init to it.
 */
package freeplay

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.freePlayPage(init: FreePlayPage.() -> Unit) {
    addChild(FreePlayPage(), init)
}
