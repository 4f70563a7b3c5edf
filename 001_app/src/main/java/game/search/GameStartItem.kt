/*
 * Describes one game entry with its display data and the commands for click, launch-button click,
 * delete, long press and focus change. Status is fixed to game start, whatever game id is passed
 * to the base class.
 */
package game.search

import android.view.View
import androidx.databinding.ObservableBoolean
import app.binding.BooleanCommand
import app.binding.TriBindingCommand as Triple
import app.viewitem.ViewItemEventParam
import com.tencent.start.AppResources
import com.tencent.start.component.dynamicui.vo.ViewItemGameStatusAware

class GameStartItem(
    val viewType: Int,
    val index: Int,
    gameId: String,
    val icon: String,
    val name: String,
    val launchSource: String,
    val eventParam: ViewItemEventParam,
    val clickGameCommand: BooleanCommand<GameStartItem>,
    val clickLaunchBtnCommand: BooleanCommand<GameStartItem>,
    val deleteClickCommand: BooleanCommand<GameStartItem>,
    val longClickCommand: BooleanCommand<GameStartItem>,
    val focusChangeCommand: Triple<GameStartItem, View, Boolean>)
    : ViewItemGameStatusAware(gameId) {
    /**
     * When true, shownIcon yields an empty string instead of icon. This is a plain var, so
     * changing it does not notify bound views.
     */
    var iconHidden = false
    /**
     * Observable and false at first, so bound views can follow loading changes.
     */
    val loading = ObservableBoolean(false)
    var textResId = AppResources.DrawableRes.H3

    // Icon to show; empty while the icon is hidden
    val shownIcon: String
        get() = if (iconHidden) "" else icon

    /**
     * Returns GAME_START for every instance, independent of gameId.
     */
    override fun getStatus(): GameActionType {
        return GameActionType.GAME_START
    }
}
