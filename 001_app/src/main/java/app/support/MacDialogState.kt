/*
 * Attribute holder for MacSupportDialog: a title plus the steps and notes lists it resolves under
 * the "mac" key.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class MacDialogState : DialogInfo() {
  var title: String = ""

  var steps: List<String> = emptyList()

  var notes: List<String> = emptyList()
}
