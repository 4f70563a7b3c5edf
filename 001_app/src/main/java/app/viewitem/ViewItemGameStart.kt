/*
 * Game item with display text, icon, name and two click commands; gameId goes to the
 * ViewItemGameStatusAware constructor.
 */
package app.viewitem

import app.binding.BooleanCommand
import com.tencent.start.component.dynamicui.vo.ViewItemGameStatusAware
import game.search.GameActionType

class ViewItemGameStart(gameId: String,
                        val text: String,
                        val icon: String,
                        val name: String,
                        val clickCommand: BooleanCommand<ViewItemGameStart>,
                        val clickMsgCommand: BooleanCommand<ViewItemGameStart>) : ViewItemGameStatusAware(gameId) {

    /**
     * Returns GAME_START every time, whatever the gameId.
     */
    override fun getStatus(): GameActionType {
        return GameActionType.GAME_START
    }

}
