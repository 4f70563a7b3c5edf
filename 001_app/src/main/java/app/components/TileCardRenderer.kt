/*
 * Renders one game tile whose sizes come from a CardStyle picked by the layout type in TileState,
 * scaled by the tile's real size against that style's reference card. The body stacks three parts:
 * an optional highlight background, a cover area with the image and game tags, and an info area
 * with the title row, platform tag and description. Taps and appearances first call the callbacks
 * on StringCallbackHolder and then send a report through reportEvent. That report is skipped when
 * the report module has no tab. metrics and computeTitleWidth are read during layout to size the
 * parts and bound the text widths.
 */
package app.components

import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import app.model.ReportStatus
import app.model.TabId
import app.model.TileType
import app.report2.getPage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.event.didAppear as exposeEvent
import ui.conditional.addIf as vif
import app.components.addGameTag as GameTag
import ui.dsl.addCaption12
import ui.dsl.addHeading14

class TileCardRenderer : BasePage<TileState, StringCallbackHolder>() {
    override fun initAttr(): TileState = TileState()
    override fun initEvents(): StringCallbackHolder = StringCallbackHolder()

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        // ctx keeps the renderer reachable inside the builder lambdas, where this is rebound to
        // the container being built.
        val ctx = this
        return {
            // container is captured so the event handlers can pass it to reportEvent, which
            // resolves the reporting page from it.
            val container = this
            // In this body tileHeight is the horizontal extent and tileWidth the vertical one, and
            // each is divided by the matching reference dimension. With NORMAL defaults, 165/165
            // and 158/158 both give a scale of 1.
            val widthScale = ctx.attr.tileHeight / metrics.cardWidth
            val heightScale = ctx.attr.tileWidth / metrics.cardHeight
            // Cover and info heights keep the reference card's proportions. For NORMAL with a
            // 316-tall tile, imageHeight = 316 × 108/158 = 216 and infoHeight = 316 × 42/158 = 84.
            val imageHeight = ctx.attr.tileWidth * (metrics.coverHeight / metrics.cardHeight)
            val tileHeight = ctx.attr.tileHeight
            val infoHeight = ctx.attr.tileWidth * (metrics.infoHeight / metrics.cardHeight)
            val infoMarginTop = ctx.attr.tileWidth * (metrics.infoTop / metrics.cardHeight)

            View {
                attr {
                    // Width is the first argument of size, so the card is tileHeight wide and
                    // tileWidth tall.
                    size(ctx.attr.tileHeight, ctx.attr.tileWidth)
                    flexDirectionColumn()
                }

                // 高亮徽章 - 先渲染，显示在最底层
                vif({ ctx.attr.highlighted }) {
                    View {
                        attr {
                            // Absolute positioning takes this view out of the column flow, so it
                            // spans the whole card behind the cover and info areas without moving
                            // them.
                            positionAbsolute()
                            top(0f)
                            left(0f)
                            size(ctx.attr.tileHeight, ctx.attr.tileWidth)
                            backgroundColor(0xFF181B1F)
                            borderRadius(widthScale * 8f)
                        }
                    }
                }

                // 上半部分：图片和标签
                View {
                    attr {
                        size(tileHeight, imageHeight)
                        positionRelative()
                        // 无封面时使用渐变背景
                        if (ctx.attr.tileData.image_url.isEmpty()) {
                            backgroundLinearGradient(
                                GradientDirection.TO_RIGHT,
                                ColorStop(ColorValue(61, 63, 64, 1.0f), -0.52f),
                                ColorStop(ColorValue(38, 39, 41, 1.0f), 0.09f),
                                ColorStop(ColorValue(21, 22, 24, 1.0f), 0.98f)
                            )
                            // The placeholder gradient gets the same scaled corner radius as the
                            // image drawn over it.
                            borderRadius(widthScale * 8f)
                        }
                    }
                    Image {
                        attr {
                            size(width = tileHeight, height = imageHeight)
                            resizeCover()
                            // 高亮时只保留上方圆角
                            if (ctx.attr.highlighted) {
                                // The bottom two radii are zero, so the image's lower edge stays
                                // square over the highlight background that continues below it.
                                borderRadius(widthScale * 8f, 8f * heightScale, 0f, 0f)
                            } else {
                                borderRadius(widthScale * 8f)
                            }
                            // Without a URL, the bundled default_card.svg is drawn over the
                            // gradient set on the parent view.
                            if(ctx.attr.tileData.image_url.isNotEmpty()) {
                                loadRemoteImage(ctx.attr.tileData.image_url)
                            }else {
                                loadCommonImage("default_card.svg")
                            }

                        }
                    }

                    // 游戏标签
                    GameTag {
                        attr {
                            // Tags float over the top of the cover. Their offset scales with
                            // heightScale and their spacing with widthScale.
                            positionAbsolute()
                            top(4f * heightScale)
                            spacing = 4f * widthScale
                            items = ctx.attr.tileData.tag_list
                        }
                    }
                }

                // 下半部分：标题和描述
                View {
                    attr {
                        size(tileHeight, infoHeight)
                        // infoTop is 8 for FREE_PLAY and 0 for NORMAL, so only FREE_PLAY leaves a
                        // gap below the cover.
                        marginTop(infoMarginTop)
                        flexDirectionColumn()
                        // Horizontal padding is unscaled, which matches the unscaled infoLeft
                        // subtracted in computeTitleWidth.
                        padding(left = metrics.infoLeft, right = metrics.infoLeft)
                    }

                    View {
                        attr {
                            size(tileHeight, metrics.titleLineSpacing * heightScale)
                            flexDirectionRow()
                            allCenter()
                        }

                        // 活动标签
                        vif({ ctx.attr.tileData.type == TileType.ModuleContentType_ACTIVITY }) {
                            // 活动图标
                            Image {
                                // Shown only for activity tiles, so the icon sits before the title
                                // in the centred row.
                                attr {
                                    size(26f * widthScale, heightScale * 16f)
                                    marginBottom(widthScale * 4f)

                                    loadCommonImage( "figma-ai/activity-tag.svg")
                                }
                            }
                        }
                        // 标题
                        Text {
                            attr {
                                addHeading14(ctx.attr.tileData.name)
                                // The title colour comes from TileState.backgroundColor, so
                                // callers restyle the title through that field.
                                color(ctx.attr.backgroundColor)
                                fontSize(metrics.titleSize)
                                // maxWidth together with lines(1) keeps the title on one line
                                // within the width left beside the platform tag.
                                maxWidth(computeTitleWidth())
                                lines(1)
                                // Font size stays at the reference value while the line height
                                // scales with heightScale.
                                lineHeight(metrics.titleLineSpacing * heightScale)

                            }
                        }

                        View {
                            attr {
                                height(metrics.titleSize * heightScale)
                                flexDirectionRow()
                                allCenter()
                            }

                            // 平台标签
                            PlatformTag {
                                attr {
                                    padding(left = 5f, right = 5f)

                                    // platid is unsigned and is converted to Int for the tag's
                                    // count. computeTitleWidth reserves room for this tag only
                                    // when platid is above zero.
                                    count = ctx.attr.tileData.platid.toInt()
                                }
                            }
                        }
                    }
                    // 描述文字
                    Text {
                        attr {
                            addCaption12(ctx.attr.tileData.desc)
                            // The margin scales vertically, but font size and line height stay at
                            // the reference values.
                            marginTop(metrics.descriptionMarginTop * heightScale)
                            color(0xFFB4B4B6)
                            fontSize(metrics.descriptionFontSize)
                            maxWidth(computeTitleWidth())
                            lines(1)
                            lineHeight(metrics.descriptionLineHeight)
                        }
                    }
                }

                // 点击与曝光
                event {
                    // A tap passes jump_url and id to onTextChanged before reporting. A null
                    // callback is skipped, but the IMG_CLICK report still runs.
                    click {
                        ctx.event.onTextChanged?.invoke(ctx.attr.tileData.jump_url, ctx.attr.tileData.id)
                        reportEvent(container, ReportStatus.IMG_CLICK)
                    }
                    // When the card appears, onAction is called and then an EXPOSE report is
                    // logged for the same tile.
                    exposeEvent {
                        ctx.event.onAction?.invoke()
                        reportEvent(container, ReportStatus.EXPOSE)
                    }
                }
            }
        }
    }

    /**
     * 计算标题宽度（卡片宽度减去左右内边距、平台标签宽度和间距）
     */
    fun computeTitleWidth(): Float {
        // With NORMAL defaults and a nonzero platformId: 165 - 2*8 - 14 - 4 = 131.
        // With no platform tag, its 14 is not reserved and the title gets that width back.
        val isPlatformIdNotZero = attr.tileData.platid > 0u
        // The reserved 14 is a fixed width and is not multiplied by widthScale.
        val platformTagWidth = if (isPlatformIdNotZero) {
            14.0f
        } else {
            0.0f
        }
        val gap = 4.0f
        // A tile narrower than the paddings, tag and gap combined yields a negative width.
        val availableWidth = attr.tileHeight - 2 * metrics.infoLeft - platformTagWidth - gap
        return availableWidth
    }

    /**
     * Holds a card's reference dimensions for one layout in unscaled units. body divides the tile
     * size by cardWidth and cardHeight to get the scales.
     */
    data class CardStyle(
        val cardWidth: Float,
        val cardHeight: Float,
        val coverHeight: Float,
        val infoHeight: Float,
        val descriptionFontSize: Float,
        val descriptionLineHeight: Float,
        val descriptionMarginTop: Float,
        val titleSize: Float,
        val titleLineSpacing: Float,
        val infoTop: Float,
        val infoLeft: Float
    )

    /**
     * Every read builds a new CardStyle, and body reads it many times per render. The when has no
     * else branch, so every TileLayout value falls into one of the two branches.
     */
    val metrics: CardStyle
        get() {
            return when (attr.layoutType) {
                TileLayout.FREE_PLAY -> {
                    CardStyle(
                        cardWidth = 152f,
                        cardHeight = 140f,
                        coverHeight = 95f,
                        infoHeight = 44f,
                        descriptionFontSize = 10f,
                        descriptionLineHeight = 14f,
                        descriptionMarginTop = 0f,
                        titleSize = 12f,
                        titleLineSpacing = 18f,
                        infoTop = 8f,
                        infoLeft = 6f
                    )
                }

                TileLayout.NORMAL -> {
                    CardStyle(
                        cardWidth = 165f,
                        cardHeight = 158f,
                        coverHeight = 108f,
                        infoHeight = 42f,
                        descriptionFontSize = 12f,
                        descriptionLineHeight = 18f,
                        descriptionMarginTop = 2f,
                        titleSize = 14f,
                        titleLineSpacing = 22f,
                        infoTop = 0f,
                        infoLeft = 8f
                    )
                }
            }
        }

    private fun reportEvent(container: BodyBuilder<*, *>, logStatus:ReportStatus) {
        // No report is sent for a module without a tab, and the page is not resolved in that case.
        if (attr.reportModuleInfo.tabId == TabId.EMPTY) {
            return
        }
        val reportPage = getPage(container)

        // Each report carries the tile's id, cover URL, game id and title, plus its position,
        // section index and item index from TileState.
        reportPage.reportModuleInfo(
            id = attr.tileData.id,
            status = logStatus,
            moduleInfo = attr.reportModuleInfo,
            cdnUrl = attr.tileData.image_url,
            gameId = attr.tileData.game_base_id,
            title = attr.tileData.name,
            eleOrder = attr.position,
            rowId = attr.sectionIndex,
            colId = attr.itemIndex
        )
    }
}
