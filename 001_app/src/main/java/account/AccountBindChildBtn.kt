/*
 * Renders a bordered, rounded row with a group of two bold texts on one side and a 16-by-16 image
 * on the other. The text strings come from the AccountBindChildBtnAttr that createAttr supplies.
 * body reads that object through viewAttr() while building each text. The label is drawn in white
 * and the content in a lighter grey, and both share one font size and line height so they line up.
 */
package account

import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

class AccountBindChildBtn : BasePage<AccountBindChildBtnAttr, DefaultPageState>() {

    override fun createAttr() = AccountBindChildBtnAttr()

    override fun createEvent() = DefaultPageState()

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        return {
            View {
                attr {
                    flexDirection(FlexDirection.ROW)
                    // SPACE_BETWEEN places the text group at the start and the image at the end,
                    // with all spare width between them.
                    justifyContent(JustifyContent.SPACE_BETWEEN)
                    alignItems(AlignItems.CENTER)
                    border(Border(1f, BorderStyle.SOLID, ColorValue(116, 118, 120, 1f)))
                    borderRadius(4f)
                    padding(12f, 16f, 12f, 15f)
                }
                // This inner row keeps label and content side by side and vertically centred, so
                // they move as one block opposite the image.
                View {
                    attr {
                        flexDirection(FlexDirection.ROW)
                        alignItems(AlignItems.CENTER)
                    }
                    Text {
                        attr {
                            // The observable label is read inside attr, so the text can follow
                            // later assignments to it.
                            content(viewAttr().label)
                            fontSize(14f)
                            lineHeight(20f)
                            fontWeightBold()
                            color(ColorValue(255, 255, 255, 1f))
                        }
                    }

                    Text {
                        attr {
                            content(viewAttr().content)
                            fontSize(14f)
                            lineHeight(20f)
                            fontWeightBold()
                            color(ColorValue(180, 180, 182, 1f))
                        }
                    }
                }

                Image {
                    attr {
                        size(16f, 16f)
                        src("")
                    }
                }
            }
        }
    }
}
