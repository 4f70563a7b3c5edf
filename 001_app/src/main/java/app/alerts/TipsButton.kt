package app.alerts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * TipsButton：操作按钮视图
 * @param [foregroundColor] 文案颜色Id
 * @param [backgroundColor] 背景Id
 * @param [cornerMark] 按钮的角标
 * @param [backImage] 背景资源url
 * @param [aspectRatio] 按钮的宽高比
 */
data class TipsButton(
        val txt: CharSequence? = null,
        @StringRes
        val textRes: Int = -1,
        @ColorRes
        val foregroundColor: Int,
        @DrawableRes
        val backgroundColor: Int,
        val cornerMark: TipsButtonCornerMark? = null,
        val backImage: String = "",
        val aspectRatio: Float = 0f
)
