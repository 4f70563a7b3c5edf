package app.view2

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import x8.f_2
import z8.c

class SKLoadErrorViewAttr : m0_2() {
    /**
     * Used only as the inner empty view's logoMargin.
     */
    var viewHeight = 0f
    var btnContent by c.b(this, f_2.a.a(), "")
    var tipsContent by c.b(this, f_2.a.a(), "")
}
