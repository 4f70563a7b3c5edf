/*
 * Renders a game card with a remote cover image, a name row with an optional platform icon, and a
 * one-line grey description, all in a div sized from state.cardHeight and the card's side
 * paddings. buildContent works out the icon size and path from platId and stores maxNameWidth
 * before it returns the DSL lambda, so these values are fixed by the time the builder helpers run.
 * A tap anywhere on the card passes the card id and jumpUrl to the events handler, if one is set.
 */
package app.view2

import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.views.Image as withImageView
import com.tencent.kuikly.core.views.Text as withTextView
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ViewContainer as ViewBuilder
import ui.conditional.addIf

/**
 * 游戏标签展示视图
 *
 * 在推荐卡片中展示游戏封面背景图、游戏名称、游戏描述，
 * 以及平台标签图标（PC版/手机版）。
 *
 * **布局结构：**
 * ```
 * ┌──────────────────────────────────┐
 * │  游戏封面背景图                    │  ← buildTagImage
 * ├──────────────────────────────────┤
 * │  游戏名称  [平台图标]              │  ← buildTagContent
 * │  游戏描述文本                      │  ← buildTextGroup
 * └──────────────────────────────────┘
 * ```
 *
 * @see CardItemAttr 卡片状态（游戏名、描述、封面、平台类型等）
 */
class GameTagView : BasePage<CardItemAttr, TextPairEvent>() {

    companion object {
        /** 游戏封面图片高宽比 */
        const val RATIO = 0.6545454f

        /**
         * 平台标识：手机版
         */
        const val STATE_SINGLE = 1

        /**
         * 平台标识：电脑版
         */
        const val STATE_PAIR = 2

        /**
         * Font size of the game name text; the description uses its own fixed 12.
         */
        const val TAG_FONT_SIZE = 14f

        /** 平台标签间距 */
        const val TAG_GAP = 5f
    }

    /**
     * 游戏名称允许的最大显示宽度（逻辑像素），在 buildContent 中计算。
     */
    @JvmField
    var maxNameWidth = 0f

    /**
     * 构建视图内容 DSL
     *
     * 根据 [CardItemAttr.platId] 确定平台图标路径和宽度，
     * 计算合理的文字截断宽度，然后构建整个标签视图。
     */
    override fun buildContent(): ViewBuilder<*, *>.() -> Unit {
        // 1. 确定本游戏的平台图标路径和宽度
        val platId = state.cardItem.platId
        // For platId 1 or 2 this is 14 and the icon path is set; any other id gives 0 and an empty
        // path, so the name gets the extra width and no icon is drawn.
        val gamePlatSize = getGamePlatWidth(platId)
        val iconFileName = getTagIconFileName(platId)
        // 2. 基于平台标签宽度，计算游戏名称可占用的最大宽度
        maxNameWidth = state.cardHeight - state.cardItem.paddingLeft - state.cardItem.paddingRight - gamePlatSize - 10f
        // Worked example of the width above: cardHeight 160 with paddings of 8 and 8 on a PC game
        // gives 160 - 8 - 8 - 14 - 10 = 120; an unknown platform gives 134.
        KLog.i("XXXXXXXX", "gameId=${state.cardItem.id} gamePlatSize=$gamePlatSize maxNameWidth=$maxNameWidth")

        // The returned lambda runs later against the container. It captures iconFileName and
        // gamePlatSize from this call, but reads maxNameWidth from the field, which is why the
        // field is assigned above first.
        return {
            // 游戏标签主视图：封面背景图 + 游戏名称 + 平台图标 + 游戏描述
            buildTagView(iconFileName, gamePlatSize, this)
        }
    }

    override fun createEvents(): TextPairEvent = TextPairEvent()
    override fun createState(): CardItemAttr = CardItemAttr()

    /**
     * 根据平台 ID 返回对应的平台图标宽度（逻辑像素）
     *
     * @param platId 平台标识（1=手机版, 2=电脑版）
     * @return 平台图标宽度，无图标时返回 0
     */
    fun getGamePlatWidth(platId: Int): Float = when (platId) {
        // Both platforms share one icon size; this value is subtracted from the name width and is
        // also used as the icon's width and height.
        1, 2 -> 14f
        else -> 0f
    }

