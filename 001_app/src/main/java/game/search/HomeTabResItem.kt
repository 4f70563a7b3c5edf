package game.search

import android.graphics.drawable.Drawable

/**
 * @param [content]   tab标题
 * @param [imgDrawable] 图片
 * @param [animFile]   动画文件
 */
data class HomeTabResItem(val content: String, val imgDrawable: Drawable?, val animFile: String)
