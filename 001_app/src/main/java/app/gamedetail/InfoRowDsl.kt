package app.gamedetail

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

/**
 * Each call builds a new KeywordListView, and init is applied to that instance only.
 */
fun BodyBuilder<*, *>.GameDetailKeyword(init: (KeywordListView.() -> Unit)) {
    l3(KeywordListView(), init)
}
