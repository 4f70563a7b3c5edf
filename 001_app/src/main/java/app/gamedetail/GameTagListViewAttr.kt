package app.gamedetail

import h8.DialogInfo
import y8.ObservableList2

/**
 * 标签列表
 */
class GameTagListViewAttr : DialogInfo() {

    /**
     * 标签列表
     */
    var tags: ObservableList2<GameDetailTagItem> = ObservableList2()
}
