/*
 * Adds an AccountBindSelectItem child to a container and applies its init block.
 */
package account

import com.tencent.kuikly.core.base.ViewContainer

public fun ViewContainer<*, *>.accountBindSelectItem(init: AccountBindSelectItem.() -> Unit) {
    addChild(AccountBindSelectItem(), init)
}
