/*
 * Carries the navigation bar's settings: a reactive title that starts empty, and two plain flags
 * that hide the back icon and the divider.
 */
package app.navbar.view

import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.handler.PropertyConfig
import com.tencent.kuikly.core.reactive.handler.ReactiveDelegates

class NavigationBarAttr : DialogInfo() {
    var title: String by ReactiveDelegates.observable(this, PropertyConfig.defaultConfig(), "")
    var hideBackButton = false
    var hideTitle = false
}
