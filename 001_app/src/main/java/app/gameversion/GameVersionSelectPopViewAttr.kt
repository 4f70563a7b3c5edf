package app.gameversion

import h8.DialogInfo
import y8.ObservableList2
import z8.observable
import z8.observableList

class GameVersionSelectPopViewAttr : DialogInfo() {
    /**
     * Unlike the other two fields, selectIndex is a plain property, not observable.
     */
    var selectIndex: Int = 0
    var gameVersion : ObservableList2<GameVersionItem> by observableList()
    var readNewVersionTimestamp by observable(0L)
}
