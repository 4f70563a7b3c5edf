package app.view

import style.AlignItems
import ui.BodyBuilder

/**
 * DSL 语法糖
 */
fun BodyBuilder<*, *>.addStartAlign(
    align: AlignItems = AlignItems.STRETCH,
    init: StartAlignBuilder.() -> Unit
) {
    val builder: StartAlignBuilder = StartAlignBuilder()
    builder.align = align
    addChild(builder, init)
}


fun BodyBuilder<*, *>.addStretched(
    init: StartAlignBuilder.() -> Unit
) {
    addStartAlign(AlignItems.STRETCH, init)
}
