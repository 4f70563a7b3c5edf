/*
 * Shows a game's platform row: a slogan over one tile per device entry, with each tile marked
 * supported or unsupported by matching its tags against the attr's title list. Tapping a tile sets
 * a DialogType through toDialogType, opens the shared bottom sheet and reports the tap to the
 * presenter's onDeviceClick. The sheet holds one vif branch per dialog, so only the dialog
 * matching currentDialog is built. Each dialog receives the title and subtitle lists and forwards
 * its taps to the presenter's primary, secondary or tertiary action, tagged with a
 * SupportDeviceType. Closing the sheet, or a dialog's first event, sets currentDialog back to
 * NONE.
 */
package app.gamedetail

import app.support.SupportDialogBase
import app.support.SupportDialogButton
import app.support.SupportDialogLink
import app.support.SupportState
import app.support.resolveSupportStatus
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ViewContainer
import app.components.GameBaseComponent
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import app.support.addSupportDialog as AndroidSupportDialog
import app.support.buildPanel as IosSupportDialog
import app.support.buildMacDialog as MacSupportDialog
import dialog.SupportDeviceType
import app.support.installPanel as TvSupportDialog
import app.support.installStatusDialog as WinSupportDialog
import bottompop.bottomPopModal as BottomPopModal
import bottompop.BottomPopModalView

/**
 * Reads the device entries, the slogan and the title/subtitle lists from GameDetailViewModel, and
 * sends tile taps and dialog actions out through DeviceSupportPresenter.
 */
class DeviceSupportView : GameBaseComponent<GameDetailViewModel, DeviceSupportPresenter>() {
    /**
     * Filled by the bottom sheet's ref block while body() builds. It must be set before
     * selectDevice runs, because reading an unset lateinit property throws.
     */
    lateinit var bottomPopModal: ViewRef<BottomPopModalView>
    /**
     * Holds the dialog the sheet shows. NONE matches no vif branch, which leaves the sheet body
     * empty. Being observable lets the vif conditions that read it follow each change.
     */
    private var currentDialog: DialogType by observable(DialogType.NONE)

    override fun createAttr(): GameDetailViewModel {
        return GameDetailViewModel()
    }

    override fun createEvent(): DeviceSupportPresenter {
        return DeviceSupportPresenter()
    }

