/*
 * Renders one row of a game-version list: an icon picked from platform and config flags, the game
 * name, optional version tags, a right-hand status column and an optional new-version badge.
 * body() captures the view as ctx and builds the row. The private builder extensions all read the
 * same ctx.attr.gameVersionData, so every visible part comes from that one object plus
 * readNewVersionTimestamp and hideNewIcon. isUnavailable sets both the row's dimmed opacity and
 * the recommend tag's own opacity, which keeps the two consistent. A tap anywhere on the row
 * invokes the event holder's single callback.
 */
package app.gameversion

import app.components.GameTags
import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.base.BorderRectRadius
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import ui.conditional.addElse as velse
import ui.conditional.addElseIf as velseif
import com.tencent.kuikly.core.directives.vfor
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

/**
 * 游戏版本列表项视图
 *
 * 功能:
 * - 显示游戏图标、名称、版本标签列表
 * - 显示游戏标签
 * - 显示计费倍率信息
 * - 显示维护状态信息
 * - 显示新版本标识
 * - 支持客户端兼容性检查
 * - 支持点击事件
 *
 * 条件渲染:
 * - 游戏标签:rightGameTag 不为空时显示
 * - 版本标签:tags 不为空时显示
 * - 不支持显示:!isClientSupported 时显示
 * - 维护显示:否则 maintainEndTime > 0 时显示
 * - 计费显示:否则 consumptionTrueFactor > 1 时显示
 * - 新版本标识:!isHideUpdate && newVersionFlag == 1 && readNewVersionTimestamp < newVersionTs 时显示
 */
class GameVersionListItemView : ComposeView<GameVersionListItemAttr, SingleCallbackHolder>() {

    /**
     * DISABLED_ALPHA is used in two places: on the whole row, and on a recommend tag that is not
     * highlighted.
     */
    companion object {
        /** 列表项高度 */
        const val ITEM_HEIGHT = 62f

        /** 图标尺寸 */
        const val ICON_SIZE = 28f

        /** 版本标签高度 */
        const val TAG_HEIGHT = 16f

        /** 版本标签右边距 */
        const val TAG_SPACING = 4.67f

        /** 禁用透明度 */
        const val DISABLED_ALPHA = 0.4f
    }

    /**
     * Every builder below reads gameVersionData from the attribute object created here.
     */
    override fun createAttr(): GameVersionListItemAttr = GameVersionListItemAttr()

    /**
     * The row's click handler invokes the callback held by this holder.
     */
    override fun createEvent(): SingleCallbackHolder = SingleCallbackHolder()

    override fun body(): ViewBuilder {
        // 获取模块
        val calendarModule = acquireModule<CalendarModule>("KRCalendarModule")
        // Inside the nested attr and event lambdas, `this` is the builder receiver, so the item
        // view is captured here first.
        val ctx = this
        return {
            // 根布局 - 水平排列
            attr {
                height(ITEM_HEIGHT)
                flexDirectionRow()
                alignItemsCenter()
                paddingLeft(14f)
                paddingRight(14f)
                // 禁用状态透明度
                if (ctx.isUnavailable()) {
                    opacity(DISABLED_ALPHA)
                }
            }
            event {
                click {
                    // If no callback has been registered, the tap does nothing.
                    ctx.event.callback?.invoke()
                }
            }

            // 左侧:内容区
            Content(ctx)

            // 右侧:状态区
            StatusContainer(ctx, calendarModule)

            // 条件:新版本标识
            vif({ !ctx.attr.hideNewIcon }) {
                vif({ ctx.shouldShowNewVersion() }) {
                    // This is added last so that its absolutely positioned badge sits over the
                    // other children.
                    NewIconContainer()
                }
            }
        }
    }

