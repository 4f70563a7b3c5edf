/*
 * Creates a new BannerRenderer and hands it, with init, to the container's l3.
 */
package app.banner

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.sectionTitle(init: BannerRenderer.() -> Unit) {
    l3(BannerRenderer(), init)
}
