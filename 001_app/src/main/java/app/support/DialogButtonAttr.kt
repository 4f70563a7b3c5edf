package app.support

import core.DialogInfo

/**
 * Button attributes: text starts empty and enabled starts true.
 */
class DialogButtonAttr : DialogInfo() {
    var text: String = ""
    var enabled: Boolean = true
}
