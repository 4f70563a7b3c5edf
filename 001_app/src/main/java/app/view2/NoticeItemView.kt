/*
 * Renders a notice card. state.items is split once into a cover notice and up to TAG_ROWS list
 * notices, which appear as an optional full-width cover image above an optional list area, inside
 * a rounded, clipped frame. The list area stacks three layers: notice rows at z 2, a diagonal
 * gradient at z 1 and a fixed background image. The number of list notices sets sizeRatio, which
 * gives the height of every list layer, so buildContent has to choose it before the lambda it
 * returns lays them out. Taps on the cover or on a row pass that notice and its url to the events
 * handler.
 */
package app.view2

import app.jalderel.base.loadRemoteImage
import app.preplay.IxteNorNoticeItem
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.Image as withImageView
import com.tencent.kuikly.core.views.Text as withTextView
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.ColorStop as GradientStop
import com.tencent.kuikly.core.base.ViewContainer as ViewBuilder
import com.tencent.kuikly.core.directives.ConditionView as BranchNode
import ui.conditional.addIf
import com.tencent.kuikly.core.reactive.handler.observable as reactive
import app.view2.TextChangeEvent as NoticeItemEvent

/**
 * 首页公告列表项视图
 *
 * 支持顶部大图公告区域和底部列表式公告区域。
 *
 * **布局结构：**
 * ```
 * ┌─────────────────────────────────────────┐
 * │  公告封面图（baseSize × 0.28）            │  ← buildCoverImage
 * ├─────────────────────────────────────────┤
 * │  公告列表区域                             │  ← buildListContainer
 * │    ├── 公告列表项 × N（最多2条）           │  ← buildNoticeItems
 * │    │     ├── 标签徽章（公告/活动）         │  ← buildItemLabel
 * │    │     └── 公告标题                     │  ← buildItemTitle
 * │    ├── 渐变装饰层                         │  ← buildDecoration
 * │    └── 背景图片层                         │  ← buildBackground
 * └─────────────────────────────────────────┘
 * ```
 *
 * **布局模式：**
 * - 单条列表公告：[sizeRatio] = [SINGLE_RATIO]，紧凑布局
 * - 其他情况：[sizeRatio] = [DEFAULT_RATIO]，标准布局，最多显示2条
 */
class NoticeItemView : BasePage<NoticeItemState, NoticeItemEvent>() {

    companion object {
        const val NOTICE_HEIGHT = 15f

        /** 封面图片高度与基准尺寸的比例 */
        const val IMAGE_RATIO = 0.27988338f

        /** 列表公告不是单条时的高度比例 */
        const val DEFAULT_RATIO = 0.20408164f

        /** 单条公告布局时的高度比例 */
        const val SINGLE_RATIO = 0.14577259f

        /** 底部列表最多显示的公告条数 */
        const val TAG_ROWS = 2
    }

    /** 公告列表区域高度与基准尺寸比例的响应式属性 */
    var sizeRatio by reactive(DEFAULT_RATIO)

    /**
     * The split into cover and list notices happens once per buildContent call; the returned
     * lambda captures coverNotice and listNotices and does not read state.items again.
     */
    override fun buildContent(): ViewBuilder<*, *>.() -> Unit {
        // 从公告列表中提取封面公告和列表公告（最多2条）
        var coverNotice: IxteNorNoticeItem? = null
        val listNotices = mutableListOf<IxteNorNoticeItem>()
        // The first item with a non-empty cover becomes the cover. Every other item,
        // including a later one that also has a cover, goes to the list until it holds TAG_ROWS
        // (2) items. Items after that are dropped. A null items list leaves both empty, so nothing
        // renders below the outer frame.
        state.items?.forEachIndexed { index, item ->
            if (coverNotice == null && item.cover.isNotEmpty()) {
                coverNotice = item  // 第一条有封面的公告用于封面展示
            } else if (listNotices.size <= TAG_ROWS - 1) {
                listNotices.add(item)  // 后续公告用于列表展示
            }
        }

        // 根据列表公告数量选择布局比例
        sizeRatio = if (listNotices.size == 1) SINGLE_RATIO else DEFAULT_RATIO

        return {
            withDivView {
                attr {
                    width(state.baseSize)
                    // clipToBounds together with cornerRadius cuts every child to the rounded
                    // frame, including the gradient layer, which is wider than the frame.
                    clipToBounds()
                    cornerRadius(6f)
                    border(Border(0.5f, BorderStyle.SOLID, ColorValue(0x1AD9D9D9L)))
                }
                // 封面公告图区域（条件渲染：有封面时展示）
                addIf({ coverNotice?.cover?.isNotEmpty() == true}) {
                    buildCoverImage(coverNotice, this)
                }
                // 多条公告列表区域（条件渲染：有列表公告时展示）
                addIf({ listNotices.isNotEmpty() }) {
                    // This wrapper div gets its width, background colour and visibility from
                    // buildListContainer, which sets attr on the parent it is given.
                    withDivView {
                        buildListContainer(listNotices, this)
                    }
                }
            }
        }
    }

