package app.alerts

import androidx.annotation.DrawableRes

/** TipsIcon：系统信息图标视图
 * @param [icon] 图标Id
 * @param [ratio] 图标的宽高比
 */
data class TipsIcon(
        @DrawableRes
        val icon: Int,
        val ratio: String
)
