package app.sk

import app.components.GameBaseComponent
import app.preplay.IxteNorNoticeItem
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

/**
 * 公告卡片: one row a notice (its title), a line between rows. A tap on a row hands on the notice
 * and its link.
 */
class SKNoticeItemListView : GameBaseComponent<SKNoticeItemAttr, SKNoticeItemEvent>() {
    override fun createState(): SKNoticeItemAttr = SKNoticeItemAttr()
    override fun createViewModel(): SKNoticeItemEvent = SKNoticeItemEvent()
    private var pressedIndex by observable(-1)
    override fun renderBody(): BodyBuilder<*, *>.() -> Unit {
        val ctx = this
        return {
            View {
                attr {
                    width(ctx.viewAttr().itemWidth)
                    backgroundColor(ColorValue(ctx.viewAttr().cardBgColor))
                    borderRadius(6f)
                }
                vforIndex({ ctx.viewAttr().notices }) { notice, index, _ ->
                    // Lines go only between rows, never above the first.
                    if (index > 0) {
                        View {
                            attr {
                                height(0.5f)
                                backgroundColor(ColorValue(ctx.viewAttr().lineColor))
                            }
                        }
                    }
                    View {
                        attr {
                            padding(12f, 12f, 12f, 12f)
                            backgroundColor(ColorValue(if (ctx.pressedIndex == index) ctx.viewAttr().pressedBgColor else ctx.viewAttr().itemBgColor))
                        }
                        event {
                            touchDown { ctx.pressedIndex = index }
                            touchUp { ctx.pressedIndex = -1 }
                            touchCancel { ctx.pressedIndex = -1 }
                            click {
                                ctx.viewEvent().itemClick?.invoke(notice, notice.url)
                            }
                        }
                        Text {
                            attr {
                                text(notice.title)
                                fontSize(13f)
                                lines(1)
                                color(ColorValue(0xFFE6E6E6L))
                            }
                        }
                    }
                }
            }
        }
    }
}

class SKNoticeItemAttr : ComposeAttr() {
    var notices: ObservableList2<IxteNorNoticeItem> = ObservableList2()
    var itemWidth = 0f
    var lineColor = 0L
    var cardBgColor = 0L
    /** The row's colour while it is held down. */
    var pressedBgColor = 0L
    var itemBgColor = 0L

    fun notices(list: List<IxteNorNoticeItem>) { notices = ObservableList2(list) }
    fun itemWidth(value: Float) { itemWidth = value }
    fun lineColor(value: Long) { lineColor = value }
    fun cardBgColor(value: Long) { cardBgColor = value }
    fun pressedBgColor(value: Long) { pressedBgColor = value }
    fun itemBgColor(value: Long) { itemBgColor = value }
}

class SKNoticeItemEvent : ComposeEvent() {
    var itemClick: ((IxteNorNoticeItem, String) -> Unit)? = null

    fun onItemClick(handler: (IxteNorNoticeItem, String) -> Unit) {
        itemClick = handler
    }
}

fun BodyBuilder<*, *>.SKNoticeItemView(init: SKNoticeItemListView.() -> Unit) {
    addChild(SKNoticeItemListView(), init)
}
