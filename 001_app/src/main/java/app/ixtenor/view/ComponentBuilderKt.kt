package app.ixtenor.view

import app.core.BodyBuilder

/**
 * Despite the name, this always adds a IxteNorNoDataView child.
 */
fun BodyBuilder<*, *>.addComponent(init: IxteNorNoDataView.() -> Unit) {
    addChild(IxteNorNoDataView(), init)
}
