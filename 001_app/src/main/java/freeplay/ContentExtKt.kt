package freeplay

import h8.e2_2

/**
 * Each call creates a fresh FreePlayContentInner, which init then configures.
 */
fun e2_2<*, *>.addAnimationList(init: FreePlayContentInner.() -> Unit) {
    this.l3(FreePlayContentInner(), init)
}
