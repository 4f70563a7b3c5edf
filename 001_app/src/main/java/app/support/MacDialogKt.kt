/*
 * Lets any view container add a MacSupportDialog child, configured by the given init block.
 */
package app.support

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.buildMacDialog(init: (MacSupportDialog).() -> Unit) {
  addChild(MacSupportDialog(), init)
}
