/*
 * Holds the two sources and the flags that AnimationImage renders; update writes into whichever
 * slot is hidden, then flips isFirst so that slot becomes the shown one.
 */
package app.components

import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.reactive.handler.observable

/**
 * 动画图片状态
 */
class AnimationImageState(
    val scope: j1_2,
    src: String
) {
    /**
     * 第一张图片路径
     */
    var src1: String by observable(src)

    /**
     * 第二张图片路径
     */
    var src2: String by observable("")

    /**
     * 是否模糊显示
     */
    var isBlur: Boolean by observable(true)

    /**
     * 是否优先显示第一张图片
     */
    var isFirst: Boolean by observable(true)

    /**
     * 更新图片
     *
     * @param newImage 新图片路径
     * @param newBlur 新的模糊状态
     */
    fun update(newImage: String, newBlur: Boolean) {
        // Example: with isFirst true, the new image goes to src2 and isFirst becomes false, while
        // src1 keeps the outgoing image.
        if (isFirst) {
            src2 = newImage
        } else {
            src1 = newImage
        }

        // 交替显示
        isFirst = !isFirst

        if (newBlur != isBlur) {
            isBlur = newBlur
        }
    }

}
