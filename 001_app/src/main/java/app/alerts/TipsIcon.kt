package app.alerts

import androidx.annotation.DrawableRes

/** TipsIcon：系统信息图标视图
 * @param [iconId] 图标Id
 * @param [iconRatio] 图标的宽高比
 */
data class TipsIcon(
        @DrawableRes
        val iconId: Int,
        val iconRatio: String
)
