package app.banner

import h8.e2_2

/**
 * Creates a new SearchRecommend child and applies init to it.
 */
internal fun e2_2<*, *>.addSearchRecommend(init:SearchRecommend.() -> Unit) {
    l3(SearchRecommend(), init)
}
