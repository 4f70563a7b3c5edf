/*
 * Builder extension that creates a GameVersionView and passes it, with init, to l3.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.GameDetailGameVersion(init: (GameVersionView.() -> Unit)) {
    l3(GameVersionView(), init)
}
