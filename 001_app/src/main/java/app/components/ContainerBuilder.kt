/*
 * Extension that passes a new BannerBlock and its init block to addKey.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*,*>.StartSliderPage(init: (BannerBlock.()-> Unit)) {
    addKey(BannerBlock(), init)
}