    override fun createEvents(): NoticeItemEvent = NoticeItemEvent()
    override fun createState(): NoticeItemState = NoticeItemState()

    /**
     * 构建封面公告图区域
     *
     * 展示第一条有封面图的公告图片，设置固定宽度和比例高度，
     * 图片使用 aspectFill 填充，点击触发公告点击事件。
     */
    private fun buildCoverImage(
        coverNotice: IxteNorNoticeItem?,
        parentView: BranchNode
    ) {
        parentView.withImageView {
            attr {
                width(state.baseSize)
                // At baseSize 300 the cover is about 84.0 tall.
                height(state.baseSize * IMAGE_RATIO)  // 固定高度：基准尺寸的顶部大图比例
                alpha(1f)
                aspectFill()  // 图片等比例裁剪填充，避免拉伸
                // Inside the addIf guard coverNotice is non-null, so the empty-string fallback
                // only satisfies the nullable type.
                loadRemoteImage(
                    coverNotice?.cover ?: ""
                )
            }
            event {
                onClick {
                    // With no handlerFunc set, the tap is ignored. A missing url is passed as
                    // an empty string.
                    coverNotice?.let { events.getHandlerFunc()?.invoke(it, it.url) }
                }
            }
        }
    }

    /**
     * 构建公告列表容器
     *
     * 包含以下子层：
     * 1. 公告项内容区域（公告项列表）
     * 2. 装饰层（背景渐变）
     * 3. 背景层（公告装饰背景图）
     *
     * @param tags 要显示的公告列表（最多 [TAG_ROWS] 条）
     */
    private fun buildListContainer(tags: List<IxteNorNoticeItem>, parentView: DivView) {
        // The row layer and the gradient layer are both absolutely positioned, so the background
        // layer, added last, is the only child of this container that sits in normal flow.
        parentView.attr {
            width(state.baseSize)
            backgroundColor(0xFF26282A)
            visibility(true)
        }
        // 公告项内容区域
        buildNoticeItems(tags, parentView)
        // 渐变装饰层
        buildDecoration(parentView)
        // 背景图片层
        buildBackground(parentView)
    }

    /**
     * 构建公告项列表
     *
     * 遍历 [tags] 逐一渲染每条公告项，每条项展示：
     * - 公告类型标签徽章（公告/活动）
     * - 公告标题
     *
     * @param tags 当前需要展示的公告列表
     */
    private fun buildNoticeItems(tags: List<IxteNorNoticeItem>, parentView: DivView) {
        // The layer is pinned at the top-left at z 2 so the text sits above the gradient at z 1.
        // Its height, baseSize × sizeRatio, matches the other two layers, and the 10 and 15
        // paddings inset the rows from the edges.
        parentView.withDivView {
            attr {
                padding(10f, 15f, 10f, 15f)
                zIndex(2)
                alpha(1f)
                absolutePosition(0f, 0f)
                width(state.baseSize)
                height(state.baseSize * sizeRatio)
                centerContent()
            }
            // There is one row per notice, at most TAG_ROWS, because buildContent caps the list.
            for (notice in tags) {
                withDivView {
                    attr {
                        alpha(1f)
                        fillWidth()
                        alignItemsCenter()
                    }
                    event {
                        onClick {
                            // Each row sends its own notice and url; with no handler set the tap
                            // is ignored.
                            events.getHandlerFunc()?.invoke(notice, notice.url)
                        }
                    }
                    buildItemLabel(notice, this)
                    buildItemTitle(notice, this)
                }
            }
        }
    }

