/*
 * Observable text settings for a VIP button: size defaults to lg, mode to light and text to empty.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class VipButtonAttr : m0_2() {
    var size:String by observable("lg")
    var mode:String by observable("light")
    var text:String by observable("")
}
