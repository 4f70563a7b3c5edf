/*
 * Renders a community section as one column with 16-unit side margins. A section title comes
 * first, followed by one post card for each entry in the state's dataList. An empty list leaves
 * only the title. Each card gets its post, its list index and the shared report module info.
 */
package app.tips.secondary

import app.banner.sectionTitle as SectionTitle
import app.components.GameBaseComponent
import com.tencent.kuikly.core.base.ComposeAttr as BaseState
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import app.model.CommunityModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.views.View

/**
 * 包含独立的标题栏和帖子卡片列表
 */
class CommunityBlock : GameBaseComponent<CommunityBlock.CommunityBlockState, TipsCornerMarkBase>() {

    /**
     * Both lateinit fields must be assigned in the caller's init block before body reads them;
     * otherwise the read throws UninitializedPropertyAccessException.
     */
    class CommunityBlockState : BaseState() {
        var sectionTitle: String = ""
        lateinit var dataList: List<CommunityModule>
        lateinit var reportModuleInfo: V3ReportModuleInfo
    }

    override fun createAttr() = CommunityBlockState()

    override fun body(): BodyBuilder<*, *>.() -> Unit = {
        View {
            attr {
                marginLeft(16f)
                marginRight(16f)
                width(this@CommunityBlock.getContentWidth())
            }

            // 标题栏
            SectionTitle {
                attr {
                    topMargin = 0f
                    title = this@CommunityBlock.viewAttr().sectionTitle
                }
            }

            // 帖子卡片列表
            this@CommunityBlock.viewAttr().dataList.forEachIndexed { index, postModule ->
                CommunityPostCard {
                    attr {
                        post = postModule
                        // The zero-based index in dataList is passed as mode, so the first card
                        // gets 0 and the second gets 1.
                        mode = index
                        reportModuleInfo = this@CommunityBlock.viewAttr().reportModuleInfo
                    }
                }
            }
        }
    }
}
