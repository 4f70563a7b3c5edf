package app.home

import h8.j1_2
import h8.p0_2
import app.gamedetail2.HomePage
import app.pager.state.b_2

fun useHomeState(scope: p0_2<*, *>): HomeState {
    return useHomeStateFromPage(scope.w0())
}

fun useHomeState(scope: j1_2): HomeState {
    return useHomeStateFromPage(scope.w0())
}

fun useHomeStateFromPage(page: b_2): HomeState {
    // Only valid once the current page reports the name "HomePage". Any other page throws.
    if (page.A0() != "HomePage") {
        throw RuntimeException("useHomeState should after HomePage Created, pageName=${page.A0()}")
    }
    return (page as HomePage).pageLoader
}
