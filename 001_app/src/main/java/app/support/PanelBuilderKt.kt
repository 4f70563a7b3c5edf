/*
 * Extension that adds an IosDialog child to any view container, configured by init.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.buildPanel(init: (IosDialog).() -> Unit) {
  addChild(IosDialog(), init)
}
