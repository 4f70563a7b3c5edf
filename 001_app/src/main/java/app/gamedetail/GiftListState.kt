package app.gamedetail

import h8.DialogInfo
import y8.ObservableList2

class GiftListState : DialogInfo() {
    /**
     * Each instance starts from its own new, empty ArrayList.
     */
    var gifts = ObservableList2<RecommendGameItem>(ArrayList())
}
