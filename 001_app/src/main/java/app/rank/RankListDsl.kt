/*
 * Creates a new RankList and passes it with init to l3, the same way rankContent does.
 */
package app.rank

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.rankList(init: RankList.() -> Unit) {
    l3(RankList(), init)
}
