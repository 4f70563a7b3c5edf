/*
 * Lays out rank cards in a list whose minimum height follows the longest rankListValue among the
 * modules. createRenderer computes that height once from state.dataList before it returns the
 * render block, so the state must be filled first, and later changes to the list are not seen by
 * this closure. Every card gets its module, its index, a leading gap, a width derived from the
 * content width, the shared height and the report info.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import app.model.Module
import app.model.V3ReportModuleInfo
import app.ui.ItemAlign as LayoutMode
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.List as withListView
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class RankBlock : GameBaseComponent<RankBlock.RankState, TipsCornerMarkBase>() {
    class RankState : DialogInfo() {
        lateinit var dataList: List<Module>
        lateinit var topModuleId: String
        lateinit var reportModuleInfo: V3ReportModuleInfo
    }

    override fun createState() = RankState()

    override fun createRenderer(): BodyBuilder<*, *>.() -> Unit {
        val dataList = state.dataList
        // Stays null for an empty list, and the height formula turns null into 0.
        var maxItems: Int? = null;
        val iterator = dataList.iterator()
        if (iterator.hasNext()) {
            var max = iterator.next().rankListValue.size;
            while (iterator.hasNext()) {
                val count = iterator.next().rankListValue.size;
                if (max < count) {
                    max = count
                }
            }
            maxItems = max
        }
        // Sizes 2, 5 and 3 give maxItems 5, so the height is 70 plus five times scaleValue(80f);
        // an empty list gives 70.
        val itemHeight = 70f + scaleValue(80f) * (maxItems ?: 0) //列表布局动态高度
        return {
            withListView {
                attr {
                    fillWidth()//listview 自动撑满
                    width(getContentWidth())
                    minHeight(itemHeight)
                    overflow(true)
                    setProp("clickable", false)
                    setAlignment(LayoutMode.SELF_FIRST, LayoutMode.SELF_FIRST)
                }
                withDivView {
                    attr {
                        fillWidth()//divView自动撑满
                        paddingTop(16f)
                        paddingBottom(16f)
                    }
                    event {
                        // The click handler is empty, so a tap on this container runs nothing.
                        click { }
                    }
                    dataList.forEachIndexed { index, item ->
                        homeGameRankCard {
                            attr {
                                // There is no gap before the first card: for three cards barWidth
                                // is 0, 12 and 12.
                                barWidth = if (index > 0) ITEM_SPACING else 0f
                                rankModule = item
                                containerWidth = computeItemHeight()
                                position = index
                                maxHeight = itemHeight
                                reportModuleInfo = this@RankBlock.state.reportModuleInfo
                            }
                        }
                    }
                }
            }
        }
    }

    private fun computeItemHeight(): Float {
        // Scales the content width by 0.72, so a content width of 375 gives 270.
        return getContentWidth() * HEIGHT_RATIO;
    }

    companion object {
        const val ITEM_SPACING = 12f;
        const val HEIGHT_RATIO = 0.72f;
    }
}
