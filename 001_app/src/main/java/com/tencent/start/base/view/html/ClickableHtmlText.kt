package com.tencent.start.base.view.html

/**
 * Told which link of an HTML text the user clicked: the href of its `<a>` tag.
 */
fun interface ClickableHtmlText {
    fun onClick(url: String)
}
