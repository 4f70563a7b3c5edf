package game.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.base.view.html.ClickableHtmlText

/**
 * <搜索结果推荐item>
 */
data class SearchResultRecommendItem(
    val cpcGameId: String,
    val cpcGameName: String,
    val gameId: String,
    val iconImage: ObservableField<String>,
    val name: String,
    val tags: String,
    val searchTips: String,
    val isSupported: Boolean,
    val btnCommand: BindingCommand,
    val totalCommand: BindingCommand,
    val textHtmlClick: ClickableHtmlText? = null,
    override var showResult: ObservableBoolean
): ShowResultHolder(showResult)