    /**
     * 内容区 - 游戏图标 + 名称 + 版本标签
     */
    private fun ViewContainer<*, *>.Content(ctx: GameVersionListItemView) {
        View {
            attr {
                flex(1.0f)
                flexDirectionRow()
                alignItemsCenter()
            }
            Image {
                attr {
                    size(ICON_SIZE, ICON_SIZE)
                    // For example, pcGame true with highConfig false resolves to pc_basic_icon.png
                    // through getIconPath.
                    loadCommonImage(
                        ctx.getIconPath(
                            isPC = ctx.attr.gameVersionData.pcGame,
                            isHigh = ctx.attr.gameVersionData.highConfig,
                        ),
                    )
                }
            }
            View {
                attr {
                    marginLeft(12f)
                    flex(1.0f)
                }
                // 游戏名称
                Text {
                    attr {
                        text(ctx.attr.gameVersionData.gameName)
                        fontWeightBold()
                        fontSize(12f)
                        color(Color.WHITE)
                        textOverFlowTail()
                        lines(1)
                    }
                }
                // 条件:标签列表
                vif({ ctx.hasTagList() }) {
                    TagsList(ctx)
                }
            }
        }
    }

    /**
     * 标签列表 - 水平排列
     */
    private fun ViewContainer<*, *>.TagsList(ctx: GameVersionListItemView) {
        View {
            attr {
                flexDirectionRow()
                marginTop(6f)
            }
            // The tags are copied into a new ObservableList each time this is evaluated. Each
            // entry shows its value, then a space, then its unit, in a slightly different grey.
            vfor({ ObservableList(ctx.attr.gameVersionData.tags.toMutableList()) }) { versionTag ->
                View {
                    attr {
                        height(TAG_HEIGHT)
                        paddingLeft(5f)
                        paddingRight(5f)
                        // The right margin is applied after every tag, the last one included.
                        marginRight(TAG_SPACING)
                        flexDirectionRow()
                        alignItemsCenter()
                        justifyContentCenter()
                        backgroundColor(Color(217, 217, 217, 0.12f))
                        borderRadius(BorderRectRadius(1f, 4f, 4f, 1f))
                    }
                    Text {
                        attr {
                            text(versionTag.value)
                            fontSize(10f)
                            lineHeight(10f)
                            textOverFlowClip()
                            color(Color(0xFFE0DFDFL))
                        }
                    }
                    Text {
                        attr {
                            text(" ${versionTag.unit}")
                            fontSize(10f)
                            lineHeight(10f)
                            textOverFlowClip()
                            color(Color(0xFFD9D9D9L))
                        }
                    }
                }
            }
        }
    }

    // ============ 状态区 ============

