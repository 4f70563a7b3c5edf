/*
 * Attribute helpers shared by BottomPopPage's rows, plus a builder extension that adds a
 * BottomPopPage as a child and runs the given setup with the page as receiver.
 */
package app.popup

import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.TextAttr

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo

import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent

internal fun BodyBuilder<*, *>.LaunchWaySelect(init: BottomPopPage.() -> Unit) {
    addChild(BottomPopPage(), init)
}

internal fun ImageAttr.styleIconButton() {
    size(40.0f, 40.0f)
    marginRight(12.0f)
}

internal fun TextAttr.styleLabel() {
    fontWeightMedium()
    fontSize(16.0f)
    color(ColorValue.white())
    // The 2-unit bottom margin separates the label from the subtitle beneath it.
    marginBottom(2.0f)
}

internal fun ExtraSchedInfo.styleRowSpaceBetween() {
    flexDirection(FlexDirection.ROW)
    justifyContent(JustifyContent.SPACE_BETWEEN)
}

internal fun TextAttr.styleSubtitle() {
    fontWeightMedium()
    fontSize(12.0f)
    color(ColorValue(180, 180, 182, 1.0f))
}

/**
 * Spreads children to both ends of the row and centers them vertically within a fixed height of 76
 * units.
 */
internal fun ExtraSchedInfo.styleRowCentered() {
    flexDirection(FlexDirection.ROW)
    justifyContent(JustifyContent.SPACE_BETWEEN)
    alignItems(AlignItems.CENTER)
    height(76.0f)
}
