/*
 * Settings for SKEmptyView: image size and margins, an image name, and the text line.
 */
package app.view2

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class SKEmptyViewAttr : m0_2() {
    var logoSize = 96f
    var textMargin = 0f
    var logoMargin = 0f
    /**
     * An empty value makes SKEmptyView load its default logo file.
     */
    var tips: String = ""
    /**
     * Delegated to Kuikly's observable, unlike the plain fields above.
     */
    var defaultTips by observable("")
}
