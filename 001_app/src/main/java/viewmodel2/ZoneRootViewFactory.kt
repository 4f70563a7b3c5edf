package viewmodel2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui2.ViewFactory
import game.search.GameZoneItem
import app.ui.binding.GameZoneItem as GameZoneItemBinding

/**
 * Builds the radio button of one first-level zone from the item_game_zone layout; the button takes
 * the item's view id, so the root group's checked id finds the item again.
 */
class ZoneRootViewFactory : ViewFactory<GameZoneItem> {
    override fun create(context: Context, vo: GameZoneItem): View {
        val radio = GameZoneItemBinding.inflate(LayoutInflater.from(context)).radioButton
        radio.id = vo.id
        radio.text = vo.zoneName
        radio.isChecked = vo.isSelected
        return radio
    }
}
