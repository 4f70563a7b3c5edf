/*
 * Adds a LevelCBtnView as a child of a container, configured by the init block.
 */
package levelc

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

internal fun BodyBuilder<*, *>.levelCBtn(init: LevelCBtnView.() -> Unit) {
    addChild(LevelCBtnView(), init)
}
