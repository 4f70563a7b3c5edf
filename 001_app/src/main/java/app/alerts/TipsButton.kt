package app.alerts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * TipsButton：操作按钮视图
 * @param [textColorId] 文案颜色Id
 * @param [backgroundId] 背景Id
 * @param [cornerMark] 按钮的角标
 * @param [backImage] 背景资源url
 * @param [aspectRatio] 按钮的宽高比
 */
data class TipsButton(
        val text: CharSequence? = null,
        @StringRes
        val textId: Int = -1,
        @ColorRes
        val textColorId: Int,
        @DrawableRes
        val backgroundId: Int,
        val cornerMark: TipsButtonCornerMark? = null,
        val backImage: String = "",
        val aspectRatio: Float = 0f
)
