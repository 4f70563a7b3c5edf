/*
 * Draws a rounded, padded panel holding an optional heading and one SeriesGameItemView per
 * dataList entry. The parent sets ListState through attr. The renderer uses pageIndex for the
 * panel's top margin and forwards it, with each item's index and the shared report info, to every
 * item.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import app.model.ListModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.views.Text as textDirector
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import ui.dsl.addHeading14

class ListBlock : GameBaseComponent<ListBlock.ListState, TipsCornerMarkBase>() {
    class ListState : DialogInfo() {
        var pageIndex: Int = 0
        /**
         * dataList and reportModuleInfo are lateinit, so both must be set before render.
         */
        lateinit var dataList: List<ListModule>
        var title: String = ""
        lateinit var reportModuleInfo: V3ReportModuleInfo
    }

    override fun createState() = ListState()

    override fun createRenderer(): BodyBuilder<*, *>.() -> Unit = {
        withDivView {
            attr {
                paddingLeft(16f)
                paddingRight(16f)
                width(getContentWidth())
                backgroundColor(0xFF181B1FL)
                borderRadius(8f)
                overflow(true)
                // Only page 0 sits flush; any other pageIndex adds a 16 gap above the panel.
                marginTop(if (state.pageIndex == 0) 0f else 16f)
            }
            // An empty title drops the whole heading wrapper, not just its text.
            if (state.title.isNotEmpty()) {
                withDivView {
                    attr {
                        paddingTop(16.42f)
                        marginBottom(16f)
                        marginLeft(16f)
                    }
                    textDirector {
                        attr {
                            addHeading14(state.title)
                        }
                    }
                }
            }
            withDivView {
                attr {
                    paddingTop(16f)
                    paddingBottom(16f)
                    marginBottom(5f)
                    marginRight(16f)
                }
                state.dataList.forEachIndexed { index, data ->
                    seriesGameItem {
                        attr {
                            this.data = data
                            // The item receives its list index through width and the page index
                            // through height.
                            this.width = index
                            this.height = this@ListBlock.state.pageIndex
                            this.reportModuleInfo = this@ListBlock.state.reportModuleInfo
                        }

                    }
                }
            }
        }
    }
}
