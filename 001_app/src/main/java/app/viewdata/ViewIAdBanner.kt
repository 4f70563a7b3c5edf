package app.viewdata

import app.binding.BooleanCommand

/**
 * 广告横幅的展示数据
 */
data class ViewIAdBanner(
    /**
     * 资源url
     */
    var url: String? = "",

    /**
     * 图片主体点击回调
     */
    var clickCmd: BooleanCommand<ViewIAdBanner>? = null,

    /**
     * 关闭按钮点击回调
     */
    var closeClickCmd: BooleanCommand<ViewIAdBanner>? = null,

    var target: String? = "",

    var from: String? = null,

    var closeBtnVisible: Boolean = false

)
