/*
 * Adds an ActivityBannerBlock to this container, configured by init.
 */
package unnamed

import com.tencent.kuikly.core.base.ViewContainer

/**
 * @FunctionName activityBanner
 */
fun ViewContainer<*,*>.activityBanner(init: ActivityBannerBlock.() -> Unit) {
    addChild(ActivityBannerBlock(), init)
}
