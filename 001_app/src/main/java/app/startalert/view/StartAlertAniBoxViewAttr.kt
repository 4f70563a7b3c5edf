package app.startalert.view

import com.tencent.kuikly.core.reactive.collection.ObservableList
import h8.DialogInfo
import z8.b
import z8.f

class StartAlertAniBoxViewAttr :
    DialogInfo() {
    /**
     * Passed to LayerDefaults when the root is built.
     */
    var limit: Int = 10

    var title: String by b("")
    /**
     * Read through hasContents and hasFooterBtns as well as the per-item loops, so an empty list
     * builds neither section.
     */
    var contents: ObservableList<StartAlertContentItem> by f<StartAlertContentItem>()
    var footerBtns: ObservableList<StartAlertBtnItem> by f<StartAlertBtnItem>()
}
