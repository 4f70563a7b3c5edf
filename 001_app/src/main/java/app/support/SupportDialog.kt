/*
 * Builds the Android phone entry of a device-support dialog, using the same layout as IosDialog
 * with a fixed title and the ANDROID label. The support state is resolved on every call from the
 * state's supported and unsupported device lists against the "phone" key, and it picks the status
 * line and the controls shown. Each control forwards to one optional SheetState callback, and a
 * null callback makes its control do nothing.
 */
package app.support

import app.overlay.style.applyDefaultLayout
import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import ui.conditional.addIf as vif

class SupportDialog : GameBaseComponent<SupportDialogState, SheetState>() {
    /**
     * Reads event on every access instead of keeping a copy.
     */
    private val callbacks get() = event
    fun getPlatform(): SupportState =
        resolveSupportStatus(state.supportedDevices, state.unsupportedDevices, "phone")

    private fun getStatusText(): String = when (getPlatform()) {
        SupportState.UNSUPPORT -> "游戏不适配"
        SupportState.RESERVE -> "点击预约游戏适配上线"
        SupportState.SUPPORT -> "数据互通 手机畅玩"
    }

    override fun createState(): SupportDialogState = SupportDialogState()
    override fun createCallbacks(): SheetState = SheetState()
    override fun contentInitializer(): BodyBuilder<*, *>.() -> Unit = { SupportDialogBase { configureSupportBase() } }

    private fun SupportInfoPanel.configureSupportBase() = attr {
        label = DevicePlatform.ANDROID.label
        title = "安卓版"
        detail = getStatusText()
        content = { View { configureView() } }
    }

    private fun DivView.configureView() {
        attr {
            applyDefaultLayout()
        }

        // At most one of these two buttons appears. SUPPORT adds an enabled button wired to
        // sheetMiddle, and RESERVE adds a disabled one wired to sheetBottom.
        vif({ getPlatform() == SupportState.SUPPORT }) {
            SupportDialogButton {
                attr {
                    text = "立即下载"
                    enabled = true
                }
                event { content = { callbacks.sheetMiddle?.invoke() } }
            }
        }

        vif({ getPlatform() == SupportState.RESERVE }) {
            SupportDialogButton {
                attr {
                    text = "点击预约"
                    enabled = false
                }
                event { content = { callbacks.sheetBottom?.invoke() } }
            }
        }

        // RESERVE and UNSUPPORT also get a details link wired to sheetFooter. Its text size is 12
        // under RESERVE and 0 under UNSUPPORT.
        vif({ getPlatform() != SupportState.SUPPORT }) {
            SupportDialogLink {
                attr {
                    text = "查看详情"
                    textSize = if (getPlatform() == SupportState.UNSUPPORT) 0f else 12f
                }
                event { pending = { callbacks.sheetFooter?.invoke() } }
            }
        }
    }

}
