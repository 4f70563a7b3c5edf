/*
 * view adds a new HomeTabSkeleton through addChild with the caller's init.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.view(init: HomeTabSkeleton.() -> Unit) {
    addChild(HomeTabSkeleton(), init)
}
