/*
 * Title plus steps and notes lists held as dialog attributes.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class TvDialogState : DialogInfo() {
  var title: String = ""

  var steps: List<String> = emptyList()

  var notes: List<String> = emptyList()
}