    /**
     * The inner lambdas read ctx each time they are evaluated, so the vif conditions compare
     * against the current value of currentDialog, not the value it had when the layout was built.
     */
    override fun body(): ViewBuilder {
        // Captured so the nested builder lambdas, whose receivers are the child views, can still
        // reach this component's attr, event and private methods.
        val ctx = this
        return {
            View {
                attr {
                    b1(FlexAlign.STRETCH)
                }

                Text {
                    attr {
                        text(ctx.attr.slogan)
                        fontSize(12f)
                        b4()
                        // ICON_BG_SELECTED is used here as the slogan's text colour.
                        color(ICON_BG_SELECTED)
                    }
                }

                View {
                    attr {
                        h3(14f)
                        b4()
                    }

                    // Builds one tile per entry of attr.items. isContain is worked out once per
                    // tile as it is built, and it decides both the icon and the name colour. For
                    // example, an entry tagged ["win"] with title ["win", "ios"] is drawn as
                    // supported.
                    vforIndex({ ctx.attr.items }) { device, _, _ ->
                        val isContain = ctx.matchesSupportedDevice(device)
                        View {
                            attr {
                                g0(1f)
                                C0(52f)
                                w1(42f)
                                E2(4f)
                                // Each tile gets a 1-point solid border of white at 0.05 alpha.
                                border(Border(1f, BorderStyle.SOLID, TEXT_COLOR))
                                U3()
                                g3(6f)
                            }

                            event {
                                Z1 {
                                    // selectDevice runs first so that currentDialog is already set
                                    // when the sheet opens. The presenter then receives the device
                                    // and whether its tile was drawn as supported.
                                    ctx.selectDevice(device)
                                    ctx.event.onDeviceClick?.invoke(device, isContain)
                                }
                            }
                            Image {
                                attr {
                                    h3(5f)
                                    C0(16f)
                                    w1(16f)
                                    // A supported entry loads supportedIconName and an unsupported
                                    // one loads unSupportedIconName, both taken from the entry
                                    // itself.
                                    loadPageImage(if (isContain) device.supportedIconName else device.unSupportedIconName)
                                }
                            }
                            Text {
                                attr {
                                    h3(4f)
                                    text(device.deviceName)
                                    fontSize(9f)
                                    b4()
                                    // Names of supported entries use ICON_BG_UNSELECTED, and names
                                    // of unsupported ones use HOVER_OVERLAY.
                                    color(if (isContain) ICON_BG_UNSELECTED else HOVER_OVERLAY)
                                    x4()
                                }
                            }
                        }
                    }
                }

                // bottom sheet that hosts the dialog of the selected device type
                BottomPopModal {
                    ref {
                        // Keeps the sheet's reference so that selectDevice can open it later.
                        ctx.bottomPopModal = it
                    }
                    event {
                        // The sheet's callback clears currentDialog, which drops whichever dialog
                        // branch was built.
                        callback = {
                            ctx.resetSelection()
                        }
                    }
                    attr {
                        initBody {
                            View {
                                attr {
                                    s4(16f)
                                }

                                // web
                                vif({ ctx.currentDialog == DialogType.WEB }) {
                                    WebSupportDialog {
                                        attr {
                                            // In the web branch, title becomes supportedDevices
                                            // and subtitle becomes unSupportedDevices, which are
                                            // the lists getPlatform checks.
                                            supportedDevices = ctx.attr.title.toList()
                                            unSupportedDevices = ctx.attr.subtitle.toList()
                                        }
                                        event {
                                            // Every dialog follows the same pattern: its first
                                            // event clears the selection, and the remaining events
                                            // forward to primaryAction, secondaryAction and
                                            // tertiaryAction in that order, each tagged with the
                                            // branch's SupportDeviceType.
                                            resetBonus = {
                                                ctx.resetSelection()
                                            }
                                            // downloadBonus and showMoreInfo both call
                                            // primaryAction with WEB, so the presenter cannot tell
                                            // them apart from the call alone.
                                            downloadBonus = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.WEB)
                                            }
                                            showMoreInfo = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.WEB)
                                            }
                                            openWeb = {
                                                ctx.event.secondaryAction?.invoke(SupportDeviceType.WEB)
                                            }
                                            openApp = {
                                                ctx.event.tertiaryAction?.invoke(SupportDeviceType.WEB)
                                            }
                                        }
                                    }
                                }

                                // win
                                vif({ ctx.currentDialog == DialogType.WINDOWS }) {
                                    WinSupportDialog {
                                        attr {
                                            // The Windows and Mac dialogs receive the same two
                                            // lists as steps and notes, not as supported and
                                            // unsupported devices.
                                            steps = ctx.attr.title.toList()
                                            notes = ctx.attr.subtitle.toList()
                                        }
                                        event {
                                            listHeader = {
                                                ctx.resetSelection()
                                            }
                                            listItems = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.WINDOWS)
                                            }
                                            listFooter = {
                                                ctx.event.secondaryAction?.invoke(SupportDeviceType.WINDOWS)
                                            }
                                            listDivider = {
                                                ctx.event.tertiaryAction?.invoke(SupportDeviceType.WINDOWS)
                                            }
                                        }
                                    }
                                }

                                // mac
                                vif({
                                    ctx.currentDialog == DialogType.MAC
                                }) {
                                    MacSupportDialog {
                                        attr {
                                            steps = ctx.attr.title.toList()
                                            notes = ctx.attr.subtitle.toList()
                                        }
                                        event {
                                            drawerTop = {
                                                ctx.resetSelection()
                                            }

                                            drawerMiddle = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.MAC)
                                            }
                                            drawerBottom = {
                                                ctx.event.secondaryAction?.invoke(SupportDeviceType.MAC)
                                            }
                                            drawerFooter = {
                                                ctx.event.tertiaryAction?.invoke(SupportDeviceType.MAC)
                                            }
                                        }
                                    }
                                }

                                // android
                                vif({
                                    ctx.currentDialog == DialogType.ANDROID
                                }) {
                                    // toDialogType sends entries tagged "phone" to this Android
                                    // branch.
                                    AndroidSupportDialog {
                                        attr {
                                            supportedDevices = ctx.attr.title.toList()
                                            unsupportedDevices = ctx.attr.subtitle.toList()
                                        }
                                        event {
                                            sheetTop = {
                                                ctx.resetSelection()
                                            }
                                            sheetMiddle = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.ANDROID)
                                            }
                                            sheetBottom = {
                                                ctx.event.secondaryAction?.invoke(SupportDeviceType.ANDROID)
                                            }
                                            sheetFooter = {
                                                ctx.event.tertiaryAction?.invoke(SupportDeviceType.ANDROID)
                                            }
                                        }
                                    }
                                }

                                // ios
                                vif({
                                    ctx.currentDialog == DialogType.IOS
                                }) {
                                    IosSupportDialog {
                                        attr {
                                            // The iOS dialog gets the lists under the same names
                                            // as the Android one, supportedDevices and
                                            // unsupportedDevices.
                                            supportedDevices = ctx.attr.title.toList()
                                            unsupportedDevices = ctx.attr.subtitle.toList()
                                        }
                                        event {
                                            popupHeader = {
                                                ctx.resetSelection()
                                            }
                                            popupBody = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.IOS)
                                            }
                                            popupActions = {
                                                ctx.event.secondaryAction?.invoke(SupportDeviceType.IOS)
                                            }
                                            popupFooter = {
                                                ctx.event.tertiaryAction?.invoke(SupportDeviceType.IOS)
                                            }
                                        }
                                    }
                                }

                                // tv
                                vif({
                                    ctx.currentDialog == DialogType.TV
                                }) {
                                    TvSupportDialog {
                                        attr {
                                            // The TV dialog maps title to supportedTags and
                                            // subtitle to reservedTags. It forwards only
                                            // primaryAction and secondaryAction, so tertiaryAction
                                            // is never sent with SupportDeviceType.TV.
                                            supportedTags = ctx.attr.title.toList()
                                            reservedTags = ctx.attr.subtitle.toList()
                                        }
                                        event {
                                            title = {
                                                ctx.resetSelection()
                                            }

                                            subtitle = {
                                                ctx.event.primaryAction?.invoke(SupportDeviceType.TV)
                                            }
                                            footer = {
                                                ctx.event.secondaryAction?.invoke(SupportDeviceType.TV)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Public because the sheet callback and each dialog's first event call it. Setting NONE makes
     * every vif branch false.
     */
    fun resetSelection() {
        currentDialog = DialogType.NONE
    }

    /**
     * Step order matters: currentDialog is set before openModal, so the sheet opens on the
     * matching branch. If the ref holds no view, the ?. call skips opening, but currentDialog
     * still changes.
     */
    private fun selectDevice(device: DeviceSupportParam) {
        currentDialog = toDialogType(device)
        bottomPopModal.view?.openModal()
    }

    /**
     * The checks run in a fixed order and the first tag hit wins, so an entry tagged both "win"
     * and "mac" gets WINDOWS. The web dialog needs either "webh5" or "webpc".
     */
    private fun toDialogType(device: DeviceSupportParam) = if (device.containTags.contains("webh5") || device.containTags.contains("webpc")) {
        DialogType.WEB
    } else if (device.containTags.contains("win")) {
        DialogType.WINDOWS
    } else if (device.containTags.contains("mac")) {
        DialogType.MAC
    } else if (device.containTags.contains("phone")) {
        // The Android dialog is chosen by the "phone" tag; there is no check for an "android" tag.
        DialogType.ANDROID
    } else if (device.containTags.contains("ios")) {
        DialogType.IOS
    } else if (device.containTags.contains("tv")) {
        DialogType.TV
    } else {
        // An entry with none of these tags still opens the sheet, but with NONE the sheet shows no
        // dialog.
        DialogType.NONE
    }

    // a device entry is supported when any of its tags is in the supported list
    private fun matchesSupportedDevice(device: DeviceSupportParam): Boolean {
        // For example, tags ["webh5", "webpc"] against title ["webpc"] give true. An entry with no
        // tags, or an empty title list, gives false.
        return device.containTags.any { tag ->
            this@DeviceSupportView.attr.title.contains(tag)
        }
    }

    companion object {
        const val ITEM_HEIGHT = 52f
        const val ICON_SIZE = 42f
        const val ITEM_GAP = 6f
        const val ITEM_PADDING = 16f
        /**
         * Each colour is given as red, green and blue channels plus an alpha from 0 to 1.
         */
        private val ICON_BG_SELECTED = Color(180, 180, 182, 1f)
        private val ICON_BG_UNSELECTED = Color(223, 223, 224, 1f)
        private val HOVER_OVERLAY = Color(137, 138, 140, 1f)
        private val TEXT_COLOR = Color(255, 255, 255, 0.05f)
        /**
         * Six default entries, one for each dialog branch in the sheet. Each entry's tags hit its
         * own case in toDialogType, so tapping any of them opens a dialog.
         */
        val DEVICES = listOf(
            DeviceSupportParam(
                containTags = listOf("webh5", "webpc"),
                supportedIconName = "device/web-support.png",
                unSupportedIconName = "device/web-unsupport.png",
                deviceName = "网页版",
            ),
            DeviceSupportParam(
                containTags = listOf("win"),
                supportedIconName = "device/win-support.png",
                unSupportedIconName = "device/win-unsupport.png",
                deviceName = "Windows",
            ),
            DeviceSupportParam(
                containTags = listOf("mac"),
                supportedIconName = "device/mac-support.png",
                unSupportedIconName = "device/mac-unsupport.png",
                deviceName = "MAC",
            ),
            DeviceSupportParam(
                containTags = listOf("phone"),
                supportedIconName = "device/android-support.png",
                unSupportedIconName = "device/android-unsupport.png",
                deviceName = "安卓",
            ),
            DeviceSupportParam(
                containTags = listOf("ios"),
                supportedIconName = "device/ios-support.png",
                unSupportedIconName = "device/ios-unsupport.png",
                deviceName = "iOS",
            ),
            DeviceSupportParam(
                containTags = listOf("tv"),
                supportedIconName = "device/tv-support.png",
                unSupportedIconName = "device/tv-unsupport.png",
                deviceName = "TV",
            ),
        )
    }
}

/** The web version's support sheet: its status follows "webh5" or "webpc" in the given lists. */
class WebSupportDialog : GameBaseComponent<WebSupportDialogAttr, WebSupportDialogEvent>() {
    /**
     * Works out the web status from two tags. The "webh5" result is kept unless it is UNSUPPORT,
     * in which case the "webpc" result decides. For example, webh5 UNSUPPORT with webpc SUPPORT
     * gives SUPPORT, while webh5 RESERVE returns RESERVE without looking at webpc.
     */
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
                    // Only SUPPORT gets the first detail string; every other state gets the
                    // second.
                    detail = if (ctx.getPlatform() == SupportState.SUPPORT) "免下载 打开浏览器即玩" else "游戏不适配"
                    content = {
                        View {
                            // Each vif calls getPlatform again. In the SUPPORT state, the sheet
                            // shows an enabled button that calls openWeb and a link that calls
                            // openApp.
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
                            // In the RESERVE state, the sheet shows a button built with enabled
                            // set to false and wired to downloadBonus.
                            vif({ ctx.getPlatform() == SupportState.RESERVE }) {
                                SupportDialogButton {
                                    attr { text = "点击预约"; enabled = false }
                                    event { content = { ctx.event.downloadBonus?.invoke() } }
                                }
                            }
                            // Every state except SUPPORT, including RESERVE, adds the link to
                            // showMoreInfo, so RESERVE shows both the button and this link.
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

/**
 * Tag lists read by getPlatform. Both start empty until the host sets them.
 */
class WebSupportDialogAttr : ComposeAttr() {
    var supportedDevices: List<String> = emptyList()
    var unSupportedDevices: List<String> = emptyList()
}

/**
 * Optional callbacks, each invoked with ?. so that a callback left null turns its tap into a
 * no-op.
 */
class WebSupportDialogEvent : ComposeEvent() {
    var resetBonus: (() -> Unit)? = null
    var downloadBonus: (() -> Unit)? = null
    var showMoreInfo: (() -> Unit)? = null
    var openWeb: (() -> Unit)? = null
    var openApp: (() -> Unit)? = null
}

/**
 * Lets builders write WebSupportDialog { } as a child: it creates the component, adds it to this
 * container and applies init to it.
 */
fun ViewContainer<*, *>.WebSupportDialog(init: WebSupportDialog.() -> Unit) = addChild(WebSupportDialog(), init)
