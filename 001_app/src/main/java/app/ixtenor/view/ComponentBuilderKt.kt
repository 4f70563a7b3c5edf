package app.ixtenor.view

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Despite the name, this always adds a IxteNorNoDataView child.
 */
fun BodyBuilder<*, *>.addComponent(init: IxteNorNoDataView.() -> Unit) {
    addChild(IxteNorNoDataView(), init)
}
