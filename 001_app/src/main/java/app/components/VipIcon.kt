/*
 * Shows one VIP badge image sized by barWidth and barHeight, with a path chosen from the
 * VipPanelAttr flags. The render function reads iconPath once before returning the builder.
 * configureView reads it again when the Image attr runs, so each read sees the flags as they are
 * at that moment.
 */
package app.components

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeView as p0_2

/**
 * VIP 图标组件
 *
 * 显示 VIP 状态图标（普通 VIP 或 SVIP）
 *
 * 功能特点：
 * - 根据 VIP 类型显示不同图标
 * - 图标宽高取自组件属性
 */
class VipIcon : p0_2<VipPanelAttr, EmptyFormState>() {

    override fun P3(): e2_2<*, *>.() -> Unit {
        // 根据状态构建图标路径
        val iconPath = this@VipIcon.iconPath
        println("VipIcon: $iconPath")

        return {
            configureView(this@VipIcon)
        }
    }

    override fun X1() = VipPanelAttr()

    override fun Y1() = EmptyFormState()

    /**
     * 根据 VIP 类型构建图标路径
     *
     * 路径格式：
     * - isShowLoading 时：vip/svip{displayVipType}.png
     * - isShowVip 时：vip/vip{vipType}.png
     * - isShowTag 时：vip-expired/svip{displayVipType}.png
     * - isShowCrown 时：vip-expired/vip{vipType}.png
     * - 其他情况：空字符串
     */
    val iconPath: String
        get() {
            val isShowLoading = e2().showLoading
            val isShowTag = e2().showTag
            val displayVipType = e2().displayVipType
            val isShowVip = e2().showVip
            val isShowCrown = e2().showCrown
            val vipType = e2().vipType
            // Flags are checked in this order and the first true one wins; for example, with
            // showLoading and showVip both true and displayVipType level 2, the result is
            // vip/svip2.png and vipType is ignored.
            return when{
                isShowLoading -> "vip/svip${displayVipType.level}.png"
                isShowVip -> "vip/vip${vipType.level}.png"
                isShowTag -> "vip-expired/svip${displayVipType.level}.png"
                isShowCrown -> "vip-expired/vip${vipType.level}.png"
                else -> {
                    ""
                }
            }
        }

}

/**
 * 配置 VIP 图标图片视图
 *
 * 配置图片的加载、尺寸等属性
 *
 * @param self VipIcon 组件实例
 */
private fun e2_2<*, *>.configureView(self: VipIcon) {
    Image {
        attr {
            // The path is recomputed here from the current flags, not taken from the value printed
            // in P3.
            loadCommonImage(self.iconPath)
            C0(self.e2().barWidth)
            w1(self.e2().barHeight)
            i1()
        }
    }
}
