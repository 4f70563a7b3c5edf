/*
 * Extension functions that add a StartAlignBuilder child to any ViewContainer. addStretched is
 * addStartAlign with STRETCH.
 */
package app.view

import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * DSL 语法糖
 */
fun BodyBuilder<*, *>.addStartAlign(
    align: AlignItems = AlignItems.STRETCH,
    init: StartAlignBuilder.() -> Unit
) {
    val builder: StartAlignBuilder = StartAlignBuilder()
    // align is set before addChild hands the builder over together with init.
    builder.align = align
    addChild(builder, init)
}


fun BodyBuilder<*, *>.addStretched(
    init: StartAlignBuilder.() -> Unit
) {
    addStartAlign(AlignItems.STRETCH, init)
}
