/*
 * Passes a new SearchRecommend and its init block to this container's l3.
 */
package app.banner

import com.tencent.kuikly.core.base.ViewContainer as e2_2

internal fun e2_2<*, *>.addSearchRecommend(init:SearchRecommend.() -> Unit) {
    l3(SearchRecommend(), init)
}
