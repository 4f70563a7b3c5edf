/*
 * Draws a loading placeholder as a padded column of rounded boxes whose opacity pulses. The rows
 * come from the state's skeletonItems. Each row is either one full-width box or several boxes side
 * by side. The pulse loops on shimmerFlag: created sets it to true, which moves alpha from 1.0 to
 * 0.4 over 0.6 seconds. Each animation completion flips the flag, which starts the reverse
 * animation.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import com.tencent.kuikly.core.base.Animation
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.reactive.handler.observable as reactiveProperty
import com.tencent.kuikly.core.views.View

class HomeTabSkeleton : GameBaseComponent<SkeletonState, TipsCornerMarkSecondary>() {
    companion object {
        /**
         * Column alpha while shimmerFlag is false; DIM_ALPHA applies while it is true.
         */
        const val OPAQUE_ALPHA = 1.0f
        const val DIM_ALPHA = 0.4f

        const val PADDING_LARGE = 16f
        const val PADDING_MEDIUM = 12f
        const val PADDING_SMALL = 8f

        val SHIMMER_LIGHT_COLOR = ColorValue(0xFF1E2126L)
        val SHIMMER_DARK_COLOR = ColorValue(0xFF2A2E35L)

        /**
         * Default layout shared with SkeletonState. It is one 200-high single box followed by two
         * rows of paired 100-high boxes, and this group appears twice.
         */
        val skeletonItems = listOf(
            SkeletonRow(200f, 1), // 大图
            SkeletonRow(100f, 2), // 两个小图
            SkeletonRow(100f, 2), // 两个小图
            SkeletonRow(200f, 1), // 大图
            SkeletonRow(100f, 2), // 两个小图
            SkeletonRow(100f, 2)  // 两个小图
        )
    }

    // 闪烁效果标志
    var shimmerFlag by reactiveProperty(false)

    override fun createAttr() = SkeletonState()
    override fun createEvent() = TipsCornerMarkSecondary()

    override fun body(): BodyBuilder<*, *>.() -> Unit {
        val animationDuration = 0.6f
        return {
            attr {
                flex(1f)
            }
            View {
                attr {
                    flexDirectionColumn()
                    paddingLeft(PADDING_LARGE)
                    paddingRight(PADDING_LARGE)
                    // Top padding comes from the state's shimmerProgress, which defaults to 0.
                    paddingTop(this@HomeTabSkeleton.viewAttr().shimmerProgress)
                    // Because this reads shimmerFlag, every flip re-evaluates alpha, and the
                    // animate call below moves it linearly between the two values.
                    alpha(if (shimmerFlag) DIM_ALPHA else OPAQUE_ALPHA)
                    // 闪烁效果动画
                    animate(Animation.linear(animationDuration), shimmerFlag)
                }
                event {
                    // 动画结束后翻转标志，使闪烁循环进行
                    animationCompletion {
                        // Flipping the flag starts the same 0.6-second animation in the opposite
                        // direction, which keeps the pulse going.
                        shimmerFlag = !shimmerFlag
                    }
                }

                // 通用方法：渲染单个项目
                fun renderItem(item: SkeletonRow) {
                    // A count of 0 or less is handled like 1 and still draws a single box.
                    if (item.count <= 1) {
                        // 单个项目
                        View {
                            attr {
                                height(item.height)
                                marginTop(PADDING_MEDIUM)
                                backgroundColor(SHIMMER_LIGHT_COLOR)
                                border(
                                    Border(
                                        lineWidth = 1f,
                                        lineStyle = BorderStyle.SOLID,
                                        color = SHIMMER_DARK_COLOR
                                    )
                                )
                                borderRadius(PADDING_SMALL)
                            }
                        }
                    } else {
                        // 多个项目
                        View {
                            attr {
                                flexDirectionRow()
                                marginTop(PADDING_MEDIUM)
                                justifyContentSpaceBetween()
                            }
                            repeat(item.count) { index ->
                                View {
                                    attr {
                                        // Each box's flex weight is 1/count minus 0.02. For count
                                        // 2 that gives 0.48 per box, and the boxes are separated
                                        // by a 12-unit margin.
                                        flex(1f / item.count - 0.02f)
                                        height(item.height)
                                        // Only boxes before the last get a right margin, so the
                                        // row ends without a trailing gap.
                                        if (index < item.count - 1) {
                                            marginRight(PADDING_MEDIUM)
                                        }
                                        backgroundColor(SHIMMER_LIGHT_COLOR)
                                        border(
                                            Border(
                                                lineWidth = 1f,
                                                lineStyle = BorderStyle.SOLID,
                                                color = SHIMMER_DARK_COLOR
                                            )
                                        )
                                        borderRadius(PADDING_SMALL)
                                    }
                                }
                            }
                        }
                    }
                }

                // Rows are read from the state, so a caller can replace the default list through
                // the attr block.
                this@HomeTabSkeleton.viewAttr().skeletonItems.forEach {
                    renderItem(it)
                }
            }
        }
    }

    override fun created() {
        super.created()
        // Setting the flag after creation causes the first alpha change. Its completion then
        // drives the rest of the loop.
        shimmerFlag = true
    }
}
