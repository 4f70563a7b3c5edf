/*
 * Hands the container's addChild a new BtnPermissionTagView along with the init block.
 */
package app.dsl

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.configure(
    init: BtnPermissionTagView.() -> Unit
) {
    addChild(BtnPermissionTagView(), init)
}
