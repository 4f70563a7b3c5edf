package app.gamedetail

import h8.BodyBuilder

/**
 * Each call builds a new DeviceSupportView, and init is applied to that instance only.
 */
fun BodyBuilder<*, *>.addTagList(init: (DeviceSupportView.() -> Unit)) {
    l3(DeviceSupportView(), init)
}
