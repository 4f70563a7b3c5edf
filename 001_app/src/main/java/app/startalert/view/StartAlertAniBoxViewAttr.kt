/*
 * Holds the alert's inputs: an observable title, observable lists of content spans and footer
 * buttons, and a plain limit used as stacking order.
 */
package app.startalert.view

import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.handler.observable as b
import com.tencent.kuikly.core.reactive.handler.observableList as f

class StartAlertAniBoxViewAttr :
    DialogInfo() {
    var limit: Int = 10

    var title: String by b("")
    var contents: ObservableList<StartAlertContentItem> by f<StartAlertContentItem>()
    var footerBtns: ObservableList<StartAlertBtnItem> by f<StartAlertBtnItem>()
}
