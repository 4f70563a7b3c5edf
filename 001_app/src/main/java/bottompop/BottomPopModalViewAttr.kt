/*
 * Holds the settings of the bottom pop modal: observable z-index, loading flag, footer buttons and
 * max body height, plus a plain background color and an optional content builder.
 */
package bottompop

import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class BottomPopModalViewAttr : m0_2() {
    var contentBuilder:((e2_2<*,*>.() -> Unit))? = null
    var zIndex by observable(10)
    var loading by observable(false)
    var footerBtn by observableList<BottomPopModalFooterItem>()
    var bodyMaxHeight by observable(-1f)
    var bgColor = j0_2(24, 27, 31, 1f)

    fun initBody(creator: e2_2<*,*>.()->Unit) = setCreator(creator)

    fun setCreator(creator: e2_2<*,*>.()->Unit){
        // initBody and setCreator both wrap the creator in a new lambda that runs it on the
        // receiving container, replacing any earlier contentBuilder.
        contentBuilder = {
            creator.invoke(this)
        }
    }
}
