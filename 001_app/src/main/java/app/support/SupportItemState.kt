/*
 * Attributes for one support-dialog item: label, title, status detail, and a nullable body
 * builder, null by default.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class SupportItemState : DialogInfo() {
  var label: String = ""

  var title: String = ""

  var detail: String = ""

  var content: (BodyBuilder<*, *>.() -> Unit)? = null
}
