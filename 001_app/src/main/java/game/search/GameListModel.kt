package game.search

import androidx.databinding.ObservableArrayList
import binding.ItemBinding

/**
 *
 * @property gameItems ObservableArrayList<Any>
 * @property itemBinding ItemBinding<Any>
 */
data class GameListModel(val gameItems: ObservableArrayList<Any>, val itemBinding: ItemBinding<Any>)
