package app.tips.secondary

import core.BodyBuilder

/**
 * Adds a new HomeTabSkeleton child and applies init to it.
 */
fun BodyBuilder<*, *>.view(init: HomeTabSkeleton.() -> Unit) {
    addChild(HomeTabSkeleton(), init)
}
