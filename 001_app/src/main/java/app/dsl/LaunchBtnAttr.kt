package app.dsl

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.handler.observable

/**
 * The launch button's attributes: whether the user is signed in (the level A button shows its
 * sign-in text otherwise) and whether the button sits fixed at the page's bottom.
 */
class LaunchBtnAttr : ComposeAttr() {
    var isLogin by observable(false)
    var fixedBottom by observable(false)

    fun isLogin(value: Boolean) {
        isLogin = value
    }

    fun fixedBottom(value: Boolean) {
        fixedBottom = value
    }
}
