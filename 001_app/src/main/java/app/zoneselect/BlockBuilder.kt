package app.zoneselect

import base.BodyBuilder

/**
 * Helper function for creating zone selection blocks in the UI
 */
fun BodyBuilder<*, *>.addBlock(init: ZoneSelectThirdChildList.() -> Unit) {
  addChild(ZoneSelectThirdChildList(), init)
}
