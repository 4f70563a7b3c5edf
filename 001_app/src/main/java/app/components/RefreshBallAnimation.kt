/*
 * Shows two 6×6 balls inside a container whose G call gets 1 while the attr's isRefreshing is true
 * and 0 otherwise. The observable ballAnimFlag sets their offsets: true puts both at Translate(0,
 * 0), and false moves the first by (1, 0) and the second by (-1, 0). The flag flips through
 * toggleBallAnim or a tap on the first ball during refresh. Both balls read the same flag, so they
 * always change together.
 */
package app.components

import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Animation as i_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.Translate as z1_2
import com.tencent.kuikly.core.reactive.handler.observable

/**
 * 游戏刷新动画组件（继承自GameBaseComponent）
 *
 * 功能：展示刷新中的小球动画，通过平移切换两个小球的位置
 *
 * 交互：刷新中点击小球切换动画状态
 * 状态管理：通过 isRefreshing 控制组件是否可见，通过 ballAnimFlag 控制小球位置
 */
class RefreshBallAnimation : GameBaseComponent<RefreshBallAnimation.RefreshBallAttr, n0_2>() {

    /**
     * 控制小球动画状态
     */
    var ballAnimFlag: Boolean by observable(true)

    /**
     * 切换小球动画状态
     */
    fun toggleBallAnim() {
        // Flips the flag with no isRefreshing check, unlike the tap handler.
        ballAnimFlag = !ballAnimFlag
    }


    override fun P3() = { body: e2_2<*, *> ->
        j6.a(body) { renderBallView(this@RefreshBallAnimation) }
    }

    /**
     * A new attr starts with isRefreshing false, so the container's G call gets 0 until a caller
     * sets it.
     */
    override fun X1(): RefreshBallAttr {
        return RefreshBallAttr()
    }

    /**
     * The helpers take the component as a parameter because their receiver is the div being built.
     */
    companion object {
        /**
         * 渲染刷新动画
         */
        private fun i6_2.renderBallView(animation: RefreshBallAnimation) {
            // 主容器样式
            R {
                b4()
                k4()
                U3()
                Y3()

                C0(20f)
                w1(10f) // 上边距 10px
                t2()
                h3(70F)
                // 刷新中可见
                G(if (animation.e2().isRefreshing) 1F else 0F)
            }

            // 第一个小球
            j6.a(this) {
                renderBallLayer(animation)
            }

            // 第二个小球
            j6.a(this) {
                renderBallRight(animation)
            }
        }

        /**
         * 渲染第一个小球
         */
        private fun i6_2.renderBallLayer(animation: RefreshBallAnimation) {
            R {
                E3(6f, 6f) // 宽高 6px
                E2(3f) // 圆角 3px
                V0(j0_2(0xFFE8734A)) // 背景色 #E8734A

                // 动画切换
                if(animation.ballAnimFlag) {
                    O3(
                        z1_2(0f, 0f)
                    )
                }
                else {
                    O3(
                        z1_2(1f, 0f)
                    )
                }
                // Both balls pass the same i_2.h(0.5f) Animation and the current flag to S.
                S(i_2.h(0.5f), animation.ballAnimFlag)
            }

            // 点击事件
            B {
                // 添加点击事件处理器
                X1 {
                    // Taps outside refresh are ignored. The second ball has no handler, so only
                    // this ball responds.
                    if(animation.e2().isRefreshing){
                        animation.ballAnimFlag =!animation.ballAnimFlag
                    }
                }
            }
        }

        /**
         * 渲染第二个小球
         */
        private fun i6_2.renderBallRight(animation: RefreshBallAnimation) {
            R {
                E3(6f, 6f) // 宽高 6px
                E2(3f) // 圆角 3px
                V0(j0_2(0xFF005CEA)) // 背景色 #005CEA

                // 动画切换
                if(animation.ballAnimFlag) {
                    O3(
                        z1_2(0f, 0f)
                    )
                }
                else {
                    // Mirror of the first ball's (1, 0) offset.
                    O3(
                        z1_2(-1f, 0f)
                    )
                }
                S(i_2.h(0.5f), animation.ballAnimFlag)
            }
        }
    }

    /**
     * Nested attr type; its only field, isRefreshing, is declared through observable.
     */
    class RefreshBallAttr: m0_2() {
        /**
         * 是否处于刷新状态
         */
        var isRefreshing: Boolean by observable(false)
    }
}
