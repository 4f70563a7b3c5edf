/*
 * Draws a 46-high launch row with up to two buttons: an optional cloud-computer button and a wider
 * express-version button that can show a floating game-suggestion bubble. The view reads its
 * inputs from LevelCBtnViewAttr through ctx.attr, so supportCloudComputer decides which parts
 * appear and quickGameName decides what the bubble says. Taps go to the nullable onFirstClick and
 * onSecondClick handlers on LevelCBtnViewEvent. The view keeps no state of its own beyond the
 * attribute and event objects that createAttr and createEvent supply.
 */
package levelc

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.ColorStop as GradientStop
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent as JustifyContent

internal class LevelCBtnView : BasePage<LevelCBtnViewAttr, LevelCBtnViewEvent>() {
    override fun body(): BodyBuilder<*, *>.() -> Unit {
        // Captured because inside the returned builder, and in every nested block, this is the
        // current container rather than the view, so attr and event can only be reached through
        // ctx.
        val ctx = this
        return {
            // Outer row: with SPACE_BETWEEN and two children, the first button sits at the start
            // and the second at the end. When the first button is hidden, the single remaining
            // child goes to the start. STRETCH asks the parent to stretch this row along the
            // parent's cross axis.
            View {
                attr {
                    flexDirection(FlexDirection.ROW)
                    justifyContent(JustifyContent.SPACE_BETWEEN)
                    height(46f)
                    alignSelf(AlignItems.STRETCH)
                }
                
                // 云电脑按钮（当supportCloudComputer为true时显示）
                vif({ ctx.attr.supportCloudComputer }) {
                    View {
                        attr {
                            // minWidth equals width so flex layout cannot shrink the button below
                            // 138 when the row is narrow.
                            minWidth(138f)
                            width(138f)
                            height(46f)
                            borderRadius(4f)
                            border(Border(1f, BorderStyle.SOLID, ColorValue(206, 250, 254, 1f)))
                            // Dark gradient toward the top right, with stops at 0, 0.51 and 1
                            // running from the darkest gray to the lightest.
                            backgroundLinearGradient(
                                GradientDirection.TO_TOP_RIGHT,
                                GradientStop(ColorValue(25, 27, 31, 1f), 0f),
                                GradientStop(ColorValue(27, 30, 37, 1f), 0.51f),
                                GradientStop(ColorValue(40, 43, 51, 1f), 1f)
                            )
                            flexDirection(FlexDirection.ROW)
                            justifyContent(JustifyContent.CENTER)
                            alignItems(AlignItems.CENTER)
                            // The gap of 9 plus the text's marginLeft of 4 puts 13 units between
                            // the icon and the label.
                            gap(9f)
                        }
                        
                        // 点击事件
                        event {
                            click {
                                // With no handler set, onFirstClick is null and the tap is
                                // ignored.
                                ctx.event.onFirstClick?.invoke()
                            }
                        }
                        
                        // 云电脑图标
                        Image {
                            attr {
                                width(24f)
                                height(24f)
                                loadCommonImage("launchBtn/levelC/cloud-computer-icon.svg")
                            }
                        }
                        
                        Text {
                            attr {
                                marginLeft(4f)
                                fontSize(16f)
                                fontWeightBold()
                                color(ColorValue.WHITE)
                                text("云电脑")
                            }
                        }
                    }
                }
                
                // Express button, which is always present; it is 196 wide against the first
                // button's 138, with minWidth pinned for the same reason, so it does not shrink.
                View {
                    attr {
                        width(196f)
                        minWidth(196f)
                        height(46f)
                        borderRadius(4f)
                        // Left-to-right gradient; the stops at 0, 0.755 and 1 keep most of the
                        // width in the first two colors and brighten only in the last quarter.
                        backgroundLinearGradient(
                            GradientDirection.TO_RIGHT,
                            GradientStop(ColorValue(9, 235, 181, 1f), 0f),
                            GradientStop(ColorValue(17, 224, 251, 1f), 0.755f),
                            GradientStop(ColorValue(204, 251, 255, 1f), 1f)
                        )
                        flexDirection(FlexDirection.ROW)
                        justifyContent(JustifyContent.CENTER)
                        alignItems(AlignItems.CENTER)
                        // Clipping is off because the suggestion bubble below is positioned
                        // outside this 46-high box and would otherwise be cut off.
                        overflow(false)
                    }
                    
                    // 点击事件
                    event {
                        click {
                            // Same null handling as the first button, using onSecondClick.
                            ctx.event.onSecondClick?.invoke()
                        }
                    }
                    
                    Image {
                        attr {
                            width(24f)
                            height(24f)
                            loadCommonImage("launchBtn/levelC/flash-icon.svg")
                        }
                    }
                    
                    // 云电脑极速版文字
                    Text {
                        attr {
                            marginLeft(4f)
                            fontSize(18f)
                            fontWeightBold()
                            color(ColorValue.WHITE)
                            text("云电脑极速版")
                        }
                    }
                    
                    // 猜你想玩提示（当quickGameName不为空时显示）
                    vif({ ctx.attr.quickGameName.isNotEmpty() }) {
                        View {
                            attr {
                                // Absolute placement against the button: left 0 lines the bubble's
                                // left edge up with the button's, and bottom 54 lifts the bubble's
                                // bottom edge 8 units above the button's top (54 − 46).
                                positionAbsolute()
                                flexDirection(FlexDirection.COLUMN)
                                alignItems(AlignItems.CENTER)
                                left(0f)
                                bottom(54f)
                            }
                            
                            // The card is fixed at 152 wide; after 16 units of horizontal padding
                            // on each side, 120 remain for the label row and the game name.
                            View {
                                attr {
                                    width(152f)
                                    borderRadius(6f)
                                    border(Border(1f, BorderStyle.SOLID, ColorValue(73, 226, 194, 0.85f)))
                                    backgroundColor(ColorValue(29, 31, 36, 0.9f))
                                    flexDirection(FlexDirection.COLUMN)
                                    alignItems(AlignItems.CENTER)
                                    justifyContent(JustifyContent.CENTER)
                                    padding(8f, 16f, 8f, 16f)
                                }
                                
                                View {
                                    attr {
                                        flexDirection(FlexDirection.ROW)
                                        alignItems(AlignItems.CENTER)
                                        justifyContent(JustifyContent.CENTER)
                                    }
                                    
                                    // 五角星图标
                                    Image {
                                        attr {
                                            width(12f)
                                            height(12f)
                                            loadCommonImage("launchBtn/levelC/star-icon.svg")
                                        }
                                    }
                                    
                                    Text {
                                        attr {
                                            marginLeft(2f)
                                            fontSize(12f)
                                            // The label uses the card border's color at 0.85
                                            // alpha, while the name below uses the same color
                                            // fully opaque.
                                            color(ColorValue(73, 226, 194, 0.85f))
                                            text("猜你想玩")
                                        }
                                    }
                                }
                                
                                // 游戏名称
                                Text {
                                    attr {
                                        marginTop(2f)
                                        fontSize(16f)
                                        fontWeightBold()
                                        color(ColorValue(73, 226, 194, 1f))
                                        text(ctx.attr.quickGameName)
                                    }
                                }
                            }
                            
                            // The arrow sits under the card in the column and, centered by
                            // alignItems CENTER, points down toward the button from the card's
                            // middle.
                            Image {
                                attr {
                                    width(15f)
                                    height(8f)
                                    loadCommonImage("launchBtn/levelC/bubble-arrow.svg")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies the attribute object read through ctx.attr; each view gets a new one, so the
     * defaults apply until the caller changes them.
     */
    override fun createAttr(): LevelCBtnViewAttr {
        return LevelCBtnViewAttr()
    }

    /**
     * Supplies the event object whose handlers the click blocks invoke; both handlers start as
     * null.
     */
    override fun createEvent(): LevelCBtnViewEvent {
        return LevelCBtnViewEvent()
    }
}
