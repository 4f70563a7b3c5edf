package app.view

import style.AlignItems
import ui.BodyBuilder

/**
 * DSL 语法糖
 */
fun BodyBuilder<*, *>.addEndAlign(
    align: AlignItems = AlignItems.STRETCH,
    init: EndAlignBuilder.() -> Unit
) {
    val builder = EndAlignBuilder()
    builder.align = align
    addChild(builder, init)
}

fun BodyBuilder<*, *>.addStretchedEnd(
    init: EndAlignBuilder.() -> Unit
) {
    addEndAlign(AlignItems.STRETCH, init)
}
