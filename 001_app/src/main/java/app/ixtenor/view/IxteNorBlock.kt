package app.ixtenor.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Adds IxteNorHomeView; IxteNorHomeView2 is added by ixteNorHomeView instead.
 */
fun BodyBuilder<*, *>.ixteNorBlock(init: IxteNorHomeView.() -> Unit) {
    addChild(IxteNorHomeView(), init)
}