    /**
     * 构建公告类型标签徽章
     *
     * 展示"公告"或"活动"标签：
     * - type == 1 → 显示"公告"
     * - type != 1 → 显示"活动"
     *
     * 背景色使用 [NoticeItemState.badgeColor]。
     *
     * @param notice 当前公告数据项
     */
    private fun buildItemLabel(notice: IxteNorNoticeItem, parentView: DivView) {
        parentView.withDivView {
            attr {
                // The badge colour comes from state and is the same for every row whatever its
                // type.
                backgroundColor(state.badgeColor)
                padding(1f, 5f, 1f, 5f)
                margin(3f, 0f, 0f, 3f)
            }
            withTextView {
                attr {
                    // Only type 1 reads as the notice label; every other value, including 0,
                    // shows the activity label.
                    text(if (notice.type == 1) "公告" else "活动")
                    fontSize(12f)
                    lineHeight(18f)
                    color(ColorValue.Palette.textPrimary())
                }
            }
        }
    }

    /**
     * 构建公告标题
     *
     * 展示公告标题文本，单行省略显示。
     *
     * @param notice 当前公告数据项
     */
    private fun buildItemTitle(notice: IxteNorNoticeItem, parentView: DivView) {
        parentView.withDivView {
            attr {
                alpha(1f)
                visibility(true)
            }
            withTextView {
                attr {
                    text(notice.title)
                    fontSize(12f)  // 公告标题字号较小
                    marginStart(10f)
                    lineHeight(18f)
                    lines(1)       // 单行
                    // Together with lines(1), a long title is cut off at its end instead of
                    // wrapping.
                    textOverFlowTail()
                    color(ColorValue.Palette.textPrimary())
                }
            }
        }
    }

    /**
     * 构建渐变装饰层
     *
     * 在公告项区域之下叠加一个对角渐变色块：
     * - 渐变方向：从左下到右上（TO_TOP_RIGHT）
     * - 颜色：[NoticeItemState.gradientStart] → [NoticeItemState.gradientMiddle] → [NoticeItemState.gradientEnd]
     * - zIndex(1)，在公告文字图层（zIndex(2)）之下
     */
    private fun buildDecoration(parentView: DivView) {
        parentView.withDivView {
            attr {
                // The only non-zero margin is baseSize × sizeRatio, about 61.2 at baseSize 300
                // with two list notices. The block is 1.2 × baseSize wide (360 at baseSize 300),
                // so it is wider than the frame, and the outer clipToBounds cuts off the overflow.
                margin(
                    0f, state.baseSize * sizeRatio,
                    0f, 0f
                )
                width(state.baseSize * 1.2f)
                height(state.baseSize * sizeRatio)
                zIndex(1)
                alpha(1f)
                absolutePosition(0f, 0f)
                // With stops at 0, 0.3 and 0.5, the end colour fills the remaining half of the
                // gradient line.
                backgroundLinearGradient(
                    GradientDirection.TO_TOP_RIGHT,
                    GradientStop(
                        ColorValue(state.gradientStart),
                        0f
                    ),
                    GradientStop(
                        ColorValue(state.gradientMiddle),
                        0.3f
                    ),
                    GradientStop(
                        ColorValue(state.gradientEnd),
                        0.5f
                    )
                )
            }
        }
    }

    /**
     * 构建公告装饰背景图片层
     *
     * 加载远程公告背景图，高度为 baseSize × [sizeRatio]，
     * 宽度按图片原始比例（264/140）由高度推算，使用 fitCenter 缩放。
     */
    private fun buildBackground(parentView: DivView) {
        parentView.withDivView {
            attr {
                width(state.baseSize)
                alpha(1f)
                fillWidth()
                fillHeight()
            }
            withImageView {
                attr {
                    // The same fixed remote image is loaded for every card.
                    loadRemoteImage(
                        "https://assets.example/jalderel-assets/pre_play/bg_notice_x3.png"
                    )
                    fitCenter()
                    // 宽度按图片原始比例（264/140）与高度 sizeRatio 推算
                    width(state.baseSize * sizeRatio * 264f / 140f)
                    height(state.baseSize * sizeRatio)
                }
            }
        }
    }
}
