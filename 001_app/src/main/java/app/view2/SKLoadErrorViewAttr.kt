/*
 * Two observable texts and a plain float that SKLoadErrorView passes on to its empty view and its
 * button.
 */
package app.view2

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class SKLoadErrorViewAttr : m0_2() {
    /**
     * Passed on as the empty view's logoMargin.
     */
    var viewHeight = 0f
    var btnContent by observable("")
    var tipsContent by observable("")
}
