package app.dsl

import builder.BodyBuilder

/**
 * Adds a new BtnPermissionTagView as a child, configured by init.
 */
fun BodyBuilder<*, *>.configure(
    init: BtnPermissionTagView.() -> Unit
) {
    addChild(BtnPermissionTagView(), init)
}
