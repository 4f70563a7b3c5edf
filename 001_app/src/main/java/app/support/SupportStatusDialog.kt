/*
 * Shows an item's Windows support status. It ranks the tag "win" against the supported and
 * reserved lists in DialogState, writes an icon, title and description into a SupportInfoPanel,
 * and adds the controls that fit the status below it. Each control's click forwards to one of the
 * ListState handlers. The status is recomputed on every read, so each condition and the
 * description use the state as it is when they run.
 */
package app.support

import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.directives.ConditionView as i_2
import ui.conditional.addIf as j

/**
 * DialogState supplies steps and notes; ListState supplies the three click handlers.
 */
class SupportStatusDialog : GameBaseComponent<DialogState, ListState>() {
    private val callbacks get() = event

    /**
     * For example, steps ["win"] gives SUPPORT even if notes also hold "win"; empty steps with
     * notes ["win"] gives RESERVE; both lists empty gives UNSUPPORT.
     */
    val supportStatus: SupportState
        get() {
            val current = state
            return resolveSupportStatus(
                supports = current.steps,
                reserves = current.notes,
                tag = "win"
            )
        }

    private val statusDescription: String
        get() = when (supportStatus) {
            SupportState.SUPPORT -> "操作更流畅 画质更清晰 游戏更丰富"
            SupportState.RESERVE -> "点击预约游戏适配上线"
            SupportState.UNSUPPORT -> "游戏不适配"
        }

    override fun contentInitializer(): e2_2<*, *>.() -> Unit = { attachDialog(this@SupportStatusDialog, this) }

    override fun createState(): DialogState = DialogState()

    override fun createCallbacks(): ListState = ListState()

    companion object {
        private fun attachDialog(dialog: SupportStatusDialog, body: e2_2<*, *>) {
            body.SupportDialogBase { configureContent(dialog, this) }
        }

        private fun configureContent(dialog: SupportStatusDialog, panel: SupportInfoPanel) {
            panel.R {
                configureSection(dialog, this)
            }
        }

        private fun configureSection(dialog: SupportStatusDialog, item: SupportItemState) {
            item.label = DevicePlatform.WINDOWS.label
            item.title = "Windows版"
            // detail copies the description as it stands when this block runs; later state changes
            // reach it only if the block runs again.
            item.detail = dialog.statusDescription
            // SupportInfoPanel invokes this with its column as receiver, so the status controls
            // land under the divider.
            item.content = { attachView(dialog, this) }
        }

        private fun attachView(dialog: SupportStatusDialog, body: e2_2<*, *>) {
            body.a(fun i6_2.() {
                buildStatusViews(dialog, this)
            })
        }

        private fun buildStatusViews(dialog: SupportStatusDialog, parent: i6_2) {
            parent.R {
                U3()
            }
            // Each child is only shown while its condition holds
            parent.j({ isSupported(dialog) }) {
                buildDownloadButton(dialog, this)
            }

            parent.j({ isReserved(dialog) }) {
                buildReserveButton(dialog, this)
            }

            parent.j({ isNotSupported(dialog) }) {
                buildDetailsLink(dialog, this)
            }
        }

        private fun isSupported(dialog: SupportStatusDialog): Boolean {
            return dialog.supportStatus == SupportState.SUPPORT
        }

        private fun buildReserveButton(dialog: SupportStatusDialog, parent: i_2) {
            parent.SupportDialogButton {
                buildReserveButtonContent(dialog, this)
            }
        }

        private fun buildReserveButtonContent(dialog: SupportStatusDialog, button: SupportButton) {
            button.R {
                applyReserveButtonStyle(this)
            }
            button.B {
                bindReserveClick(dialog, this)
            }
        }

        private fun bindReserveClick(dialog: SupportStatusDialog, event: ContentState) {
            event.content = {
                onReserveClicked(dialog)
            }
        }

        private fun onReserveClicked(dialog: SupportStatusDialog) {
            // Reserve clicks go to listDivider; a null handler does nothing.
            dialog.callbacks.listDivider?.invoke()
        }

        private fun applyReserveButtonStyle(attr: DialogButtonAttr) {
            attr.apply {
                text = "点击预约"
                // enabled false only gives SupportButton its overlaySubtle color; clicks still
                // reach onReserveClicked.
                enabled = false
            }
        }

        private fun isNotSupported(dialog: SupportStatusDialog): Boolean {
            // Compares against SUPPORT rather than UNSUPPORT, so it is true for RESERVE as well.
            return dialog.supportStatus != SupportState.SUPPORT
        }

        private fun buildDetailsLink(dialog: SupportStatusDialog, parent: i_2) {
            parent.SupportDialogLink {
                buildDetailsLinkContent(dialog, this)
            }
        }

        private fun buildDetailsLinkContent(dialog: SupportStatusDialog, link: SupportLink) {
            link.R {
                applyDetailsLinkStyle(dialog, this)
            }
            link.B {
                bindDetailsLinkClick(dialog, this)
            }
        }

        private fun applyDetailsLinkStyle(dialog: SupportStatusDialog, attr: SupportLinkState) {
            attr.apply {
                text = "查看详情"
                // RESERVE yields 12f, which SupportLink applies; UNSUPPORT yields 0f, which
                // SupportLink skips.
                textSize = if (dialog.supportStatus == SupportState.UNSUPPORT) 0f else 12f
            }
        }

        private fun bindDetailsLinkClick(dialog: SupportStatusDialog, event: SingleState) {
            event.pending = {
                onDetailsClicked(dialog)
            }
        }

        private fun onDetailsClicked(dialog: SupportStatusDialog) {
            // Details clicks go to listFooter.
            dialog.callbacks.listFooter?.invoke()
        }

        private fun buildDownloadButton(dialog: SupportStatusDialog, parent: i_2) {
            parent.SupportDialogButton {
                buildDownloadButtonContent(dialog, this)
            }
        }

        private fun buildDownloadButtonContent(dialog: SupportStatusDialog, button: SupportButton) {
            button.R {
                applyDownloadButtonStyle(this)
            }
            button.B {
                bindDownloadClick(dialog, this)
            }
        }

        private fun applyDownloadButtonStyle(attr: DialogButtonAttr) {
            attr.apply {
                text = "立即下载"
                enabled = true
            }
        }

        private fun bindDownloadClick(dialog: SupportStatusDialog, event: ContentState) {
            event.content = {
                onDownloadClicked(dialog)
            }
        }

        private fun onDownloadClicked(dialog: SupportStatusDialog) {
            // Download clicks go to listItems.
            dialog.callbacks.listItems?.invoke()
        }

        private fun isReserved(dialog: SupportStatusDialog): Boolean {
            return dialog.supportStatus == SupportState.RESERVE
        }
    }
}
