package account

import core.BodyBuilder

fun BodyBuilder<*, *>.bindComponent(init: AccountBindComp.() -> Unit) {
    addChild(AccountBindComp(), init)
}
