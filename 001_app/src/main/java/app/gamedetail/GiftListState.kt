/*
 * Keeps RecommendGameItem entries in gifts, empty at first. games replaces gifts with a new
 * ObservableList2 built from the list rather than editing the current one.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2

class GiftListState : DialogInfo() {
    var gifts = ObservableList2<RecommendGameItem>(ArrayList())

    fun games(list: List<RecommendGameItem>) { gifts = ObservableList2(list) }
}
