/*
 * Props read by IxteNorHomeView; every field has a default, so a fresh instance is usable as is.
 * userInfo is the only field built with observable, so changes to it are tracked; the rest are
 * plain vars.
 */
package app.ixtenor.view

import app.preplay.IxteNorPageModel
import app.style.UserInfo
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.reactive.handler.observable

class IxteNorHomeViewAttr : DialogInfo() {
    var gameInfo: IxteNorPageModel? = null
    var groupId: String = ""
    var gameId: String = ""
    var gameName: String = ""
    var topBgUrl: String = ""
    /**
     * Defaults to 88 until the page sets a header height.
     */
    var headerHeight: Float = 88f
    var defaultRoleName: String = ""
    /** The page launches the game as soon as its data is in. */
    var pendingLaunch: Boolean = false
    var logoName: String = ""
    var iconUrl: String = ""
    var avatarUrl: String = ""
    var title: String = ""
    var subtitle: String = ""
    var tipText: String = ""
    var progress: Float = 0f
    var ready: Boolean = false
    var userInfo by observable(UserInfo())
}
