/*
 * Container extension that adds an AspectRatioImage child, set up by init.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * 固定宽度，高度自适应的图片
 */
fun e2_2<*, *>.aspectRatioImage(init: (AspectRatioImage.() -> Unit)) {
    this.l3(AspectRatioImage(), init)
}
