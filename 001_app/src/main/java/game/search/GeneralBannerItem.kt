package game.search

import app.binding.BooleanCommand

/**
 * 通运主题物料
 * @param [url] 图片地址
 * @param [target] h5路由
 * @param [bannerId] 曝光上报的参数
 * @param [index] 曝光上报的参数
 * @param [clickCommand] 点击的回调事件
 * **/
data class GeneralBannerItem(
    val url: String,
    val bannerId: String,
    val target: String,
    val index: Int,
    val clickCommand: BooleanCommand<GeneralBannerItem>? = null
)
