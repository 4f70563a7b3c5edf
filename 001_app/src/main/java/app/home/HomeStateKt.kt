/*
 * Gets the HomeState owned by the current HomePage. Both useHomeState overloads pass the result of
 * w0() to useHomeStateFromPage, which throws a RuntimeException unless A0() returns "HomePage".
 */
package app.home

import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import app.gamedetail2.HomePage
import com.tencent.kuikly.core.pager.Pager as b_2

fun useHomeState(scope: p0_2<*, *>): HomeState {
    return useHomeStateFromPage(scope.w0())
}

fun useHomeState(scope: j1_2): HomeState {
    return useHomeStateFromPage(scope.w0())
}

fun useHomeStateFromPage(page: b_2): HomeState {
    if (page.A0() != "HomePage") {
        throw RuntimeException("useHomeState should after HomePage Created, pageName=${page.A0()}")
    }
    return (page as HomePage).dataLoader
}
