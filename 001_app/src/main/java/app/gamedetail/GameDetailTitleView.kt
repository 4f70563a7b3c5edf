/*
 * Builds one row of the game detail header from a VideoAttr. The row has an icon loaded from
 * coverUrl, two single-line texts (subtitle above title) and, on the right, a play-count badge.
 * The badge is added only when getPlayCount returns a non-empty number, which happens when
 * ctx.duration is 5000 or more. getPlayCount scales that value with the shared units list into a
 * number and a unit. It is called again by the visibility check and by each of the two badge
 * spans. Fixed sizes come from the companion constants.
 */
package app.gamedetail

import app.components.GameBaseComponent
import app.hostapi.ThemeColors
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.RichText
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeEvent as GameDetailTitleProps
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign as b_2
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2

/**
 * 游戏详情标题组件
 * 
 * 功能：
 * - 显示游戏图标和标题
 * - 显示游戏播放量（带万/亿单位）
 * 
 * 布局：
 * - 左侧：游戏图标
 * - 中间：两行文本
 * - 右侧：播放量（有数据时显示）
 */
class GameDetailTitleView : GameBaseComponent<VideoAttr, GameDetailTitleProps>() {
    /**
     * Reads through to attr at each access, so subtitle, title, coverUrl and duration are taken
     * from the current attribute object whenever the builders run.
     */
    private val ctx get() = attr

    /**
     * 构建根视图
     */
    override fun createContentBuilder(): e2_2<*, *>.() -> Unit {
        return {
            View {
                gameBody()
            }
        }
    }

    /**
     * 构建游戏信息区域
     * 图标、文本、播放量依次排列
     */
    private fun i6_2.gameBody() {

        // 样式配置
        attr {
            w1(height)
            b4()
            U3()
            c1(d_2.SPACE_BETWEEN)
        }

        // 视图构建
        View {
            // 显示游戏图标
            img()
        }
        View {
            gameLabel()
        }
        // 显示播放量（如果有播放量数据）
        vif({ getPlayCount().first.isNotEmpty() }) {
            View {
                playVideoButton()
            }
        }

    }

    /**
     * 构建游戏标签区域
     * 包含两行文本
     */
    private fun i6_2.gameLabel() {
        attr {
            g0(1f)
            w1(46f)
            f3(12f)
            g3(12f)
            o4()
        }
        Text {
            attr {
                // The first Text takes subtitle and the second takes title, so swapping these
                // blocks swaps which field appears on top.
                w4(ctx.subtitle)
                Y3(16f)
                q4(24f)
                U3(j0_2.h())
                f4()
                s4(1)
            }
        }
        Text {
            attr {
                w4(ctx.title)
                Y3(12f)
                q4(18f)
                U3(j0_2(4290032822L))
                b4()
                s4(1)
            }
        }
    }

    /**
     * 构建游戏图标
     */
    private fun i6_2.img() {
        attr {
            // Both the icon container and the image inside it get the same 56 by 56 values from
            // sizes, which fits within the row height of 62.
            E3(sizes, sizes)
            E2(gap)
            p3(true)
            g0(0f)
        }
        Image {
            attr {
                E3(sizes, sizes)
                d(ctx.coverUrl)
                M0()
            }
        }
    }


    /**
     * 构建播放量区域
     * 包含背景图标和播放量文本
     */
    private fun i6_2.playVideoButton() {
        attr {
            playVideoButtonStyle()
        }
        // 播放图标背景
        Image {
            attr {
                playIcon()
            }
        }
        // 播放量图标
        Image {
            attr {
                playIcon2()
            }
        }
        // 播放量文本（带单位）
        View {
            playVideoText()
        }
    }

    /**
     * 播放量区域容器样式
     */
    fun g6_2.playVideoButtonStyle() {
        E3(btnwidth, btnHeight)
        g0(0f)
    }

    /**
     * 播放量图标背景样式
     */
    fun d7_2.playIcon() {
        q3()
        p1(0f)
        X0(0f)
        b(0)
        E3(btnwidth, btnHeight)
        loadPageImage("play-icon-back.png")
    }

    /**
     * 播放量图标样式
     */
    fun d7_2.playIcon2() {
        q3()
        p1(17.82f)
        X0(10.25f)
        E3(28f, 10f)
        loadPageImage("play-count.png")
    }

    /**
     * 播放量文本容器
     * 数字与单位以富文本显示
     */
    fun i6_2.playVideoText() {
        attr {
            q3()
            p1(0f)
            t(0f)
            X0(24.5f)
            w1(18f)
            b4()
            b1(b_2.FLEX_END)
            c1(d_2.CENTER)
        }
        RichText {
            attr {
                s4(1)
                C0(64f)
                x4()
            }
            // 数字部分
            Span {
                // The number and unit spans each call getPlayCount separately, so the same
                // duration is formatted once per span plus once for visibility.
                w4(getPlayCount().first)
                Y3(16f)
                q4(16f)
                U3(j0_2(4284148110L))
                b4()
                W3(ThemeColors.numberLabel)
                s4(1)
            }
            // 单位部分（万/亿）
            Span {
                w4(getPlayCount().second)
                Y3(10f)
                q4(16f)
                U3(j0_2(4284148110L))
                b4()
                s4(1)
            }
        }
    }

    /**
     * 格式化播放量文本
     * @return 包含数字和单位的 Pair，如 ("1.2", "万")
     */
    fun getPlayCount(): Pair<String, String> {
        val playCount = ctx.duration
        // 播放量小于5000时不显示
        if (playCount < 5000) {
            return Pair("", "")
        }
        // 根据数量级选择单位（万/亿）
        val c = units.firstOrNull { playCount >= it.first }
        if (c != null) {
            // 计算缩放数值
            val number = playCount / c.first.toDouble()
            // 超过1000取整，否则保留1位小数
            val s = if (number > 1000) {
                "${number.toLong()}"
            } else {
                "${(number * 10).toLong() / 10.0}"
            }
            return Pair(s, c.second)
        }
        // Only counts from 5000 to 9999 reach this line, and they are shown raw with no unit, e.g.
        // 7500 gives ("7500", "").
        return Pair("${playCount}", "")
    }

    /**
     * 创建状态对象
     */
    override fun createState(): VideoAttr {
        return VideoAttr()
    }

    /**
     * 创建属性对象
     */
    override fun createProps(): GameDetailTitleProps {
        return GameDetailTitleProps()
    }

    /**
     * The row height is 62, the icon is 56 square with gap 8, and the badge uses 64 by 56.
     */
    companion object {
        // 容器高度
        const val height = 62f
        // 游戏图标尺寸
        const val sizes = 56f
        const val gap = 8f

        // 播放量区域尺寸
        const val btnwidth = 64f
        const val btnHeight = 56f
    }
}
