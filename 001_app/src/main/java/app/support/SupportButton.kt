/*
 * Renders a support-dialog button: a View holding one Text, styled from the DialogButtonAttr state
 * and running the content handler of its ContentState when clicked. contentInitializer passes the
 * component and its container to companion helpers. Those helpers add the View, apply its
 * attributes, bind its click and then add the label, in that order.
 */
package app.support

import com.tencent.kuikly.core.views.Text as a
import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.View as a
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.event.ClickParams as c

class SupportButton : GameBaseComponent<DialogButtonAttr, ContentState>() {
    /**
     * Read from event on every access, so onButtonClicked runs whatever content handler is set at
     * click time, not the one present at build time.
     */
    private val callbacks get() = event

    override fun contentInitializer(): e2_2<*, *>.() -> Unit = { attachButton(this@SupportButton, this) }

    override fun createState(): DialogButtonAttr = DialogButtonAttr()

    override fun createCallbacks(): ContentState = ContentState()

    companion object {
        private fun attachButton(button: SupportButton, body: e2_2<*, *>) {
            // Text and View are both imported as a; the receiver type i6_2 of the anonymous
            // function picks which of them is called.
            body.a(fun i6_2.() {
                buildButtonView(button, this)
            })
        }

        private fun buildButtonView(button: SupportButton, container: i6_2) {
            container.R {
                applyButtonStyle(button, this)
            }
            container.B {
                bindButtonClick(button, this)
            }
            container.a(fun gg_2.() {
                buildButtonLabel(button, this)
            })
        }

        private fun applyButtonStyle(button: SupportButton, container: g6_2) {
            container.apply {
                C0(150f)
                w1(38f)
                E2(4f)
                // enabled only selects the color here: accentBlueDark when true, overlaySubtle
                // when false.
                V0(if (button.state.enabled) AppColors.accentBlueDark else AppColors.overlaySubtle)
                k4()
                U3()
            }
        }

        private fun bindButtonClick(button: SupportButton, container: h6_2) {
            container.Z1 {
                onButtonClicked(button, it)
            }
        }

        private fun onButtonClicked(button: SupportButton, event: c) {
            // Nothing happens when no content handler is set; enabled is not checked here, so a
            // button with enabled false still runs its handler when clicked.
            button.callbacks.content?.invoke()
        }

        private fun buildButtonLabel(button: SupportButton, container: gg_2) {
            container.R {
                applyButtonLabelStyle(button, this)
            }
        }

        private fun applyButtonLabelStyle(button: SupportButton, label: ag_2) {
            label.apply {
                w4(button.state.text)
                Y3(14f)
                f4()
                U3(j0_2.c_3.h())
            }
        }
    }
}
