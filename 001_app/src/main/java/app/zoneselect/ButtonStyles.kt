/*
 * Builds the styled pieces of the zone selection UI: addStyledBlock adds a ZoneSelectComp child,
 * and the extensions style buttons, icons and labels from a selected flag. applyCenteredRow calls
 * applyRowStyle first so that its narrower width overrides.
 */
package app.zoneselect

import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent
import com.tencent.kuikly.core.views.compose.ButtonAttr

/**
 * Helper functions and styled components for the zone selection UI
 */

val selectedKey: String = ""
val unselectedKey: String = ""

fun BodyBuilder<*, *>.addStyledBlock(init: ZoneSelectComp.() -> Unit) {
  addChild(ZoneSelectComp(), init)
}

/**
 * Selected buttons get a translucent blue fill and solid blue border, unselected ones a faint
 * white fill and border; a page width of 388 gives (388 - 28) / 3 - 8 = 112.
 */
fun ButtonAttr.applyRowStyle(selected: Boolean) {
  height(34f)
  // three items per row across the page width
  width((pageData().pageWidth() - 28) / 3 - 8)
  borderRadius(4f)
  alignItems(AlignItems.CENTER)
  justifyContent(JustifyContent.CENTER)
  flexDirection(FlexDirection.ROW)

  if (selected) {
    backgroundColor(ColorValue(50, 139, 241, 0.15f))
    border(Border(1f, BorderStyle.SOLID, ColorValue(50, 139, 241, 1f)))
  } else {
    backgroundColor(ColorValue(255, 255, 255, 0.05f))
    border(Border(1f, BorderStyle.SOLID, ColorValue(255, 255, 255, 0.1f)))
  }
}

fun ButtonAttr.applyCenteredRow(selected: Boolean) {
  applyRowStyle(selected)
  // Keeps the row styling but replaces its width: a page width of 388 gives (388 - 60) / 3 - 8,
  // about 101.3.
  width((pageData().pageWidth() - 60) / 3 - 8)
}

fun ImageAttr.applyIconStyle(selected: Boolean) {
  size(6f, 6f)
  marginRight(6f)

  // The 6 by 6 icon's source is selectedKey or unselectedKey, chosen by the flag.
  if (selected) {
    src(selectedKey)
  } else {
    src(unselectedKey)
  }
}

fun TextAttr.drawLabel(name: String) {
  color(ColorValue.defaultColor())
  fontSize(12f)
  fontWeightBold()
  text(name)
}
