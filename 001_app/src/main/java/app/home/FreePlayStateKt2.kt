/*
 * Resolves the GameListState held by the HomePage from a Kuikly ComposeView or PagerScope, by
 * passing the Pager returned by w0() to getFreePlayStateFromPage.
 */
package app.home

import app.gamedetail2.HomePage
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.pager.Pager as b_2

private var freePlayState: GameListState? = null

fun getFreePlayState(scope: p0_2<*, *>): GameListState {
    return getFreePlayStateFromPage(scope.w0())
}

@JvmName("freePlayStateOfView") fun p0_2<*, *>.getFreePlayState(): GameListState = getFreePlayState(this)

fun getFreePlayState(scope: j1_2): GameListState {
    return getFreePlayStateFromPage(scope.w0())
}

/**
 * Only a page whose A0() result equals "HomePage" is cast, and its activityController is returned;
 * any other name throws RuntimeException.
 */
fun getFreePlayStateFromPage(page: b_2): GameListState {
    if (page.A0() != "HomePage") {
        throw RuntimeException("useGameListSubState should after HomePage Created, pageName=" + page.A0())
    }

    return (page as HomePage).activityController
}
