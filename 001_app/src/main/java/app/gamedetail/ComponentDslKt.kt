/*
 * Adds an ImageAndVideoBannerView child to a container, configured by init.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.ImageAndVideoBanner(init: ImageAndVideoBannerView.() -> Unit) {
    l3(ImageAndVideoBannerView(), init)
}
