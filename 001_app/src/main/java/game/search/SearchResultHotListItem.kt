/*
 * Pairs an item binding with an observable list of child items, so a binding collection adapter
 * can lay out and refresh them.
 */
package game.search

import androidx.databinding.ObservableArrayList
import me.tatarka.bindingcollectionadapter2.ItemBinding

data class SearchResultHotListItem(
    val itemBinding: ItemBinding<SearchResultHotChildItem>,
    var items: ObservableArrayList<SearchResultHotChildItem>,
){
    override fun toString(): String {
        return "SearchResultHotListItem(itemBinding=$itemBinding, items=$items)"
    }
}
