package app.zoneselect

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Helper function for creating zone selection blocks in the UI
 */
fun BodyBuilder<*, *>.addBlock(init: ZoneSelectThirdChildList.() -> Unit) {
  addChild(ZoneSelectThirdChildList(), init)
}
