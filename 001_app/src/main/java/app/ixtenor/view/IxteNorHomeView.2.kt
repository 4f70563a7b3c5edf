package app.ixtenor.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Adds the logged-out page, IxteNorHomeView2, despite this function's name.
 */
fun BodyBuilder<*, *>.ixteNorHomeView(init: IxteNorHomeView2.() -> Unit) {
    addChild(IxteNorHomeView2(), init)
}
