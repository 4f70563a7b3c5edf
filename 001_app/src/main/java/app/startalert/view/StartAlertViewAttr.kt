/*
 * Holds the inputs for the alert box. Title and both lists are observable, so changing them
 * updates the bound box, while priority is a plain field read when building.
 */
package app.startalert.view

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class StartAlertViewAttr : ComposeAttr() {
    /**
     * 传给弹窗盒子的优先级。
     */
    var priority: Int = 10

    var title: String by observable("")

    var contents: ObservableList<StartAlertContentItem> by observableList()

    var footerBtns: ObservableList<StartAlertBtnItem> by observableList()
}
