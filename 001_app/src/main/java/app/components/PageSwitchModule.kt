/*
 * Holds page-switch callbacks in two ways: some are kept in nullable fields for the owner to call,
 * and others are passed to l0 under an event name.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeEvent as n0_2

class PageSwitchModule : n0_2() {
    companion object {
        const val SWITCH_PAGE_EVENT = "user_switch_page"
    }

    var pageIndexDidChange: (() -> Unit)? = null
    var userSwitchPage: (() -> Unit)? = null
    var onDragBegin: (() -> Unit)? = null
    var onScrollEnd: (() -> Unit)? = null

    /**
     * Unlike the no-argument overload below, this one registers through l0 and leaves
     * pageIndexDidChange unset.
     */
    fun pageIndexDidChanged(callback: (params: Any) -> Unit) {
        this.l0("pageIndexDidChanged") { callback(it as Any) }
    }

    fun pageIndexDidChanged(callback: () -> Unit) {
        pageIndexDidChange = callback
    }

    fun userSwitchPage(callback: () -> Unit) {
        userSwitchPage = callback
    }

    fun addUserSwitchPage(callback: (params: Any) -> Unit) {
        this.l0(SWITCH_PAGE_EVENT) { callback(it as Any) }
    }
}
