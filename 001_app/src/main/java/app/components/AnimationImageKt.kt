/*
 * Builder extension that creates an AnimationImage and passes it with init to l3.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.animationImage(init: AnimationImage.() -> Unit) {
    l3(AnimationImage(), init)
}
