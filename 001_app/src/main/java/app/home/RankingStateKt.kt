/*
 * Finds the current page's RankingState. It picks the HomePage or RankPage field by the string
 * A0() returns and throws for any other value.
 */
package app.home

import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import app.gamedetail2.HomePage
import app.gamedetail2.RankPage
import com.tencent.kuikly.core.pager.Pager as b_2

fun useRankingState(scope: p0_2<*, *>): RankingState {
    return useRankingStateFromPage(scope.w0())
}

/**
 * JvmName stops this extension from clashing with the overload above, since both would compile to
 * a static useRankingState that takes a ComposeView.
 */
@JvmName("rankingStateOfView") fun p0_2<*, *>.useRankingState(): RankingState = useRankingState(this)

fun useRankingState(scope: j1_2): RankingState {
    return useRankingStateFromPage(scope.w0())
}

fun useRankingStateFromPage(page: b_2): RankingState {
    if (page.A0() == "HomePage") {
        return (page as HomePage).rankController
    } else if (page.A0() == "RankPage") {
        return (page as RankPage).rankModel
    } else {
        throw RuntimeException("useRankingState should after HomePage Created, pageName=${page.A0()}")
    }
}
