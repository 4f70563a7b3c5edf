/*
 * Adds a new CharactorSelectComp to this container, configured by the init block.
 */
package game.charactor

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.charactorSelect(
    init: CharactorSelectComp.() -> Unit
) {
    CharactorSelectComp().also { round ->
        this.addChild(round, init)
    }
}
