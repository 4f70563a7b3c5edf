/*
 * Builder extension that creates a DeviceSupportView and passes it, with init, to l3.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.GameDetailDeviceSupport(init: (DeviceSupportView.() -> Unit)) {
    l3(DeviceSupportView(), init)
}
