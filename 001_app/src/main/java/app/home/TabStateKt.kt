/*
 * Finds the TabState for a view or scope from its page. The page's A0() value picks which of three
 * page classes to cast to and which of its fields to return; any other value throws.
 */
package app.home

import app.gamedetail2.GameStorePage
import app.gamedetail2.HomePage
import app.gamedetail2.RankPage
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.pager.Pager as b_2

fun getTabState(scope: p0_2<*, *>): TabState {
    return getTabStateFromPage(scope.w0())
}

/**
 * JvmName keeps this extension from clashing with the top-level getTabState of the same parameter
 * on the JVM.
 */
@JvmName("tabStateOfView") fun p0_2<*, *>.getTabState(): TabState = getTabState(this)

fun getTabStateFromScope(scope: j1_2): TabState {
    return getTabStateFromPage(scope.w0())
}

/**
 * Each cast relies on the A0() value matching the page's class.
 */
fun getTabStateFromPage(page: b_2): TabState {
    return when {
        page.A0() == "HomePage" -> (page as HomePage).viewModel
        page.A0() == "RankPage" -> (page as RankPage).pageLoader
        page.A0() == "GameStorePage" -> (page as GameStorePage).storeLoader
        else -> throw RuntimeException("useTabState should after HomePage Created, pageName=${page.A0()}")
    }
}
