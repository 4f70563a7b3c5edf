/*
 * Wraps a Kuikly button that is configured from SKThemeGradientButtonAttr, apart from two fixed
 * Color values. Its Z1 callback is forwarded to the handler held in SKThemeGradientButtonEvent.
 * The handler is looked up each time Z1 fires, so it can be set or replaced after the build. If
 * none is set, nothing runs.
 */
package app.view2

import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.views.compose.ButtonBuilders as u_2

class SKThemeGradientButton : p0_2<SKThemeGradientButtonAttr, SKThemeGradientButtonEvent>() {

    override fun P3(): e2_2<*, *>.() -> Unit = {
        u_2.a(this) {
            R {
                // Corner radius, width and height all default to 0f in the attribute, so callers
                // set them, as SKLoadErrorView does.
                E2(this@SKThemeGradientButton.e2().cornerRadius)
                C0(this@SKThemeGradientButton.e2().btnWidth)
                w1(this@SKThemeGradientButton.e2().btnHeight)
                K4 {
                    // btnContent is lateinit. Reading it here throws
                    // UninitializedPropertyAccessException unless the caller assigned it first.
                    w4(this@SKThemeGradientButton.e2().btnContent)
                    Y3(this@SKThemeGradientButton.e2().fontSize)
                    k4()
                    // btnBackground is passed inside the K4 block with the text values. It is not
                    // passed at the outer level, where the two fixed colours are set.
                    U3(this@SKThemeGradientButton.e2().btnBackground)
                }
                // These two Color values are constant and cannot be changed through the attribute.
                V0(j0_2(0xFF005CEA))
                C4(j0_2(0xFF0286FF))
            }
            B {
                Z1 {
                    this@SKThemeGradientButton.f2().getClickHandler()?.invoke()
                }
            }
        }
    }

    override fun X1(): SKThemeGradientButtonAttr {
        return SKThemeGradientButtonAttr()
    }

    override fun Y1(): SKThemeGradientButtonEvent {
        return SKThemeGradientButtonEvent()
    }
}
