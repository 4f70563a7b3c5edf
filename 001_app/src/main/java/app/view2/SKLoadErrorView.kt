/*
 * Builds an error screen: an SKEmptyView for the message and an SKThemeGradientButton, both inside
 * one container. The texts come from SKLoadErrorViewAttr. A button press is forwarded to the click
 * handler stored in SKLoadErrorViewEvent.
 */
package app.view2

import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2

class SKLoadErrorView : p0_2<SKLoadErrorViewAttr, SKLoadErrorViewEvent>() {

    override fun P3(): e2_2<*, *>.() -> Unit = {
        R {
            y2(0xFF101214)
            k4()
            g0(1f)
        }
        j6.a(this) {
            R {
                U3()
                U0(50f)
            }
            skEmptyView {
                R {
                    // viewHeight is not used as a height. It becomes the empty view's logoMargin
                    // and defaults to 0f.
                    logoMargin = this@SKLoadErrorView.e2().viewHeight
                    // tipsContent, empty by default, becomes the text line. The empty view's tips
                    // stays empty, so its default logo shows.
                    defaultTips = this@SKLoadErrorView.e2().tipsContent
                }
            }
            skThemeGradientButton {
                R {
                    h3(34f)
                    // Fixed sizes replace the button attribute's 0f defaults for width, height,
                    // corner radius and font size.
                    btnWidth = 180f
                    btnHeight = 46f
                    // The button attribute declares btnContent lateinit, so it must be assigned
                    // here. It gets this view's observable btnContent, which is empty by default.
                    btnContent = this@SKLoadErrorView.e2().btnContent
                    cornerRadius = 6f
                    fontSize = 16f
                    // This is the same expression as the button attribute's own default for
                    // btnBackground.
                    btnBackground = j0_2.c_3.h()

                }
                B {
                    // SKThemeGradientButton runs this lambda from its Z1 block. The handler is
                    // fetched only then, so one set after building still applies. When the handler
                    // is null, the press does nothing.
                    setClickHandler {
                        this@SKLoadErrorView.f2().getClickHandler()?.invoke()
                    }
                }
            }
        }
    }

    override fun X1(): SKLoadErrorViewAttr {
        return SKLoadErrorViewAttr()
    }

    override fun Y1(): SKLoadErrorViewEvent {
        return SKLoadErrorViewEvent()
    }
}
