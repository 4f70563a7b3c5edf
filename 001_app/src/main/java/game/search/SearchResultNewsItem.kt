/*
 * Data record for one news search result, with a button BindingCommand and optional
 * ClickableHtmlText, that reuses ShowResultHolder's visibility flag.
 */
package game.search

import androidx.databinding.ObservableBoolean
import app.binding.BindingCommand
import com.tencent.start.base.view.html.ClickableHtmlText

/**
 * showResult is passed into the ShowResultHolder constructor, so both start with the same
 * ObservableBoolean; equality also covers this flag and both commands; textHtmlClick may be
 * omitted and stays null.
 */
data class SearchResultNewsItem(val actionType: Int, val actionValue: String, val authorId: String,
                                val authorName: String, val header: String, val id: Int, val beginTime: String,
                                val desc: String, val endTime: String, val gameId: String, val name: String,
                                val images: String,
                                val publishTime: String, val rank: Int, val title: String, val isLast: Boolean,
                                val btnCommand: BindingCommand,
                                val textHtmlClick: ClickableHtmlText? = null, override var showResult: ObservableBoolean
) : ShowResultHolder(showResult)
