/*
 * Describes one tab. Only hasRedDot and pageOpacity, which start at false and 0.8, are observable,
 * so changes to the other fields reach no observer.
 */
package app.home

import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.BaseObject as y_2
import com.tencent.kuikly.core.reactive.handler.observable

class TabData(scope: j1_2): y_2() {
    var title = ""
    var subtitle = ""
    var icon = ""
    var selectedIcon = ""
    var hasRedDot by scope.observable(false)
    var pageOpacity by scope.observable(0.8f)
    var pageName = ""
}
