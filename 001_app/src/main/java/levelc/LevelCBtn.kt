package levelc

import ui.base.BodyBuilder

/**
 * Builds a LevelCBtnView, adds it as a child, and applies init to it.
 */
internal fun BodyBuilder<*, *>.levelCBtn(init: LevelCBtnView.() -> Unit) {
    addChild(LevelCBtnView(), init)
}
