package pages.test

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import x8.f_2
import z8.c

class RouterNavigationBarAttr : m0_2() {

    var isHidden: Boolean = false

    var title: String by c.b(this, f_2.a.a(), "")
}
