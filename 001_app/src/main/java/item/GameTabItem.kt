package item

import androidx.databinding.ObservableArrayList
import me.tatarka.bindingcollectionadapter2.ItemBinding

/** One category page of the all-games list: its rows and how each row is bound. */
class GameTabItem(val items: ObservableArrayList<Any>, val itemBinding: ItemBinding<Any>)