    /**
     * 根据平台 ID 返回对应的平台图标文件名
     *
     * @param platId 平台标识
     * @return 图标文件名（相对于 assets 目录），无图标时返回空字符串
     */
    fun getTagIconFileName(platId: Int): String = when (platId) {
        // The path is handed to loadCommonImage; for other ids the empty result is what the addIf
        // in buildTagContent tests to skip the icon.
        1 -> "recommend/mobile_game_tag.svg"  // 手机版图标
        2 -> "recommend/pc_game_tag.svg"      // 电脑版图标
        else -> ""
    }

    /**
     * 构建游戏标签主视图
     *
     * 包含三部分：
     * 1. 游戏封面背景图（buildTagImage）
     * 2. 信息栏（buildTagContent，含游戏名称和平台图标）
     * 3. 游戏描述（buildTextGroup）
     */
    private fun buildTagView(
        iconFileName: String,
        gamePlatSize: Float,
        parentView: ViewBuilder<*, *>
    ) {
        parentView.withDivView {
            attr {
                width(state.cardHeight)
                paddingStart(state.cardItem.paddingLeft)
                paddingEnd(state.cardItem.paddingRight)
            }
            event {
                onClick {
                    // With no handler set the tap does nothing; the handler gets only the card id
                    // and jumpUrl, not the whole item.
                    events.getHandlerFunc()?.invoke(state.cardItem.id, state.cardItem.jumpUrl)
                }
            }
            // Children are added in this order, so the image comes first, then the name row, then
            // the description.
            buildTagImage(this)
            buildTagContent(iconFileName, gamePlatSize, this)
            buildTextGroup(this)
        }
    }

    /**
     * 构建游戏描述文本（单行）
     */
    private fun buildTextGroup(parentView: DivView) {
        parentView.withTextView {
            attr {
                text(state.cardItem.desc)
                marginTop(4f)
                color(0xFFB4B4B6)
                fontSize(12f)
                // lines(1) keeps the description to a single line whatever its length.
                lines(1)
                visibility(true)
            }
        }
    }

    /**
     * 构建封面背景图
     *
     * 图片宽度为 cardHeight 减去左右内边距，高度为宽度 × [RATIO]，
     * 填充模式为 aspectFill（等比裁剪填充），圆角 8dp。
     */
    private fun buildTagImage(parentView: DivView) {
        parentView.withImageView {
            attr {
                // Worked example: cardHeight 160 with 8 padding on each side gives an image 144
                // wide and 144 × RATIO ≈ 94.3 tall; aspectFill then crops the remote picture to
                // that box instead of stretching it.
                width(state.cardHeight - state.cardItem.paddingLeft - state.cardItem.paddingRight)
                height((state.cardHeight - state.cardItem.paddingLeft - state.cardItem.paddingRight) * RATIO)
                loadRemoteImage(state.cardItem.imgUrl)
                aspectFill()
                cornerRadius(8f)
            }
        }
    }

    /**
     * 构建信息栏内容区域
     *
     * 水平排列游戏名称和平台图标（可选）。
     */
    private fun buildTagContent(
        iconFileName: String,
        gamePlatSize: Float,
        parentView: DivView
    ) {
        // 信息栏：[游戏名称] [平台图标]
        parentView.withDivView {
            attr {
                width(state.cardHeight)
                marginTop(8f)
                fillWidth()
                alignItemsCenter()
            }

            // 游戏名称（单行，宽度由 maxNameWidth 控制）
            withTextView {
                attr {
                    text(state.cardItem.name)
                    // Capping the name at maxNameWidth makes a long title cut off within one line
                    // instead of pushing the icon along.
                    maxWidth(maxNameWidth)
                    color(ColorValue.Palette.textPrimary())
                    fontSize(TAG_FONT_SIZE)
                    lines(1)
                }
            }

            // 平台图标（仅图标路径非空时渲染）
            addIf({ iconFileName.isNotEmpty() }) {
                withImageView {
                    attr {
                        marginStart(TAG_GAP)
                        marginEnd(2f)
                        // The icon is a square gamePlatSize on each side, 14 by 14 for both
                        // platforms, with 5 of margin before it and 2 after.
                        size(gamePlatSize, gamePlatSize)
                        loadCommonImage(iconFileName)
                    }
                }
            }
        }
    }
}
