/*
 * Extension functions that add an EndAlignBuilder child to any ViewContainer. addStretchedEnd is
 * addEndAlign with STRETCH.
 */
package app.view

import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * DSL 语法糖
 */
fun BodyBuilder<*, *>.addEndAlign(
    align: AlignItems = AlignItems.STRETCH,
    init: EndAlignBuilder.() -> Unit
) {
    val builder = EndAlignBuilder()
    // align is set before addChild hands the builder over together with init.
    builder.align = align
    addChild(builder, init)
}

fun BodyBuilder<*, *>.addStretchedEnd(
    init: EndAlignBuilder.() -> Unit
) {
    addEndAlign(AlignItems.STRETCH, init)
}
