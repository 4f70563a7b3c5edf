/*
 * Base for game components that size content from the page: content width is page width minus 16
 * on each side (375 gives 343), and every value is recomputed on each call. The default Y1 casts a
 * plain ComposeEvent to TEvent, so subclasses with another event type override it.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2

/**
 * 游戏相关公共组件基类
 *
 * 提供：
 * - 页面宽高与内容区域宽度获取（用于 style 中自适应布局）
 * - 基于页面宽度的缩放计算
 */
abstract class GameBaseComponent<
    TAttr : m0_2,
    TEvent : n0_2
> : p0_2<TAttr, TEvent>() {

    companion object {
        /** 默认内边距 */
        const val DEFAULT_PADDING = 16f
    }

    override fun Q3() {
        super.Q3()
    }

    override fun Y1(): TEvent {
        return n0_2() as TEvent
    }

    /**
     * 获取内容区域宽度（屏幕宽度 - 左右边距）
     */
    fun getContentWidth(): Float = getPageWidth() - DEFAULT_PADDING * 2

    /**
     * 获取页面高度
     */
    fun getPageHeight(): Float = T3().k()

    /**
     * 获取页面宽度
     */
    fun getPageWidth(): Float = T3().l()

    /**
     * 缩放系数（基于设计稿 375px 宽度）
     */
    fun getScaleRatio(): Float {
        // Ratio stays 1 up to 500 wide, then becomes width / 375: 750 gives 2, so scaleValue(10)
        // is 20, while 501 jumps to about 1.336.
        return if (getPageWidth() > 500) getPageWidth() / 375f else 1f
    }

    /**
     * 缩放值计算
     */
    fun scaleValue(value: Float): Float = value * getScaleRatio()

}
