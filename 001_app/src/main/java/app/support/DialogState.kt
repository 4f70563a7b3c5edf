/*
 * Holds a dialog title plus two string lists, steps and notes, as component attributes.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class DialogState : DialogInfo() {
  var title: String = ""

  var steps: List<String> = emptyList()

  var notes: List<String> = emptyList()
}
