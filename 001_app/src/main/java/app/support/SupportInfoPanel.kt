/*
 * Renders the header block the support dialogs share: a column with a row of icon and two text
 * lines, a thin divider row, and then any extra content the caller put in SupportItemState. The
 * icon source and all text come from the state fields label, title and detail. Each build helper
 * calls a matching apply helper from its R block, passing the view's attribute object.
 */
package app.support

import com.tencent.kuikly.core.views.Text as a
import com.tencent.kuikly.core.views.Image as a
import app.components.GameBaseComponent
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.layout.FlexAlign as b_2
import com.tencent.kuikly.core.layout.FlexDirection as c

class SupportInfoPanel : GameBaseComponent<SupportItemState, EmptyState>() {

    override fun createState(): SupportItemState = SupportItemState()

    override fun createCallbacks(): EmptyState = EmptyState()

    override fun contentInitializer(): e2_2<*, *>.() -> Unit = { attachInfoPanel(this@SupportInfoPanel, this) }

    companion object {
        private fun attachInfoPanel(panel: SupportInfoPanel, body: e2_2<*, *>) {
            // Text, Image and View are all imported as a; the receiver type of each anonymous
            // function picks the overload, here i6_2 for View.
            body.a(fun i6_2.() {
                buildPanel(panel, this)
            })
        }

        private fun buildPanel(panel: SupportInfoPanel, container: i6_2) {
            container.R {
                applyPanelLayout(this)
            }
            // The order of these calls fixes the child order: header row, then divider, then
            // caller content.
            container.a(fun i6_2.() {
                buildHeaderRow(panel, this)
            })
            container.a(fun i6_2.() {
                buildDividerRow(this)
            })

            // Extra content supplied by the caller goes below the divider
            val currentState = panel.state
            // content runs with the outer column as its receiver, so anything it adds becomes a
            // sibling of the header and divider; a null content adds nothing.
            if (currentState.content != null) {
                currentState.content!!.invoke(container)
            }
        }

        private fun applyPanelLayout(container: g6_2) {
            container.apply {
                H0(c.COLUMN)
                b1(b_2.STRETCH)
            }
        }

        private fun buildHeaderRow(panel: SupportInfoPanel, container: i6_2) {
            container.R {
                applyHeaderRowStyle(this)
            }
            // The r7_2 receiver picks the Image overload of a, and adding it first puts the icon
            // ahead of the text column in the row.
            container.a(fun r7_2.() {
                buildIcon(panel, this)
            })
            container.a(fun i6_2.() {
                buildTextColumn(panel, this)
            })
        }

        private fun applyHeaderRowStyle(container: g6_2) {
            container.apply {
                b4()
                U3()
                w1(44f)
            }
        }

        private fun buildIcon(panel: SupportInfoPanel, leading: r7_2) {
            leading.R {
                applyIconStyle(panel, this)
            }
        }

        /**
         * label must be an image source. SupportStatusDialog fills it with
         * DevicePlatform.WINDOWS.label.
         */
        private fun applyIconStyle(panel: SupportInfoPanel, image: d7_2) {
            image.apply {
                C0(24f)
                w1(24f)
                f3(4f)
                loadPageImage(panel.state.label)
            }
        }

        private fun buildTextColumn(panel: SupportInfoPanel, column: i6_2) {
            column.R {
                applyTextColumnStyle(this)
            }
            column.a(fun gg_2.() {
                buildTitleText(panel, this)
            })
            column.a(fun gg_2.() {
                buildSubtitleText(panel, this)
            })
        }

        private fun applyTextColumnStyle(attr: g6_2) {
            attr.apply {
                f3(12f)
                g0(1f)
            }
        }

        private fun buildTitleText(panel: SupportInfoPanel, text: gg_2) {
            text.R {
                applyTitleStyle(panel, this)
            }
        }

        private fun applyTitleStyle(panel: SupportInfoPanel, attrs: ag_2) {
            attrs.apply {
                // SupportStatusDialog sets this title to a fixed platform name.
                w4(panel.state.title)
                Y3(16f)
                b4()
                U3(AppColors.textPrimary)
            }
        }

        private fun buildSubtitleText(panel: SupportInfoPanel, text: gg_2) {
            text.R {
                applySubtitleStyle(panel, this)
            }
        }

        private fun applySubtitleStyle(panel: SupportInfoPanel, attrs: ag_2) {
            attrs.apply {
                h3(2f)
                // SupportStatusDialog sets detail to the text chosen for the current support
                // status.
                w4(panel.state.detail)
                Y3(12f)
                b4()
                U3(AppColors.textMuted)
            }
        }

        /**
         * The divider row has no children; it is a View whose only content is its attributes,
         * colored AppColors.dividerSubtle.
         */
        private fun buildDividerRow(container: i6_2) {
            container.R {
                applyDividerStyle(this)
            }
        }

        private fun applyDividerStyle(container: g6_2) {
            container.apply {
                b4()
                w1(1f)
                V0(AppColors.dividerSubtle)
                h3(12f)
                e3(13f)
            }
        }
    }
}
