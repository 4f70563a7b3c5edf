package app.ui

import app.home.getTabStateFromScope
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.ListView

/**
 * The scrolling list of a home tab's page: it fills the page, and its scroll offset goes to the
 * tab state, which collapses the home header as the page scrolls.
 */
fun ViewContainer<*, *>.HomeAnimationList(init: ListView<*, *>.() -> Unit) {
    val tabState = getTabStateFromScope(this)
    List {
        attr { flex(1f) }
        event { scroll { tabState.saveTabScrollOffset(it.offsetY.toInt()) } }
        init()
    }
}
