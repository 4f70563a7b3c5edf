/*
 * Renders one activity card whose layout depends on the state's highlighted flag, and reports the
 * card's exposure and clicks. A highlighted card is 1.33 times the content width tall, with the
 * cover filling it and the text on a bottom gradient strip. A normal card is 0.36 times the width
 * tall. It puts the cover on the right 55% and the text on the left 45%, over a faded, blurred
 * copy of the cover. Appearing reports EXPOSE. A click reports IMG_CLICK and then opens the item's
 * jumpUrl.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import com.tencent.kuikly.core.base.event.didAppear as appear
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.layout.FlexAlign as AlignItems
import app.model.ActivityModule
import app.model.ReportStatus
import app.report2.SchemeNavigator
import app.report2.getPage
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import ui.dsl.addCaption12 as caption12
import ui.dsl.addHeading10 as heading10
import ui.dsl.addHeading16 as heading16
import ui.dsl.resetLayout

/**
 * 单个卡片：封面图 + 标题、描述与时间标签
 */
class PostCardBlock : GameBaseComponent<ActivityCardState, TipsCornerMarkBase>() {

    override fun createAttr() = ActivityCardState()

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        // Both values are read once, when body builds, and the closures below capture these locals
        // rather than reading the state again.
        val item = viewAttr().activity
        val isBigSize = viewAttr().highlighted

        return {
            View {
                attr {
                    width(this@PostCardBlock.getContentWidth())
                    // Example: with a content width of 300, a highlighted card is 399 tall and a
                    // normal card is 108 tall.
                    height(this@PostCardBlock.getContentWidth() * if (isBigSize) 1.33f else 0.36f)
                    backgroundColor(0xFF181B1FL)
                    borderRadius(8f)
                    // Clips the absolutely positioned cover and info area to the card's rounded
                    // bounds.
                    overflow(true)
                    positionRelative()
                }
                event {
                    click {
                        // The click report is sent before openUrl is called with the item's
                        // jumpUrl.
                        this@View.reportModuleInfo(item, isBigSize, ReportStatus.IMG_CLICK)
                        SchemeNavigator.openUrl(this@event, item.jumpUrl)
                    }
                    appear {
                        this@View.reportModuleInfo(item, isBigSize, ReportStatus.EXPOSE)
                    }
                }

                // 封面图
                View {
                    attr {
                        absolutePosition()
                        right(0f)
                        top(0f)
                        if (isBigSize) {
                            bottom(0f)
                            left(0f)
                        } else {
                            // In the normal layout the cover is anchored top-right. Its height is
                            // width / 2.8, so a width of 300 gives about 107, just under the 108
                            // card height.
                            width(this@PostCardBlock.getContentWidth() * 0.55f)
                            height(this@PostCardBlock.getContentWidth() / 2.8f)
                        }
                        overflow(true)
                    }
                    Image {
                        attr {
                            resetLayout()
                            objectFitContain()
                            loadRemoteImage(item.imageUrl)
                        }
                    }
                }

                // 信息区
                View {
                    attr {
                        absolutePosition()
                        left(0f)
                        if (isBigSize) {
                            right(0f)
                            bottom(0f)
                            height(100f)
                            // The strip is 100 high and fades from nearly opaque black at its
                            // bottom edge to fully transparent at its top.
                            backgroundLinearGradient(
                                Direction.TO_TOP,
                                ColorStop(ColorValue(0xEE000000L), 0f),
                                ColorStop(ColorValue(0x00000000L), 1f)
                            )
                        } else {
                            top(0f)
                            // This 45% and the cover's 55% together span the full width without
                            // overlapping.
                            width(this@PostCardBlock.getContentWidth() * 0.45f)
                            height(this@PostCardBlock.getContentWidth() / 2.8f)
                        }
                    }

                    // 小尺寸时显示的半透明封面
                    if (!isBigSize) {
                        // Only the normal layout draws this second copy of the cover, at 0.55
                        // alpha with blur radius 20, behind the text.
                        Image {
                            attr {
                                resetLayout()
                                objectFitContain()
                                alpha(0.55f)
                                loadRemoteImage(item.imageUrl)
                                blurRadius(20f)
                            }
                        }
                    }

                    // 标题 + 描述区
                    View {
                        attr {
                            resetLayout()
                            flexDirectionColumn()
                            justifyContentCenter()
                            // Highlighted cards use 15-unit padding and normal cards use 10.
                            if (isBigSize) padding(15f) else padding(10f)
                        }

                        Text {
                            attr {
                                heading16(item.title)
                                color(0xFFFFFFFFL)
                                lines(1)
                                textOverflowTail()
                            }
                        }

                        Text {
                            attr {
                                marginTop(10f)
                                caption12(item.desc)
                                color(0xFFDFDFE0L)
                                // Highlighted cards show one description line and normal cards up
                                // to two. Longer text is cut at the tail.
                                lines(if (isBigSize) 1 else 2)
                                textOverflowTail()
                            }
                        }

                        // 时间标签
                        View {
                            attr {
                                marginTop(10f)
                                height(20f)
                                borderRadius(2.42f)
                                paddingLeft(7.5f)
                                paddingRight(7.5f)
                                backgroundColor(0x1AFFFFFFL)
                                // FLEX_START keeps the time tag only as wide as its text plus
                                // padding instead of stretching across the column.
                                alignSelf(AlignItems.FLEX_START)
                                justifyContentCenter()
                            }
                            Text {
                                attr {
                                    heading10(item.time)
                                    color(0xFFFFFFFFL)
                                    fontWeightMedium()
                                    lines(1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 上报卡片点击/曝光事件
     */
    private fun DivView.reportModuleInfo(
        item: ActivityModule,
        isHighlighted: Boolean,
        status: ReportStatus
    ) {
        // Nothing is reported while the state's visible flag is false.
        if (this@PostCardBlock.viewAttr().visible) {
            // The card's position is sent as eleOrder. It is also sent as rowId for normal cards
            // or as colId for highlighted ones, with the other set to 0. Example: a highlighted
            // card at position 3 sends rowId 0 and colId 3.
            getPage(this).reportModuleInfo(
                item.id,
                status = status,
                moduleInfo = this@PostCardBlock.viewAttr().reportModuleInfo,
                cdnUrl = item.imageUrl,
                title = item.title,
                eleOrder = this@PostCardBlock.viewAttr().position,
                rowId = if (!isHighlighted) this@PostCardBlock.viewAttr().position else 0,
                colId = if (isHighlighted) this@PostCardBlock.viewAttr().position else 0
            )
        }
    }
}
