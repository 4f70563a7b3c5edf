package game.search

import app.binding.BooleanCommand

/**
 * 标题条目
 * @param [text] 标题文本
 * @param [button] 里面可能包含点击事件按钮
 * @param [clickCommand]  标题点击回调事件
 */
data class ViewItemTitle(
    val text: String,
    val button: TitleButton? = null,
    val clickCommand: BooleanCommand<ViewItemTitle>? = null
)
