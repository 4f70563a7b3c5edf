package app.ixtenor.view

import core.BodyBuilder

/**
 * Adds IxteNorHomeView; IxteNorHomeView2 is added by ixteNorHomeView instead.
 */
fun BodyBuilder<*, *>.ixteNorBlock(init: IxteNorHomeView.() -> Unit) {
    addChild(IxteNorHomeView(), init)
}
