/*
 * Button attributes: text, empty by default, and enabled, defaulting true.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class DialogButtonAttr : DialogInfo() {
    var text: String = ""
    var enabled: Boolean = true
}
