/*
 * DSL helper that adds a LevelBBtn child and applies init to it.
 */
package app.levelb

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.levelBBtn(init: LevelBBtn.() -> Unit) {
    this.addChild(LevelBBtn(), init)
}
