package game.search

import androidx.databinding.ObservableArrayList
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 *
 * @property gameItems ObservableArrayList<Any>
 * @property itemBinding ItemBinding<Any>
 */
data class GameListModel(val gameItems: ObservableArrayList<Any>, val itemBinding: ItemBinding<Any>)
