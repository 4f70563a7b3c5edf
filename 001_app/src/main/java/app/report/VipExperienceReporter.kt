package app.report

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * Reports of the VIP-experience reminders under the ids of their siblings in play: the remaining
 * time notify (29700) and the end dialog (29702); an expose carries no action.
 */
object VipExperienceReporter : KoinComponent {
    private const val TYPE = "vipExperience"

    fun reportNotifyExpose(gameId: String, eventCode: Int) {
        get<BeaconApi>().reportEvent(29700, eventCode, mapOf("game_id" to gameId, "type" to TYPE))
    }

    fun reportNotifyClick(gameId: String, eventCode: Int, showTaskFlow: Boolean, action: String) {
        get<BeaconApi>().reportEvent(29700, eventCode, mapOf(
            "game_id" to gameId, "type" to TYPE, "action" to action, "task_flow" to if (showTaskFlow) "1" else "0"))
    }

    fun reportEndExpose(gameId: String, eventCode: Int) {
        get<BeaconApi>().reportEvent(29702, eventCode, mapOf("game_id" to gameId, "type" to TYPE))
    }

    fun reportEndClick(gameId: String, eventCode: Int, action: String) {
        get<BeaconApi>().reportEvent(29702, eventCode, mapOf("game_id" to gameId, "type" to TYPE, "action" to action))
    }
}
