package app.support

import ui.core.BodyBuilder
import ui.core.DialogInfo

/**
 * Filled in by each platform dialog. content stays null until a builder is assigned.
 */
class SupportItemState : DialogInfo() {
  var label: String = ""

  var title: String = ""

  var detail: String = ""

  var content: ((BodyBuilder<*, *>) -> Unit)? = null
}
