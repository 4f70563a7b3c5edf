/*
 * Adds an AccountBindComp child to a layout block and applies init to it.
 */
package account

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.AccountBind(init: AccountBindComp.() -> Unit) {
    addChild(AccountBindComp(), init)
}
