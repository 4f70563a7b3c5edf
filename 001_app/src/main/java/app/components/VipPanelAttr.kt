/*
 * Holds the visibility flags, progress-bar size and VIP levels for a VIP panel; the flags start
 * false and both levels start at NO_VIP.
 */
package app.components

import app.model.VipLevel
import app.style.InsetStyle
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

/**
 * 会员面板类样式
 */
class VipPanelAttr : m0_2() {
    var showVip: Boolean = false // 显示vip信息
    var showLoading: Boolean = false // 显示loading
    var showCrown: Boolean = false // 显示王冠tab
    var showTag: Boolean = false //显示榜单标签

    var barWidth: Float = 70F // 进度条宽度
    var barHeight: Float = 20F // 进度条高度
    var vipType: VipLevel = VipLevel.NO_VIP // 会员类型
    var displayVipType: VipLevel = VipLevel.NO_VIP // 展示会员类型

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var vipInfo: InsetStyle // vip信息
}
