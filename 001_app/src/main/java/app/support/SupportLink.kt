/*
 * Renders a single clickable Text whose label and optional extra value come from SupportLinkState,
 * and whose click runs the pending handler of its SingleState.
 */
package app.support

import com.tencent.kuikly.core.views.Text as a
import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.TextEvent as cg_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.event.ClickParams as c

class SupportLink : GameBaseComponent<SupportLinkState, SingleState>() {
    /**
     * Read from event on each access, so the handler in place at click time is the one that runs.
     */
    private val callbacks get() = event

    override fun contentInitializer(): e2_2<*, *>.() -> Unit = { attachLink(this@SupportLink, this) }

    override fun createState(): SupportLinkState = SupportLinkState()

    override fun createCallbacks(): SingleState = SingleState()

    companion object {
        private fun attachLink(link: SupportLink, body: e2_2<*, *>) {
            // The gg_2 receiver picks the Text overload among the two functions imported as a.
            body.a(fun gg_2.() {
                buildLinkContent(link, this)
            })
        }

        private fun buildLinkContent(link: SupportLink, text: gg_2) {
            text.R {
                applyLinkStyle(link, this)
            }
            text.B {
                bindLinkClick(link, this)
            }
        }

        private fun applyLinkStyle(link: SupportLink, attr: ag_2) {
            attr.apply {
                w4(link.state.text)
                Y3(13f)
                b4()
                U3(AppColors.accentBlue)
                // A non-positive value leaves the default spacing untouched
                if (link.state.textSize > 0f) {
                    h3(link.state.textSize)
                }
            }
        }

        private fun bindLinkClick(link: SupportLink, event: cg_2) {
            event.Z1 {
                onLinkClicked(link, it)
            }
        }

        private fun onLinkClicked(link: SupportLink, event: c) {
            // If no handler is set, the click does nothing.
            link.callbacks.pending?.invoke()
        }
    }
}
