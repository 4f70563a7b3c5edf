package dialog

import app.components.GameBaseComponent
import app.support.SupportDialogBase
import app.support.SupportDialogButton
import app.support.SupportDialogLink
import app.support.SupportState
import app.support.resolveSupportStatus
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.View
import ui.conditional.addIf as vif

/** The web version's support sheet: its status follows "webh5" or "webpc" in the given lists. */
class WebSupportDialog : GameBaseComponent<WebSupportDialogAttr, WebSupportDialogEvent>() {
    fun getPlatform(): SupportState {
        val h5 = resolveSupportStatus(attr.supportedDevices, attr.unSupportedDevices, "webh5")
        return if (h5 != SupportState.UNSUPPORT) h5 else resolveSupportStatus(attr.supportedDevices, attr.unSupportedDevices, "webpc")
    }

    override fun createAttr() = WebSupportDialogAttr()
    override fun createEvent() = WebSupportDialogEvent()

    override fun body(): ViewBuilder {
        val ctx = this
        return {
            SupportDialogBase {
                attr {
                    label = "web"
                    title = "网页版"
                    detail = if (ctx.getPlatform() == SupportState.SUPPORT) "免下载 打开浏览器即玩" else "游戏不适配"
                    content = {
                        View {
                            vif({ ctx.getPlatform() == SupportState.SUPPORT }) {
                                SupportDialogButton {
                                    attr { text = "打开网页版"; enabled = true }
                                    event { content = { ctx.event.openWeb?.invoke() } }
                                }
                                SupportDialogLink {
                                    attr { text = "在App中打开" }
                                    event { pending = { ctx.event.openApp?.invoke() } }
                                }
                            }
                            vif({ ctx.getPlatform() == SupportState.RESERVE }) {
                                SupportDialogButton {
                                    attr { text = "点击预约"; enabled = false }
                                    event { content = { ctx.event.downloadBonus?.invoke() } }
                                }
                            }
                            vif({ ctx.getPlatform() != SupportState.SUPPORT }) {
                                SupportDialogLink {
                                    attr { text = "查看详情" }
                                    event { pending = { ctx.event.showMoreInfo?.invoke() } }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

class WebSupportDialogAttr : ComposeAttr() {
    var supportedDevices: List<String> = emptyList()
    var unSupportedDevices: List<String> = emptyList()
}

class WebSupportDialogEvent : ComposeEvent() {
    var resetBonus: (() -> Unit)? = null
    var downloadBonus: (() -> Unit)? = null
    var showMoreInfo: (() -> Unit)? = null
    var openWeb: (() -> Unit)? = null
    var openApp: (() -> Unit)? = null
}

fun ViewContainer<*, *>.WebSupportDialog(init: WebSupportDialog.() -> Unit) = addChild(WebSupportDialog(), init)
