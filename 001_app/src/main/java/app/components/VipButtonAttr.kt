package app.components

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import x8.f_2
import z8.c

class VipButtonAttr : m0_2() {
    /**
     * Unset attributes render as a large light button with no text.
     */
    var size:String by c.b(this, f_2.a(), "lg")
    var mode:String by c.b(this, f_2.a(), "light")
    var text:String by c.b(this, f_2.a(), "")
}
