/*
 * DSL entry points that each create a new component and pass it, with the init block, to l3.
 */
package app.rank

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.rankContent(init: RankContent.() -> Unit) {
    l3(RankContent(), init)
}

fun e2_2<*, *>.RankContentInner(init: RankContentInner.() -> Unit) {
    l3(RankContentInner(), init)
}
