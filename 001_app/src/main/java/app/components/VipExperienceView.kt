/*
 * Draws a tappable VIP button whose size and theme come from e2(). A size of "lg" picks the large
 * variant and a mode of "light" picks the light one, while any other value picks the other
 * variant. P3 builds two builder lambdas, a three-part image background and an arrow-text-arrow
 * label row. It adds both, background first, inside an outer View that carries the click handler.
 * Every size, path and color getter reads e2() on each access, so they follow its current values.
 */
package app.components

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2

class VipExperienceView : p0_2<VipButtonAttr, ActionCallbackHolder>() {

    override fun P3(): e2_2<*, *>.() -> Unit {
        val buttonContent: e2_2<*, *>.() -> Unit = {
            // 背景
            View {
                attr {
                    q3()
                    // The background spans 0.7 of V1().l(), the same width as the outer View.
                    C0(V1().l() * 0.7f)
                    p1(0f)
                    t(0f)
                    X0(0f)
                    U0(0f)
                    b4()
                }
                // 左
                Image {
                    // The left and right parts share borderWidth and frameHeight, while the middle
                    // View between them has no width of its own and holds the rightBgPath image.
                    attr {
                        C0(borderWidth)
                        w1(frameHeight)
                        loadCommonImage(leftBgPath)
                        i1()
                    }
                }
                // 中
                View {
                    attr {
                        g0(1f)
                        w1(frameHeight)
                    }
                    Image {
                        attr {
                            q3()
                            p1(0f); X0(0f); t(0f); U0(0f)
                            loadCommonImage(rightBgPath)
                            t1()
                        }
                    }
                }
                // 右
                Image {
                    attr {
                        C0(borderWidth)
                        w1(frameHeight)
                        loadCommonImage(borderPath)
                        i1()
                    }
                }
            }
        }

        // label 与箭头
        val labelButton: e2_2<*, *>.() -> Unit = {
            View {
                attr {
                    q3()
                    C0(V1().l() * 0.7f)
                    p1(0f)
                    X0(0f)
                    t(0f)
                    U0(0f)
                    b4()
                    Y3()
                }
                // icon-左
                Image {
                    attr {
                        C0(iconSize)
                        w1(iconSize)
                        loadCommonImage(leftArrowPath)
                        i1()
                    }
                }
                Text {
                    attr {
                        f3(4.2f)
                        g3(4.2f)

                        // The label text comes from e2().text and is set with textSize and
                        // textColor, both chosen by size and mode.
                        w4(this@VipExperienceView.e2().text)
                        Y3(textSize)
                        f4()
                        U3(textColor)
                        s4(1)
                        x4()
                    }
                }

                // icon-右
                Image {
                    attr {
                        C0(iconSize)
                        w1(iconSize)
                        loadCommonImage(rightArrowPath)
                        i1()
                    }
                }
            }
        }
        // Captured so the click handler can reach f2(), because inside the returned lambda this is
        // the container.
        val me = this
        return {
            View {
                attr {
                    C0(V1().l() * 0.7f)
                    w1(frameHeight)
                    r3()
                    Y3()
                    t2()
                    h3(5f)
                }

                event {
                    Z1 {
                        // Nothing runs when onClick is unset.
                        me.f2().onClick?.invoke()
                    }
                }
                buttonContent()
                labelButton()
            }
        }
    }

    /**
     * Large versus small gives a text size of 14 or 8.4 and a frame height of 36.4 or 19.6.
     */
    private val textSize get() = if (isLarge) 14f else 8.4f
    private val frameHeight get() = if (isLarge) 36.4f else 19.6f
    private val frameWidth get() = if (isLarge) 196f else 84f

    override fun X1(): VipButtonAttr {
        return VipButtonAttr()
    }

    override fun Y1(): ActionCallbackHolder {
        return ActionCallbackHolder()
    }


    /**
     * Arrow images differ only by size, ending in 00 for large and 01 for small.
     */
    val leftArrowPath: String get() = if (isLarge) "vip/vip-button/btn-arrow-left-00.png" else "vip/vip-button/btn-arrow-left-01.png"
    val rightArrowPath: String get() = if (isLarge) "vip/vip-button/btn-arrow-right-00.png" else "vip/vip-button/btn-arrow-right-01.png"
    val iconSize: Float get() = if (isLarge) 11.2f else 8.4f
    /**
     * Background paths follow one pattern: the first digit picks size and mode (0 large light, 1
     * large other, 2 small light, 3 small other) and the second digit picks the part (0 left, 1
     * middle, 2 right), so the large non-light middle is btn-bg-11.png.
     */
    val rightBgPath: String get() = when {
        isLarge && isLight -> "vip/vip-button/btn-bg-01.png"
        isLarge && !isLight -> "vip/vip-button/btn-bg-11.png"
        !isLarge && isLight -> "vip/vip-button/btn-bg-21.png"
        else -> "vip/vip-button/btn-bg-31.png"
    }
    val leftBgPath: String get() = when {
        isLarge && isLight -> "vip/vip-button/btn-bg-00.png"
        isLarge && !isLight -> "vip/vip-button/btn-bg-10.png"
        !isLarge && isLight -> "vip/vip-button/btn-bg-20.png"
        else -> "vip/vip-button/btn-bg-30.png"
    }
    val borderPath: String get() = when {
        isLarge && isLight -> "vip/vip-button/btn-bg-02.png"
        isLarge && !isLight -> "vip/vip-button/btn-bg-12.png"
        !isLarge && isLight -> "vip/vip-button/btn-bg-22.png"
        else -> "vip/vip-button/btn-bg-32.png"
    }
    val borderWidth: Float get() = if (isLarge) 70f else 35f
    /**
     * Light mode uses the first color, and any other mode uses the second.
     */
    val textColor get() = if (isLight) j0_2(0xFF332823) else j0_2(0xFFF6D6A1)

    /**
     * Any size other than "lg", including an empty one, gives the small variant.
     */
    val isLarge: Boolean get() = e2().size == "lg"

    val isLight: Boolean get() = e2().mode == "light"
}
