/*
 * Attributes for RouterNavigationBar: title is an observable delegate defaulting to "", while
 * isHidden is a plain Boolean defaulting to false.
 */
package pages.test

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class RouterNavigationBarAttr : m0_2() {

    var isHidden: Boolean = false

    var title: String by observable("")
}
