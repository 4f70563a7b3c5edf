package app.support

import ui.core.BodyBuilder

/**
 * DSL helper that adds a new MacSupportDialog child and runs init on it.
 */
fun BodyBuilder<*, *>.buildMacDialog(init: (MacSupportDialog).() -> Unit) {
  addChild(MacSupportDialog(), init)
}
