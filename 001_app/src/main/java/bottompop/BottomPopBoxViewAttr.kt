/*
 * Holds what a bottom pop box is configured with: observable z-order, loading flag, footer buttons
 * and body height, a plain background colour and a deferred body builder.
 */
package bottompop

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class BottomPopBoxViewAttr : ComposeAttr() {
    var creator: (ViewContainer<*, *>.() -> Unit)? = null

    var zIndex by observable(10)

    var loading by observable(false)

    var footerBtn by observableList<BottomPopModalFooterItem>()

    var bodyMaxHeight by observable(-1f)

    var bodyStyle: Color = Color(24, 27, 31, 1f)

    fun initBody(creator: ViewContainer<*, *>.() -> Unit) {
        // The stored lambda calls the given builder on its receiving container.
        this.creator = { creator(this) }
    }
}
