/*
 * Holds the unit and value strings that DurationView reads to choose its label.
 */
package app.ixtenor.view

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

open class DurationState : DialogInfo() {
    var unit = ""
    var value = ""
}
