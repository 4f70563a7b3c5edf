package account

import core.BodyBuilder

fun BodyBuilder<*, *>.accountBindChildBtn(init: AccountBindChildBtn.() -> Unit) {
    addChild(AccountBindChildBtn(), init)
}
