/*
 * Shows two stacked remote images from an AnimationImageState and makes only one of them visible
 * at a time, so a new source can load into the hidden image before the swap. The render function
 * captures the state and passes it to configureAnimation. That function builds a View sized from
 * the Attr's width and height and puts both Image children inside it. Each image checks isFirst:
 * the matching image gets the Attr opacity and true, and the other gets 0 and false.
 */
package app.components

import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.View
import app.components.GameBaseComponent as CornerMark
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Animation as i_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import ui.dsl.resetLayout
import com.tencent.kuikly.core.reactive.handler.observable

/**
 * 动画图片组件
 *
 * 使用双图片交替显示实现图片切换动画效果。
 */
class AnimationImage : CornerMark<AnimationImage.Attr, n0_2>() {

    override fun P3(): e2_2<*, *>.() -> Unit {
        // animateState is lateinit, so it must be assigned before this runs, or reading it throws;
        // the object is captured once here for src and isFirst, while the blur check re-reads
        // animateState.
        val state = e2().animateState
        return {
            configureAnimation(this@AnimationImage, state)
        }
    }

    override fun X1() = Attr()

    /**
     * Unlike the other fields, progress is a plain property without the observable delegate.
     */
    class Attr : m0_2() {
        /**
         * 组件宽度
         * 用于设置动画图片容器的尺寸
         */
        var width: Float by observable(0f)

        /**
         * 组件高度
         * 用于设置动画图片容器的尺寸
         */
        var height: Float by observable(0f)

        /**
         * 当前显示图片的透明度
         */
        var opacity: Float by observable(1f)

        /**
         * 模糊半径
         * 用于控制图片模糊效果的程度
         */
        var blurRadius: Float by observable(0f)

        /**
         * 图片切换动画 bgAnimation 使用的参数
         */
        var progress: Float = 0.5f

        /**
         * 动画状态（必需）
         * 用于控制动画图片的加载、切换和显示
         */
        lateinit var animateState: AnimationImageState
    }
}

/**
 * 配置完整动画视图的构建器
 *
 * 组合容器和双图片，形成完整的动画视图结构
 *
 * @param animationImage 动画图片组件实例
 * @param state 动画图片状态
 */
private fun e2_2<*, *>.configureAnimation(
    animationImage: AnimationImage,
    state: AnimationImageState
) {

    /**
     * 配置动画视图容器
     *
     * 容器尺寸取自组件的宽高，内容由 content 添加
     */
    fun configureView(content: i6_2.() -> Unit) {
        View {
            attr {
                q3()
                C0(animationImage.e2().width)
                w1(animationImage.e2().height)
            }
            content()
        }
    }

    /**
     * 配置完整动画视图
     *
     * 组合容器和双图片，形成完整的动画视图结构
     */
    configureView {
        // 第一个图片 - isFirst 时显示
        Image {
            attr {
                // 第一个图片：显示 src1
                resetLayout()
                // Both images read the same isBlur, so an update that changes it switches both
                // between blurRadius and 0 together.
                q1(if (animationImage.e2().animateState.isBlur) animationImage.e2().blurRadius else 0f)
                loadRemoteImage(state.src1)
                // Example: with isFirst true and opacity 0.8, the first image gets 0.8 and the
                // second 0; after update flips isFirst the values swap.
                G(if (state.isFirst) animationImage.e2().opacity else 0f)
                // Both images pass the same progress and key, and only the flag differs, so one of
                // them always gets true.
                S(i_2.i.k(animationImage.e2().progress, "bgAnimation"), state.isFirst)
            }
        }
        // 第二个图片 - 非 isFirst 时显示
        Image {
            attr {
                // 第二个图片：显示 src2
                resetLayout()
                q1(if (animationImage.e2().animateState.isBlur) animationImage.e2().blurRadius else 0f)
                loadRemoteImage(state.src2)
                G(if (!state.isFirst) animationImage.e2().opacity else 0f)
                S(i_2.i.k(animationImage.e2().progress, "bgAnimation"), !state.isFirst)
            }
        }

    }
}
