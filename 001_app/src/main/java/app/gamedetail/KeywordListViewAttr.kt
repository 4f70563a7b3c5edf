/*
 * Holds the keyword strings for the list. keywords(list) replaces the whole list with a new
 * observable list.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2

/**
 * 关键字标签列表
 */
class KeywordListViewAttr : DialogInfo() {
    /**
     * 关键字列表
     */
    var keywords: ObservableList2<String> = ObservableList2()

    fun keywords(list: List<String>) { keywords = ObservableList2(list) }
}
