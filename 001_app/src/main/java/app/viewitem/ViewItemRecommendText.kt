package app.viewitem

import app.binding.BindingCommand
import com.tencent.start.base.view.html.ClickableHtmlText

/**
 * 文本推荐
 */
data class ViewItemRecommendText(
        /**
         * 内容
         */
        val text: String,

        /**
         * 头像URL
         */
        val avatar: String,

        /**
         * 名字
         */
        val name: String,

        /**
         * 可点击的 HTML 文本
         */
        val textHtmlClick: ClickableHtmlText? = null,

        /**
         * 全部点击事件
         */
        val fullClickCommand: BindingCommand)
