/*
 * Resolves the GameStoreState of the current page from a Kuikly ComposeView or PagerScope, through
 * the Pager returned by w0().
 */
package app.home

import app.gamedetail2.GameStorePage
import app.gamedetail2.HomePage
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.pager.Pager as b_2

private var gameStoreState: GameStoreState? = null

fun getGameStoreState(scope: p0_2<*, *>): GameStoreState {
    return getGameStoreStateFromPage(scope.w0())
}

@JvmName("gameStoreStateOfView") fun p0_2<*, *>.getGameStoreState(): GameStoreState = getGameStoreState(this)

fun getGameStoreState(scope: j1_2): GameStoreState {
    return getGameStoreStateFromPage(scope.w0())
}

/**
 * The A0() result picks the source: HomePage yields storeController and GameStorePage yields
 * storeContent. Any other name throws RuntimeException before a cast is made.
 */
fun getGameStoreStateFromPage(page: b_2): GameStoreState {
    if (page.A0() == "HomePage") {
        return (page as HomePage).storeController
    }

    if (page.A0() != "GameStorePage") {
        throw RuntimeException("useGameStoreState should after HomePage Created, pageName=" + page.A0())
    }
    return (page as GameStorePage).storeContent
}
