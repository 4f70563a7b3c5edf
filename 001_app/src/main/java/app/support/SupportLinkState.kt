/*
 * Holds a link label and a value that SupportLink applies only when it is above zero.
 */
package app.support

import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class SupportLinkState : m0_2() {
    var text: String = ""
    var textSize: Float = 12f
}
