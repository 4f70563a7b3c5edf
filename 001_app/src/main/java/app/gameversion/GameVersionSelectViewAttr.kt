package app.gameversion

import h8.DialogInfo
import y8.ObservableList2
import z8.observable
import z8.observableList

class GameVersionSelectViewAttr : DialogInfo() {
    /**
     * Defaults to 0. GameVersionSelect treats values outside gameVersion's range as no selection.
     */
    var selectIndex : Int by observable(0)
    var gameVersion : ObservableList2<GameVersionItem> by observableList()
    var readNewVersionTimestamp : Long by observable(0L)
}
