package app.gamedetail

import h8.DialogInfo
import y8.ObservableList2

/**
 * 关键字标签列表
 */
class KeywordListViewAttr : DialogInfo() {
    /**
     * 关键字列表
     */
    var keywords: ObservableList2<String> = ObservableList2()
}
