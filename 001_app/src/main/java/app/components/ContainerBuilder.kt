package app.components

import base.BodyBuilder

/**
 * Adds a new BannerBlock under a key and runs init on it.
 */
fun BodyBuilder<*,*>.addContainer(init: (BannerBlock.()-> Unit)) {
    addKey(BannerBlock(), init)
}
