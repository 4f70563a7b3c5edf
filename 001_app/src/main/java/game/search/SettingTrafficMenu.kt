/*
 * Pairs an observable title and observable TrafficItem list with the ItemBinding that sets how a
 * bound list draws each item.
 */
package game.search

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import me.tatarka.bindingcollectionadapter2.ItemBinding

data class SettingTrafficMenu(
    val title: ObservableField<String>,
    val menuItems: ObservableArrayList<TrafficItem>,
    val itemBinding: ItemBinding<TrafficItem>
)
