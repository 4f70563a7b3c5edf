/*
 * Adds a DeviceSupportCard child to a container through its init block, and gives container
 * attributes a full-width, space-between layout with a 13-point top margin.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import app.gamedetail.DeviceSupportView as DeviceSupportCard
import com.tencent.kuikly.core.base.ContainerAttr as ExtraSchedInfo
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent

fun BodyBuilder<*, *>.buildLayoutFrame(init: (DeviceSupportCard).() -> Unit) {
  addChild(DeviceSupportCard(), init)
}

fun ExtraSchedInfo.applyLayout() {
  return applySpacedLayout()
}

fun ExtraSchedInfo.applySpacedLayout() {
  fullWidth()
  marginTop(13f)
  justifyContent(JustifyContent.SPACE_BETWEEN)
}
