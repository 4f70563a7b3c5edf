/*
 * Lets any layout block add an AccountBindChildBtn child, configured by init.
 */
package account

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.accountBindChildBtn(init: AccountBindChildBtn.() -> Unit) {
    addChild(AccountBindChildBtn(), init)
}