    /**
     * 状态容器 - 条件渲染
     */
    private fun ViewContainer<*, *>.StatusContainer(ctx: GameVersionListItemView, calendarModule: CalendarModule) {
        View {
            attr {
                alignItemsFlexEnd()
            }
            // 条件:游戏标签
            vif({ ctx.attr.gameVersionData.rightGameTag != null }) {
                // The recommend tag sits above the status line. Each status line adds a 6f top
                // margin only when this tag is present, to keep a gap below it.
                RecommendTagRoot(ctx)
            }
            // if/else if 条件渲染 - 状态内容
            vif({ !ctx.attr.gameVersionData.isSupported }) {
                Text {
                    attr {
                        text("暂不支持当前客户端")
                        fontSize(10f)
                        color(Color(0xFFDFDFE0L))
                        if (ctx.attr.gameVersionData.rightGameTag != null) {
                            marginTop(6f)
                        }
                    }
                }
            }
            velseif({ ctx.attr.gameVersionData.maintainEndTime > 0L }) {
                Text {
                    attr {
                        // maintainEndTime is multiplied by 1000 before formatting. The stored
                        // value is treated as seconds and the formatter receives milliseconds. The
                        // pattern shows month, day, hour and minute.
                        text("维护中，预计${calendarModule.formatTime(ctx.attr.gameVersionData.maintainEndTime * 1000, "MM月dd日 HH:mm")}开服")
                        fontSize(10f)
                        color(Color(0xFFDFDFE0L))
                        if (ctx.attr.gameVersionData.rightGameTag != null) {
                            marginTop(6f)
                        }
                    }
                }
            }
            velse {
                // A factor of 1 or less shows nothing. For example, a factor of 2 shows "2倍计费".
                vif({ ctx.attr.gameVersionData.consumptionTrueFactor > 1 }) {
                    Text {
                        attr {
                            text("${ctx.attr.gameVersionData.consumptionTrueFactor}倍计费")
                            fontSize(10f)
                            color(Color(0xFFDFDFE0L))
                            if (ctx.attr.gameVersionData.rightGameTag != null) {
                                marginTop(6f)
                            }
                            // When consumingTime is false the billing text is struck through. For
                            // example, a factor of 2 renders as a crossed-out "2倍计费".
                            if (!ctx.attr.gameVersionData.consumingTime) {
                                textDecorationLineThrough()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 游戏标签根容器
     */
    private fun ViewContainer<*, *>.RecommendTagRoot(ctx: GameVersionListItemView) {
        GameTags {
            attr {
                // The non-null assertion holds because this builder is only reached under the
                // rightGameTag != null check in StatusContainer.
                tagItems = ObservableList(mutableListOf(ctx.attr.gameVersionData.rightGameTag!!))
                highlighted = true
                // 整项已置灰时标签不再重复降低透明度
                val tag = ctx.attr.gameVersionData.rightGameTag
                // If the row is already dimmed, the tag stays at 1.0 so its opacity is not applied
                // twice (0.4 × 0.4 = 0.16). Otherwise, a tag without tagHighlight drops to 0.4 and
                // a highlighted tag stays fully opaque.
                opacity(if (!ctx.isUnavailable() && tag != null && !tag.tagHighlight) DISABLED_ALPHA else 1.0f)
            }
        }
    }

    // ============ 新版本标识 ============

    /**
     * 新版本标识容器
     */
    private fun ViewContainer<*, *>.NewIconContainer() {
        View {
            attr {
                // Absolute positioning pins the badge to the row's top-right corner, outside the
                // flex flow, so the status column is not pushed aside.
                positionAbsolute()
                top(0f)
                right(0f)
            }
            Image {
                attr {
                    loadCommonImage("game-version/game_version_new_icon_lg.png")
                    size(46f, 18f)
                }
            }
        }
    }

    /**
     * 根据配置获取图标路径
     */
    fun getIconPath(isPC: Boolean, isHigh: Boolean): String = when {
        // isPC picks between the PC and mobile icon families, and isHigh picks the high variant.
        // The mobile non-high case uses mobile_icon.png.
        isPC -> if (isHigh) "game-version/pc_high_icon.png" else "game-version/pc_basic_icon.png"
        else -> if (isHigh) "game-version/mobile_high_icon.png" else "game-version/mobile_icon.png"
    }

    /**
     * 判断是否不可用(不支持当前客户端或维护中)
     */
    fun isUnavailable(): Boolean {
        // Returns true if either condition applies. For example, a supported version with
        // maintainEndTime 0 is available, while an unsupported one, or any positive end time, is
        // not.
        return !attr.gameVersionData.isSupported || attr.gameVersionData.maintainEndTime > 0L
    }

    /**
     * 判断是否显示新版本标识
     */
    private fun shouldShowNewVersion(): Boolean {
        val data = attr.gameVersionData
        // The badge needs isNewVersion to equal exactly 1 and the read timestamp to be strictly
        // older than newVersionTs. Equal timestamps count as already read.
        return data.isNewVersion == 1 &&
            attr.readNewVersionTimestamp < data.newVersionTs
    }

    /**
     * 判断是否有标签列表
     */
    private fun hasTagList(): Boolean {
        // The vif around TagsList uses this result.
        return attr.gameVersionData.tags.isNotEmpty()
    }
}
