/*
 * Holds the tag items to show. tags(list) swaps in a new observable list built from the given
 * items.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2

/**
 * 标签列表
 */
class GameTagListViewAttr : DialogInfo() {

    /**
     * 标签列表
     */
    var tags: ObservableList2<GameDetailTagItem> = ObservableList2()

    fun tags(list: List<GameDetailTagItem>) { tags = ObservableList2(list) }
}
