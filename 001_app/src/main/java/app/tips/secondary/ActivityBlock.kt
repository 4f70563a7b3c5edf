/*
 * Renders a titled, padded column of activity cards from a list held in its state. The parent
 * fills ActivityState through attr, then the renderer draws sectionTitle and one wrapped card per
 * dataList entry, passing each card its entry, its index, showMore and the shared report info.
 */
package app.tips.secondary

import app.banner.sectionTitle
import app.components.GameBaseComponent
import app.model.ActivityModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class ActivityBlock : GameBaseComponent<ActivityBlock.ActivityState, TipsCornerMarkBase>() {
    class ActivityState : DialogInfo() {
        /**
         * The renderer reads dataList and reportModuleInfo, so both must be assigned before the
         * first render or Kotlin throws on the lateinit access.
         */
        lateinit var dataList: List<ActivityModule>
        lateinit var reportModuleInfo: V3ReportModuleInfo
        var showMore: Boolean = false
        var title: String = ""
    }

    override fun createState() = ActivityState()

    override fun createRenderer(): BodyBuilder<*, *>.() -> Unit = {
        withDivView {
            attr {
                paddingLeft(16f)
                paddingRight(16f)
                width(getContentWidth())
            }
            sectionTitle {
                attr {
                    fontSize = 0f
                    title = state.title
                    offset = 20f
                }
            }
            state.dataList.forEachIndexed { index, data ->
                // each card sits in its own wrapper that carries the spacing
                withDivView {
                    attr {
                        // Only the first wrapper has no top gap: for three entries the margins are
                        // 0, 16 and 16.
                        marginTop(if (index == 0) 0f else 16f)
                    }
                    activityCard {
                        attr {
                            this.activity = data
                            // Every card gets the same showMore flag.
                            this.highlighted = this@ActivityBlock.state.showMore
                            this.position = index
                            this.reportModuleInfo = this@ActivityBlock.state.reportModuleInfo
                        }
                    }
                }
            }
        }
    }
}
