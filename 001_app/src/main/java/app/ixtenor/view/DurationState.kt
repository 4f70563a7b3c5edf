package app.ixtenor.view

import app.core.DialogInfo

/**
 * unit chooses the display branch; value is shown as text or parsed as seconds.
 */
open class DurationState : DialogInfo() {
    var unit = ""
    var value = ""
}
